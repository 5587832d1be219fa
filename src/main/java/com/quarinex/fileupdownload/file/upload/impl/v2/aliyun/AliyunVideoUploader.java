/*
 * Uploads a video to OSS, first making sure it has a cover image. If the UploadInfo already has a
 * cover URL, the video is sent at once. Otherwise the cover path comes from FileUtils and is
 * uploaded as a PHOTO by coverUploader. Its url is then stored on the video's UploadInfo, and a
 * fresh AliyunFileUploader sends the video with the caller's secret info and callback. Cover
 * errors and cancels are reported to the caller against the video's UploadInfo.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2.aliyun;

import android.text.TextUtils;

import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.quarinex.fileupdownload.util.FileUtils;

import uploadcallback.UploadCallback;
import uploadtask.UploadInfo;

public class AliyunVideoUploader extends AliyunFileUploader {

    /**
     * Sends only the cover image, through the same manager and so the same OSSClient.
     */
    private final AliyunFileUploader coverUploader;

    public AliyunVideoUploader(AliyunUploadManager manager) {
        super(manager);
        coverUploader = new AliyunFileUploader(manager);
    }

    @Override
    public void upload(final UploadInfo uploadInfo, final KWUpDownloadTmpSecretResponse.TmpSecretInfo info, final UploadCallback callback) {

        // A non-empty cover URL skips the cover step; after a successful cover upload this is the
        // state the video starts in.
        if (!TextUtils.isEmpty(uploadInfo.getVideoCoverUrl())) {
            uploadVideo(uploadInfo, info, callback);
        } else {

            // 先上传从视频生成的封面图，成功后再上传视频
            String videoCover = FileUtils.getVideoCoverPath(manager.context, uploadInfo.filePath);
            final UploadInfo coverInfo = new UploadInfo();
            coverInfo.filePath = videoCover;
            coverInfo.fileType = KWFileType.PHOTO;
            // Null secret info is passed for the cover, unlike the caller's info used for the
            // video.
            coverUploader.upload(coverInfo, null, new UploadCallback() {
                @Override
                public void onUploadTaskCreated(UploadInfo param, String taskId) {
                }

                @Override
                public void onUploadProgress(UploadInfo param, long max, long currentSize, int percent) {

                }

                @Override
                public void onUploadSucceed(UploadInfo param) {
                    // A null param is reported as a failure with code 0, and the message carries
                    // the cover path.
                    if (param != null) {
                        uploadInfo.setVideoCoverUrl(param.url);
                        continueUpload(AliyunVideoUploader.this, uploadInfo, info, callback);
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
     * Static entry point so the anonymous callback can run the video step on this instance.
     */
    public static void continueUpload(AliyunVideoUploader that, UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo info, UploadCallback callback) {
        that.uploadVideo(uploadInfo, info, callback);
    }

    /**
     * A new AliyunFileUploader is used, so the video upload does not go back through this class's
     * cover logic.
     */
    private void uploadVideo(UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo info, UploadCallback callback) {
        AliyunFileUploader simpleUploader = new AliyunFileUploader(manager);
        simpleUploader.upload(uploadInfo, info, callback);
    }
}
