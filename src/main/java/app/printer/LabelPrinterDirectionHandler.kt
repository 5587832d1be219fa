/*
 * Answers an H5 request with the saved label printing direction, sent back through the callback as
 * both a number and text.
 */
package app.printer

import androidx.appcompat.app.AppCompatActivity
import app.util.ClassNameHelper
import com.quarinex.basic.utils.preferences.PreferencesUtil
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import org.json.JSONObject

// 标签打印方向：把设置里选的方向（0/90/180/270）告诉 H5 页面。
class LabelPrinterDirectionHandler : H52NativeEventHandler {
    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent,
                        native2H5Callback: H5ConfigProvider.NativeEventHandler?
    ): String? {
        // An unset preference reads as 0.
        val direction = PreferencesUtil.getInt("label_printer_direction", 0)
        val jsonObject = JSONObject()
        jsonObject.put("direction", direction)
        // The same number as a string, e.g. 90 becomes "90".
        jsonObject.put("text", direction.toString())
        native2H5Callback?.onNativeEvent(Native2H5Event("0", jsonObject))
        // The reply goes only through the callback; with no callback nothing is sent.
        return null
    }

    override fun getName(): String = ClassNameHelper.nameOf(this)
}
