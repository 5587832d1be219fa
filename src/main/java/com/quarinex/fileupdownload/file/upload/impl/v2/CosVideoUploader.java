/*
 * Uploads a video to COS only once it has a cover image URL. If the UploadInfo already carries
 * one, the video goes straight to uploadVideo. Otherwise a cover path is taken from FileUtils for
 * the video file and uploaded as a PHOTO through coverUploader. On success, the returned url is
 * stored on the video's UploadInfo and the video is uploaded with the caller's secret info and
 * callback. A cover failure, a null result or a cancel is reported on the caller's callback
 * against the video's UploadInfo, not the cover's.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2;

import android.text.TextUtils;

import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.quarinex.fileupdownload.util.FileUtils;

import uploadcallback.UploadCallback;
import uploadtask.UploadInfo;

public class CosVideoUploader extends CosFileUploader {

    /**
     * Used only for the cover image and built on the same manager as the video upload.
     */
    private final CosFileUploader coverUploader;

    public CosVideoUploader(CosUploadManager manager) {
        super(manager);
        coverUploader = new CosFileUploader(manager);
    }

    @Override
    public void upload(final UploadInfo uploadInfo, final KWUpDownloadTmpSecretResponse.TmpSecretInfo info, final UploadCallback callback) {

        // A cover URL set earlier, including one stored by a successful cover step, skips straight
        // to the video upload.
        if (!TextUtils.isEmpty(uploadInfo.getVideoCoverUrl())) {
            uploadVideo(uploadInfo, info, callback);
        } else {

            // 先上传从视频生成的封面图，成功后再上传视频
            String videoCover = FileUtils.getVideoCoverPath(manager.context, uploadInfo.filePath);
            final UploadInfo coverInfo = new UploadInfo();
            coverInfo.filePath = videoCover;
            coverInfo.fileType = KWFileType.PHOTO;
            // The cover is sent with null secret info, while the video later gets the caller's
            // info.
            coverUploader.upload(coverInfo, null, new UploadCallback() {
                @Override
                public void onUploadTaskCreated(UploadInfo param, String taskId) {
                }

                @Override
                public void onUploadProgress(UploadInfo param, long max, long currentSize, int percent) {

                }

                @Override
                public void onUploadSucceed(UploadInfo param) {
                    // A success with a null param counts as a cover failure with error code 0, and
                    // the message names the cover file path.
                    if (param != null) {
                        uploadInfo.setVideoCoverUrl(param.url);
                        continueUpload(CosVideoUploader.this, uploadInfo, info, callback);
                    } else {
                        if (callback != null) {
                            callback.onUploadFailed(uploadInfo, 0, "\u89c6\u9891\u5c01\u9762\u56fe\u4e0a\u4f20\u5931\u8d25\uff1a" + coverInfo.filePath);
                        }
                    }
                }

                @Override
                public void onUploadFailed(UploadInfo param, int errorCode, String message) {
                    if (callback != null) {
                        callback.onUploadFailed(uploadInfo, errorCode, "\u89c6\u9891\u5c01\u9762\u56fe\u4e0a\u4f20\u5931\u8d25\uff1a" + coverInfo.filePath);
                    }
                }

                @Override
                public void onUploadCanceled(UploadInfo param) {
                    if (callback != null) {
                        callback.onUploadCanceled(uploadInfo);
                    }
                }
            });
        }
    }

    /**
     * Static bridge that lets the anonymous cover callback start the video step on the outer
     * uploader instance.
     */
    public static void continueUpload(CosVideoUploader that, UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo info, UploadCallback callback) {
        that.uploadVideo(uploadInfo, info, callback);
    }

    /**
     * A fresh CosFileUploader sends the video, so this class's overridden upload and its cover
     * step are not entered again.
     */
    private void uploadVideo(UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo info, UploadCallback callback) {
        CosFileUploader simpleUploader = new CosFileUploader(manager);
        simpleUploader.upload(uploadInfo, info, callback);
    }

}
