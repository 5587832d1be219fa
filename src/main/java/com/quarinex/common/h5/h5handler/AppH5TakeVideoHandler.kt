/*
 * Answers the page's video request by reserving an .mp4 path, starting the recorder and replying
 * later through native2H5Callback; success is code 0 with the uri, byte length and duration.
 */
package com.quarinex.common.h5.h5handler

import android.media.MediaMetadataRetriever
import androidx.appcompat.app.AppCompatActivity
import app.util.ClassNameHelper
import com.quarinex.component.file.AppFileFactory
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppActivityResultUtil
import org.json.JSONObject
import java.io.File

/** Records a video for the H5 page ("takeVideo"): its uri, size and length, or 101 when none was recorded. */
class AppH5TakeVideoHandler : H52NativeEventHandler {

    override fun getName(): String = ClassNameHelper.nameOf(this)

    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: H5ConfigProvider.NativeEventHandler?): String? {
        // The path is made before recording so the result step can read size and duration from the
        // same file the recorder wrote.
        val filePath = AppFileFactory.createVideoPath(activity, null, ".mp4")
        AppActivityResultUtil.takeVideo(activity, filePath) { uri ->
            if (uri == null) {
                native2H5Callback?.onNativeEvent(Native2H5Event("101", ""))
                return@takeVideo
            }
            val json = JSONObject()
            json.put("url", uri.toString())
            // File.length() gives 0 for a missing file, so a failed write still answers with
            // length 0.
            json.put("length", File(filePath).length())
            json.put("duration", duration(filePath))
            native2H5Callback?.onNativeEvent(Native2H5Event("0", json))
        }
        // Returns at once; the answer comes later through the callback, and none is sent if
        // native2H5Callback is null.
        return null
    }

    /**
     * Duration in milliseconds from the file's metadata; a missing key or any read failure gives 0
     * instead of failing the reply.
     */
    private fun duration(filePath: String): Long = try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
    } catch (e: Exception) {
        0L
    }
}
