/*
 * H5 event handler that closes the current screen by finishing the activity. It sends nothing back
 * to the page, whatever the event holds.
 */
package dravirel

import androidx.appcompat.app.AppCompatActivity
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import app.util.ClassNameHelper

class CloseWindowHandler : H52NativeEventHandler {
    override fun handle(activity: AppCompatActivity,
                        jsEvent: H52NativeEvent,
                        native2H5Callback: H5ConfigProvider.NativeEventHandler?): String? {
        activity.finish()
        // Null means there is no result string for the page.
        return null
    }

    override fun getName(): String {
        return ClassNameHelper.nameOf(this)
    }
}
