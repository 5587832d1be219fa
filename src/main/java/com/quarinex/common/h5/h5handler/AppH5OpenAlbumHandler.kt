/*
 * Bridges an H5 page's open-album request to the native album picker and reports the chosen media
 * back as JSON. handle reads the request parameters, configures and opens the picker, and hands
 * the result to PhotoSelectCallback. That callback turns each selected item into one JSON object,
 * either at once, after a main-thread hop, or after an upload ends, and appends it to one shared
 * array. sendResultWhenReady sends that array as a code "0" event once it holds one entry per
 * selected item. A null or empty selection sends code "101" instead.
 */
package com.quarinex.common.h5.h5handler

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.format.FileUrlUtil
import app.lifecycle.LifecycleBinder
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ImageUtils
import com.quarinex.album.AlbumManager
import com.quarinex.album.AlbumMediaOptions
import com.quarinex.album.model.Photo
import com.quarinex.component.file.ImageFileSaver
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5EventV2
import com.quarinex.fileupdownload.KWFileUpDownloadApi
import com.quarinex.fileupdownload.file.KWFileType
import base.BaseModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import uploadtask.UploadInfo
import uploadcallback.UploadCallback

class AppH5OpenAlbumHandler: H52NativeEventHandler {
    override fun getName(): String = app.util.ClassNameHelper.nameOf(this)

