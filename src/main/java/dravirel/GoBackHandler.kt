/*
 * H5 event handler that acts like the back button on the activity. The activity's own back
 * handling decides what happens, and nothing is returned to the page.
 */
package dravirel

import androidx.appcompat.app.AppCompatActivity
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import app.util.ClassNameHelper

class GoBackHandler : H52NativeEventHandler {
    override fun handle(activity: AppCompatActivity,
                        jsEvent: H52NativeEvent,
                        native2H5Callback: H5ConfigProvider.NativeEventHandler?): String? {
        activity.onBackPressed()
        // Null means there is no result string for the page.
        return null
    }

    override fun getName(): String {
        return ClassNameHelper.nameOf(this)
    }
}
