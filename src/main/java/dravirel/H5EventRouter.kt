/*
 * One H5 handler that serves four event codes by making a new handler for each event and passing
 * the call on to it. getName lists the same four codes, so a single registration covers all of
 * them.
 */
package dravirel

import androidx.appcompat.app.AppCompatActivity
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.impl.AppH5CopyTextHandler
import com.quarinex.component.h5.event.impl.AppH5EnableRefreshHandler

/**
 * Dispatches an H5 event to the handler registered for its code.
 */
class H5EventRouter : H52NativeEventHandler {
    override fun handle(activity: AppCompatActivity,
                        jsEvent: H52NativeEvent,
                        native2H5Callback: H5ConfigProvider.NativeEventHandler?): String? {
        // A new handler is built for every event; no handler instance is reused.
        val handler = when (jsEvent.code) {
            "goBack" -> GoBackHandler()
            "closeWindow" -> CloseWindowHandler()
            "setRefreshState" -> AppH5EnableRefreshHandler()
            "copyText" -> AppH5CopyTextHandler()
            else -> null
        }
        // An unknown code gives a null handler, so the call returns null and does nothing.
        return handler?.handle(activity, jsEvent, native2H5Callback)
    }

    // the handled event codes, each followed by "::"
    override fun getName(): String {
        // This gives "closeWindow::goBack::copyText::setRefreshState::", with a separator after
        // the last code too. Its codes must stay in step with the when above.
        val sb = StringBuilder()
        sb.append("closeWindow").append("::")
            .append("goBack").append("::")
            .append("copyText").append("::")
            .append("setRefreshState").append("::")
        return sb.toString()
    }

}
