/*
 * Takes a photo for an H5 page and reports the picture back through the callback. handle creates a
 * new .jpg path, starts the camera and returns null at once. The real work runs in the
 * activity-result callback. There, Param.outputType picks the result: 1 saves the decoded bitmap
 * with ImageFileSaver, 2 uploads the file and waits for the upload callbacks, and any other value
 * sends the camera Uri as text. Each success sends code "0" with the bitmap's width and height and
 * a "url" field. A missing Uri or a cancelled upload sends "101", and a failed upload sends "106".
 */
package com.quarinex.common.h5.h5handler

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ImageUtils
import com.quarinex.component.file.AppFileFactory
import com.quarinex.component.file.ImageFileSaver
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppActivityResultUtil
import com.quarinex.component.util.AppLogger
import com.quarinex.fileupdownload.KWFileUpDownloadApi
import com.quarinex.fileupdownload.file.KWFileType
import base.BaseModel
import uploadtask.UploadInfo
import uploadcallback.UploadCallback
import org.json.JSONObject

class AppH5TakePhotoHandler : H52NativeEventHandler {

    /**
     * outputType defaults to 1, and a whole default Param is used when the event cannot be parsed.
     */
    data class Param(var outputType: Int = 1) : BaseModel

    override fun getName() = app.util.ClassNameHelper.nameOf(this)

    private fun sendEvent(callback: H5ConfigProvider.NativeEventHandler, code: String, message: String) {
        callback.onNativeEvent(Native2H5Event(code, message))
    }

    /**
     * Sends code "0" with a JSON body such as {"width":1080,"height":1920,"url":data}; a null data
     * leaves no usable url for the page.
     */
    private fun sendPhotoResult(callback: H5ConfigProvider.NativeEventHandler, bitmap: Bitmap, data: String?) {
        val json = JSONObject()
        json.put("width", bitmap.width)
        json.put("height", bitmap.height)
        json.put("url", data)
        callback.onNativeEvent(Native2H5Event("0", json))
    }

    // No loading indicator is shown.
    private fun setLoading(activity: AppCompatActivity, show: Boolean) {
    }

    /**
     * Uploads the captured file as a photo. The bitmap is kept only to report its size once the
     * upload succeeds. Every finishing callback clears the loading state before it reports.
     */
    private fun uploadPhoto(activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, filePath: String?, bitmap: Bitmap) {
        setLoading(activity, true)
        KWFileUpDownloadApi.getInstance().uploadManager.upload(KWFileType.PHOTO, filePath, object : UploadCallback {
            override fun onUploadCanceled(info: UploadInfo?) {
                setLoading(activity, false)
                sendEvent(callback, "101", "图片上传失败")
            }

            override fun onUploadFailed(info: UploadInfo?, code: Int, msg: String?) {
                setLoading(activity, false)
                sendEvent(callback, "106", "图片上传失败")
            }

            override fun onUploadProgress(info: UploadInfo?, num: Long, totalSize: Long, progress: Int) {

            }

            override fun onUploadSucceed(info: UploadInfo?) {
                setLoading(activity, false)
                // The url comes from the upload info, not from the local path.
                sendPhotoResult(callback, bitmap, info?.url)
            }

            override fun onUploadTaskCreated(info: UploadInfo?, taskId: String?) {

            }
        })
    }

    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: H5ConfigProvider.NativeEventHandler?): String? {
        val filePath = AppFileFactory.createFilePath(activity, null, ".jpg")

        // The callback gets a null Uri when no picture was taken.
        AppActivityResultUtil.takePicture(activity, filePath, ActivityResultCallback<Uri?> {

            AppLogger.log("h5 takePhoto uri: $it")

            if (it != null) {

                // The event is parsed only after capture, so the output choice is read at result
                // time.
                val param = jsEvent.parseObject(Param::class.java) ?: Param()

                // The bitmap is decoded from the file path given to the camera, not from the
                // returned Uri.
                val bitmap = ImageUtils.getBitmap(filePath)

                when (param.outputType) {
                    1 -> {
                        val data = ImageFileSaver.save(bitmap)
                        sendPhotoResult(native2H5Callback!!, bitmap, data)
                    }
                    2 -> {
                        uploadPhoto(activity, native2H5Callback!!, filePath, bitmap)
                    }
                    else -> {
                        sendPhotoResult(native2H5Callback!!, bitmap, it.toString())
                    }
                }

            } else {
                // A capture without a result is reported as "101" with an empty message.
                sendEvent(native2H5Callback!!, "101", "")
            }
        })

        return null
    }

}
