/*
 * Records audio for an H5 page, uploads the file and reports the duration and the file url back to
 * the page. The page sends one of three codes. "startRecordAudio" asks for the record permission
 * and starts a recorder, "stopRecordAudio" stops it, reads its length and uploads it, and
 * "onRecordAudioEnd" stores the callback used when the timer ends a recording. The recorder and
 * the end callback live in the companion object, so every handler instance shares one recording.
 * When the activity is destroyed, any running recording is stopped and the stored callback is
 * dropped.
 */
package com.quarinex.common.h5.h5handler

import android.Manifest
import android.media.MediaMetadataRetriever

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.component.file.AppFileFactory
import com.quarinex.component.function.kwim.audio.AudioRecorder
import com.quarinex.component.h5.H5ConfigProvider.NativeEventHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.helper.PermissionHelper
import com.quarinex.fileupdownload.KWFileUpDownloadApi
import com.quarinex.fileupdownload.file.KWFileType

import app.format.ToastUtils2

import app.util.ClassNameHelper
import base.BaseModel
import uploadtask.UploadInfo
import uploadcallback.UploadCallback

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

/** H5录音功能处理器，处理 H5 录音相关的事件。*/
class AppH5RecorderHandler : H52NativeEventHandler, DefaultLifecycleObserver {

    override fun getName(): String = ClassNameHelper.nameOf(this)

    data class Param(
        var maxDuration: String? = ""
    ) : BaseModel

    override fun handle(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        native2H5Callback: NativeEventHandler?,
    ): String? {
        // Registering on every call lets onDestroy stop a recording that is still running when the
        // activity goes away.
        activity.lifecycle.addObserver(this)
        val param = jsEvent.parseObject(AppH5RecorderHandler.Param::class.java)
        // A missing or non-numeric maxDuration falls back to 60 seconds, so "30" gives 30 and
        // "abc" gives 60. An unknown code does nothing.
        val maxDuration = param?.maxDuration?.toLongOrNull() ?: 60L

        when (jsEvent.code) {
            "startRecordAudio" -> startRecording(activity, maxDuration, native2H5Callback)
            "stopRecordAudio" -> stopRecording(native2H5Callback)
            "onRecordAudioEnd" -> storeEndCallback(native2H5Callback)
        }
        return null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (audioRecorder != null) {
            audioRecorder?.stop()
            audioRecorder = null
        }
        endCallback = null
    }

    private fun storeEndCallback(native2H5Callback: NativeEventHandler?) {
        endCallback = native2H5Callback
    }

    private fun startRecording(
        activity: AppCompatActivity,
        maxDuration: Long,
        callback: NativeEventHandler?,
    ) {
        val pathOutput = AppFileFactory.createFile(
            activity, "record",
            "${System.currentTimeMillis()}.mp3"
        )
        // Only one recording may run at a time across all instances. A second start shows a toast
        // and returns without answering the callback.
        if (audioRecorder != null) {
            ToastUtils2.show(activity, "正在录制")
            return
        }
        PermissionHelper.Permissions
            .request(activity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    audioRecorder = AudioRecorder(pathOutput)
                    try {
                        audioRecorder?.start()
                    } catch (e: Exception) {
                        audioRecorder = null
                        callback?.onNativeEvent(Native2H5Event("106", "录音失败"))
                        return
                    }
                    callback?.onNativeEvent(Native2H5Event("0", "开始录音"))
                    // 启动协程，延迟 maxDuration 秒后停止录制
                    val recorder = audioRecorder
                    activity.lifecycleScope.launch {
                        // maxDuration is in seconds, so 60 waits 60000 ms. Because the coroutine
                        // runs in lifecycleScope, it ends when the activity is destroyed.
                        delay(maxDuration * 1000)  // maxDuration 秒后
                        if (audioRecorder === recorder) stopRecording(endCallback)
                    }
                }

                override fun onDenied() {
                    callback?.onNativeEvent(Native2H5Event("105", "权限获取失败"))
                }
            }, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * When nothing is recording this does nothing, and the callback gets no reply.
     */
    private fun stopRecording(native2H5Callback: NativeEventHandler?) {
        audioRecorder?.apply {
            stop()
            // The duration is in milliseconds and stays 0 when the metadata cannot be read.
            var audioDuration: Long = 0
            try {
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(audioFilePath)
                val str =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                audioDuration = str?.toLong() ?: 0L
            } catch (e: Exception) {
            }
            uploadAudio(native2H5Callback, audioDuration,  this.audioFilePath)
            // Clearing the shared recorder after the upload starts lets the next start request go
            // ahead.
            AppH5RecorderHandler.audioRecorder = null
        }
    }

    private fun uploadAudio(
        native2H5Callback: NativeEventHandler?,
        duration: Long,
        filePath: String
    ) {
        val kwApi = KWFileUpDownloadApi.getInstance()
        kwApi.uploadManager.upload(
            KWFileType.AUDIO,
            filePath,
            RecordUploadCallback(native2H5Callback, duration)
        )
    }

    /**
     * Turns upload results into H5 replies: "101" when canceled, "106" on failure, and "0" on
     * success with the duration and url. Progress and task creation send nothing.
     */
    class RecordUploadCallback(val callback: NativeEventHandler?, val duration: Long) : UploadCallback{
        override fun onUploadCanceled(info: UploadInfo?) {
            callback?.onNativeEvent(Native2H5Event("101", "取消上传"))
        }

        override fun onUploadFailed(info: UploadInfo?, code: Int, msg: String?) {
            callback?.onNativeEvent(Native2H5Event("106", "上传失败"))
        }

        override fun onUploadProgress(info: UploadInfo?, num: Long, totalSize: Long, progress: Int) {
        }

        override fun onUploadSucceed(info: UploadInfo?) {
            if (callback == null) return
            val param = JSONObject()
            // Integer division turns milliseconds into whole seconds, so 59800 becomes 59.
            param.put("duration", duration/1000)
            param.put("msg", "上传成功")
            val url = info?.url ?: ""
            param.put("url", url)
            callback.onNativeEvent(Native2H5Event("0", param))
        }

        override fun onUploadTaskCreated(info: UploadInfo?, taskId: String?) {
        }

    }

    // 录音器和结束回调定义成静态变量，所有实例共享
    companion object {
        /**
         * A non-null recorder means a recording is in progress for all handler instances.
         */
        var audioRecorder: AudioRecorder? = null
        var endCallback: NativeEventHandler? = null
    }
}