    /**
     * Parses the request into Param, builds the picker options from it and opens the album. The
     * answer to the page is not returned here; it is delivered later through the callback.
     */
    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent, callback: H5ConfigProvider.NativeEventHandler?): String? {
        val param = jsEvent.parseObject<Param>(Param::class.java)

        val options = AlbumMediaOptions.Builder().apply {

            // chooseType 1 picks images, 2 picks only videos and any other value allows both. For
            // example, chooseType 2 with maxCount 1 gives a video-only picker with the camera
            // hidden, and this branch never calls setMultiple.
            when(param.chooseType){
                1 -> {
                    //图片
                    selectImage()
                    //多选则为true
                    setMultiple(param.maxCount>1)
                }
                2 -> {
                    //视频
                    videoOnly()
                    //多选才显示相机
                    setShowCamera(param.maxCount>1)
                }
                else ->{
                    imageAndVideo()
                    //表示是否多选
                    setMultiple(param.maxCount>1)
                    //多选才显示相机
                    setShowCamera(param.maxCount>1)
                }
            }
            //最大选择数量
            setMaxCount(param.maxCount)
        }
        // The picker reports its selection to PhotoSelectCallback, which keeps the activity, the
        // parsed Param and the page callback for the later steps.
        AlbumManager.getInstance().open(options.build()).start(activity, activity, PhotoSelectCallback(activity, param, callback))

        // Null means no immediate reply; the page is answered asynchronously through the callback.
        return null

    }

    /**
     * Wraps a code and a message in a Native2H5EventV2 and passes it to the page callback.
     */
    private fun sendErrorEvent(callback: H5ConfigProvider.NativeEventHandler, code: String, message: String) {
        callback.onNativeEvent(Native2H5EventV2(code, message))
    }

    private fun setProgressVisible(activity: AppCompatActivity, show: Boolean) {
    }

    /**
     * Used when outputType is 1. It reads the video's metadata, saves a frame as the cover,
     * appends one video entry with a file URL from FileUrlUtil, and then checks whether the result
     * is complete.
     */
    private fun appendVideoFromPath(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, filePath: String) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // Duration is read as a string, converted to an Int and defaults to 0 when the key is
        // missing. Width and height stay strings, exactly as the retriever returns them.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        //截取视频帧作为封面
        val bitmap = retriever.frameAtTime
        // The cover path is whatever the one-argument saveBitmap returns, and it is stored
        // unchanged as coverUrl.
        val coverPath = ImageFileSaver.saveBitmap(bitmap)
        val length = File(filePath).length()


        val map = JSONObject()
        map["width"] = width
        map["height"] = height
        map["duration"] = duration
        map["length"] = length
        map["url"] = FileUrlUtil.toFileUrl(filePath)
        map["coverUrl"] = coverPath
        // Type 1 marks a video entry and type 0 marks an image entry, which appendImageItem uses.
        map["type"] = 1

        jsonArray.add(map)

        sendResultWhenReady(checkCount, jsonArray, activity, callback)
    }

    /**
     * Appends an image entry with the decoded bitmap's pixel size. The url may be null, for
     * example when the save step failed.
     */
    private fun appendImageItem(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, bitmap: Bitmap, url: String?) {
        val map = JSONObject()
        map["width"] = bitmap.width
        map["height"] = bitmap.height
        map["url"] = url
        map["type"] = 0

        jsonArray.add(map)

        sendResultWhenReady(checkCount, jsonArray, activity, callback)
    }

    /**
     * Every append path ends here. The success event is sent only when the array has reached the
     * number of selected items, so with 3 items the first two calls do nothing and the third one
     * sends.
     */
    private fun sendResultWhenReady(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler) {
        if (jsonArray.size >= checkCount) {

            setProgressVisible(activity, false)

            // Moves the send onto the main thread. The subscription is bound to the activity's
            // lifecycle through LifecycleBinder.
            Observable.just(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .`as`(LifecycleBinder.bindLifecycle<Boolean>(activity))
                    .subscribe(SuccessEventConsumer(callback, jsonArray), Consumer {
                        // An error in this chain reports code "101" with an empty message in place
                        // of the result.
                        sendErrorEvent(callback, "101", "")
                    })

        }
    }


    /**
     * Builds a video entry whose url and coverUrl come from the upload result, not from the local
     * file. No frame is extracted here, but width, height, duration and length are still read from
     * the local file.
     */
    private fun appendVideoWithCover(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, filePath: String, url: String?, coverUrl: String?) {

        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        val length = File(filePath).length()


        val map = JSONObject()
        map["width"] = width
        map["height"] = height
        map["duration"] = duration
        map["length"] = length
        map["url"] = url
        map["coverUrl"] = coverUrl
        map["type"] = 1

        jsonArray.add(map)

        sendResultWhenReady(checkCount, jsonArray, activity, callback)
    }

    /**
     * Uploads the video and appends its entry when the upload ends. Canceled, failed and
     * successful uploads all append an entry, so the array still reaches checkCount. After a
     * failure, url and coverUrl may be null.
     */
    private fun uploadVideo(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, filePath: String) {
        KWFileUpDownloadApi.getInstance().uploadManager.uploadFile(KWFileType.VIDEO, filePath, object : UploadCallback {
            override fun onUploadCanceled(uploadInfo: UploadInfo?) {
                appendVideoWithCover(checkCount, jsonArray, activity, callback, filePath, uploadInfo?.url, uploadInfo?.videoCoverUrl)
            }

            override fun onUploadTaskCreated(uploadInfo: UploadInfo?, taskId: String?) {

            }

            override fun onUploadProgress(uploadInfo: UploadInfo?, progress: Long, max: Long, btype: Int) {

            }

            override fun onUploadFailed(uploadInfo: UploadInfo?, code: Int, message: String?) {
                appendVideoWithCover(checkCount, jsonArray, activity, callback, filePath, uploadInfo?.url, uploadInfo?.videoCoverUrl)
            }

            override fun onUploadSucceed(uploadInfo: UploadInfo?) {
                appendVideoWithCover(checkCount, jsonArray, activity, callback, filePath, uploadInfo?.url, uploadInfo?.videoCoverUrl)

            }
        })
    }

    private fun appendVideoWithFrame(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, filePath: String) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0

        //截取视频帧作为封面
        val bitmap = retriever.frameAtTime
        val coverPath = ImageFileSaver.saveBitmap(activity, bitmap)
        val length = File(filePath).length()


        val map = JSONObject()
        map["width"] = width
        map["height"] = height
        map["duration"] = duration
        map["length"] = length
        // Unlike appendVideoFromPath, the url here is a plain Uri.fromFile string and does not
        // come from FileUrlUtil.
        map["url"] = Uri.fromFile(File(filePath)).toString()
        map["coverUrl"] = Uri.fromFile(File(coverPath)).toString()
        map["type"] = 1

        jsonArray.add(map)

        sendResultWhenReady(checkCount, jsonArray, activity, callback)
    }

    /**
     * Uploads the image and appends it when the upload ends. As with video, every terminal outcome
     * appends an entry using the already decoded bitmap for its size.
     */
    private fun uploadPhoto(checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity, callback: H5ConfigProvider.NativeEventHandler, filePath: String, bitmap: Bitmap) {

        KWFileUpDownloadApi.getInstance().uploadManager.uploadFile(KWFileType.PHOTO, filePath, object : UploadCallback {
            override fun onUploadCanceled(uploadInfo: UploadInfo?) {
                appendImageItem(checkCount, jsonArray, activity, callback, bitmap, uploadInfo?.url)
            }

            override fun onUploadTaskCreated(uploadInfo: UploadInfo?, taskId: String?) {

            }

            override fun onUploadProgress(uploadInfo: UploadInfo?, progress: Long, max: Long, btype: Int) {

            }

            override fun onUploadFailed(uploadInfo: UploadInfo?, code: Int, message: String?) {
                appendImageItem(checkCount, jsonArray, activity, callback, bitmap, uploadInfo?.url)
            }

            override fun onUploadSucceed(uploadInfo: UploadInfo?) {
                appendImageItem(checkCount, jsonArray, activity, callback, bitmap, uploadInfo?.url)

            }
        })
    }

    /**
     * The defaults are chooseType 0, maxCount 1 and outputType 0. outputType selects how each item
     * is reported: 1 saves a local copy, 2 uploads the file, and any other value returns local
     * file URIs.
     */
    data class Param(
            var chooseType: Int = 0,
            var maxCount: Int = 1,
            var outputType: Int = 0
    ) : BaseModel

    /**
     * Inner class, so it can call the handler's append and send helpers while sharing one
     * jsonArray for the whole selection.
     */
    inner class PhotoSelectCallback(private val activity: AppCompatActivity, private val param: Param, private val callback: H5ConfigProvider.NativeEventHandler?) : AlbumManager.Callback {
        override fun onPhotosSelected(photos: ArrayList<Photo>?) {
            // A null or empty list reports error "101". This branch and every non-empty selection
            // rely on the page callback being non-null.
            if (photos != null && photos.isNotEmpty()) {


                setProgressVisible(activity, true)

                // checkCount is fixed before any item is processed. Since each item appends
                // exactly once, the result fires only after the last of them completes.
                val checkCount = photos.size

                // Entries are added in the order they complete. With uploads or main-thread hops,
                // the array order can therefore differ from the selection order.
                val jsonArray = JSONArray()
                for (photo in photos) {

                    if (photo.isVideo) {

                        val filePath = photo.path

                        when (param.outputType) {
                            1 -> {

                                appendVideoFromPath(checkCount, jsonArray, activity, callback!!, filePath)

                            }
                            2 -> {
                                //上传视频

                                uploadVideo(checkCount, jsonArray, activity, callback!!, filePath)

                            }

                            else -> {

                                appendVideoWithFrame(checkCount, jsonArray, activity, callback!!, filePath)
                            }
                        }

                    } else {

                        val filePath = photo.path
                        // Each image is decoded on the calling thread, whatever its outputType,
                        // because every image branch uses the bitmap for its width and height.
                        val bitmap = ImageUtils.getBitmap(filePath)

                        when (param.outputType) {
                            1 -> {

                                // For images with outputType 1, the save happens in
                                // BitmapUploadSuccessConsumer after a hop to the main thread. That
                                // hop is bound to the activity's lifecycle.
                                Observable.just(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .`as`(LifecycleBinder.bindLifecycle<Boolean>(activity))
                                        .subscribe(BitmapUploadSuccessConsumer(bitmap, checkCount, jsonArray), BitmapUploadErrorConsumer(bitmap, checkCount, jsonArray))

                            }
                            2 -> {

                                //上传图片
                                uploadPhoto(checkCount, jsonArray, activity, callback!!, filePath, bitmap)
                            }

                            else -> {

                                appendImageItem(checkCount, jsonArray, activity, callback!!, bitmap, Uri.fromFile(File(filePath)).toString())
                            }
                        }

                    }
                }
            } else {
                sendErrorEvent(callback!!, "101", "")
            }

        }

        /**
         * If the hop fails, the image is still appended, with a null url, so the count still
         * advances.
         */
        inner class BitmapUploadErrorConsumer(private val bitmap: Bitmap?, private val checkCount: Int, private val jsonArray: JSONArray) : Consumer<Throwable> {
            override fun accept(t: Throwable) {

                appendImageItem(checkCount, jsonArray, activity, callback!!, bitmap!!, null)

            }
        }

        inner class BitmapUploadSuccessConsumer(private val bitmap: Bitmap?, private val checkCount: Int, private val jsonArray: JSONArray) : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                // The bitmap is written out here, on the main thread, and the resulting path
                // becomes the entry's url.
                val path = ImageFileSaver.saveBitmap(bitmap)

                appendImageItem(checkCount, jsonArray, activity, callback!!, bitmap!!, path)

            }
        }

    }

    /**
     * Sends the finished array to the page with code "0".
     */
    class SuccessEventConsumer(private val callback: H5ConfigProvider.NativeEventHandler, private val jsonArray: JSONArray) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            callback.onNativeEvent(Native2H5EventV2("0", jsonArray))
        }

    }
}
