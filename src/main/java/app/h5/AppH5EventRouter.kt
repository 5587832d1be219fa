/*
 * Routes events sent from H5 pages to native handlers by event code. getName gives the supported
 * codes as one string. handle matches the event's code, builds a new handler for it and returns
 * that handler's result. The activity, event and callback pass through unchanged, so each handler
 * answers the page itself. Codes without a branch return null.
 */
package app.h5

import androidx.appcompat.app.AppCompatActivity
import app.network.NetworkTypeHandler
import app.printer.LabelPrinterDirectionHandler
import com.quarinex.common.h5.h5handler.AppH5DownloadFileHandler
import com.quarinex.common.h5.h5handler.AppH5GetPositionHandler
import com.quarinex.common.h5.h5handler.AppH5OpenAlbumHandler
import com.quarinex.common.h5.h5handler.AppH5OpenOutLinkHandler
import com.quarinex.common.h5.h5handler.AppH5RecorderHandler
import com.quarinex.common.h5.h5handler.AppH5ScanHandler
import com.quarinex.common.h5.h5handler.AppH5ShareHandler
import com.quarinex.common.h5.h5handler.AppH5TakePhotoHandler
import com.quarinex.common.h5.h5handler.AppH5TakeVideoHandler
import com.quarinex.common.h5.h5handler.PreviewFileHandler
import com.quarinex.common.h5.h5handler.SelectFileHandler
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler

/**
 * H5传入的事件路由处理。
 */
class AppH5EventRouter : H52NativeEventHandler {

    /**
     * Codes are joined by "::", and the string ends with a trailing separator.
     */
    override fun getName(): String =
        "downloadFiles::previewFile::choiceTools::takePhoto::takeVideo::openAlbum::scan::getNetType::getCurrentPosition::openLink::share::startRecordAudio::stopRecordAudio::onRecordAudioEnd::selectFile::labelPrinterDirection::"

    override fun handle(
        activity: AppCompatActivity, jsEvent: H52NativeEvent,
        native2H5Callback: H5ConfigProvider.NativeEventHandler?
    ): String? {
        // A new handler instance is created for every event, so nothing is kept on these objects
        // between calls. The three recording codes share one handler type but still get a fresh
        // instance each time.
        when (jsEvent.code) {
            "downloadFiles" -> return AppH5DownloadFileHandler().handle(activity, jsEvent, native2H5Callback)
            "previewFile" -> return PreviewFileHandler().handle(activity, jsEvent, native2H5Callback)
            "takePhoto" -> return AppH5TakePhotoHandler().handle(activity, jsEvent, native2H5Callback)
            "takeVideo" -> return AppH5TakeVideoHandler().handle(activity, jsEvent, native2H5Callback)
            "openAlbum" -> return AppH5OpenAlbumHandler().handle(activity, jsEvent, native2H5Callback)
            "scan" -> return AppH5ScanHandler().handle(activity, jsEvent, native2H5Callback)
            "getNetType" -> return NetworkTypeHandler().handle(activity, jsEvent, native2H5Callback)
            "getCurrentPosition" -> return AppH5GetPositionHandler().handle(activity, jsEvent, native2H5Callback)
            "openLink" -> return AppH5OpenOutLinkHandler().handle(activity, jsEvent, native2H5Callback)
            "share" -> return AppH5ShareHandler().handle(activity, jsEvent, native2H5Callback)
            "startRecordAudio", "stopRecordAudio", "onRecordAudioEnd" -> return AppH5RecorderHandler().handle(activity, jsEvent, native2H5Callback)
            "selectFile" -> return SelectFileHandler().handle(activity, jsEvent, native2H5Callback)
            "labelPrinterDirection" -> return LabelPrinterDirectionHandler().handle(activity, jsEvent, native2H5Callback)
        }
        // Reached for any code with no branch above, so the caller gets null.
        return null
    }
}
