/*
 * Uploads a video in two steps when it has no cover URL yet. It derives a cover image path from
 * the video, uploads that image as a PHOTO through the injected coverUploader, copies the returned
 * url into the video's UploadInfo, and then uploads the video through PlainUploader with the sign
 * info. If a cover URL is already set, the cover step is skipped. Cover outcomes reach the
 * caller's callback with the video's UploadInfo; cover progress and task-creation events are
 * dropped, while pause and error events go to UploadCallbackDefaults.
 */
package com.quarinex.fileupdownload.file.upload.impl;

import android.text.TextUtils;

import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.http.KWUploadSignInfo;
import com.quarinex.fileupdownload.util.FileUtils;

import uploadcallback.UploadCallback;
import uploadcallback.UploadCallbackDefaults;
import uploadcallback.Uploader;
import uploadcore.BaseUploader;
import uploadcore.PlainUploader;
import uploadtask.UploadInfo;

/**
 * 视频文件上传器
 */
@Deprecated
public class VideoUploader extends BaseUploader {

    /**
     * Used only for the cover image; FileUploadManager passes a LegacyUploader or a SignUploader
     * here, depending on the upload version.
     */
    public Uploader<KWUploadSignInfo> coverUploader;

    public VideoUploader(FileUploadManager manager, Uploader<KWUploadSignInfo> coverUploader) {
        super(manager);
        this.coverUploader = coverUploader;
    }

    @Override
    public void upload(final UploadInfo uploadInfo,
            final KWUploadSignInfo signInfo, final UploadCallback callback) {

        // A non-empty cover URL means the cover step is skipped and only the video is sent.
        if (!TextUtils.isEmpty(uploadInfo.getVideoCoverUrl())) {

            uploadDirect(uploadInfo, signInfo, callback);

        } else {

            // manager comes from BaseUploader; its context is what FileUtils uses to resolve the
            // cover path for this video file.
            final String coverPath = FileUtils.getVideoCoverPath(manager.context, uploadInfo.filePath);

            // A fresh UploadInfo for the cover, so the cover's url comes back on coverInfo without
            // touching the video's info.
            final UploadInfo uploadCoverInfo = new UploadInfo();
            uploadCoverInfo.filePath = coverPath;
            uploadCoverInfo.fileType = KWFileType.PHOTO;

            // Null sign info, matching how FileUploadManager uploads plain photos.
            coverUploader.upload(uploadCoverInfo, null, new UploadCallback() {

                @Override
                public void onUploadCanceled(UploadInfo coverInfo) {

                    if (callback != null) {
                        // The cancel is reported against the video's UploadInfo, not the cover's.
                        callback.onUploadCanceled(uploadInfo);
                    }

                }

                @Override
                public void onUploadSucceed(UploadInfo coverInfo) {

                    // A success that carries no info is turned into a failure with code 0.
                    if (coverInfo != null) {

                        // The cover url must be stored before the video upload starts so that the
                        // video's UploadInfo carries it.
                        uploadInfo.setVideoCoverUrl(coverInfo.url);

                        uploadAfterCover(VideoUploader.this, uploadInfo, signInfo, callback);

                    } else {

                        if (callback != null) {
                            callback.onUploadFailed(uploadInfo, 0,
                                    "视频封面图上传失败：" + uploadCoverInfo.filePath);
                        }

                    }

                }

                // Left empty, so the caller sees neither a task id nor progress for the cover,
                // only for the video.
                @Override
                public void onUploadTaskCreated(UploadInfo coverInfo, String taskId) {

                }

                @Override
                public void onUploadProgress(UploadInfo coverInfo, long loaded, long total,
                        int percent) {

                }

                @Override
                public void onUploadPaused(UploadInfo coverInfo) {
                    UploadCallbackDefaults.onUploadPaused(this, coverInfo);
                }

                @Override
                public void onError(int id, String error) {
                    UploadCallbackDefaults.onError(this, id, error);
                }

                @Override
                public void onUploadFailed(UploadInfo coverInfo, int errCode, String tips) {

                    if (callback != null) {
                        // A failed cover is reported as a failure of the video itself, using the
                        // caller's UploadInfo.
                        callback.onUploadFailed(uploadInfo, errCode,
                                "视频封面图上传失败：" + uploadCoverInfo.filePath);
                    }

                }

            });

        }

    }

    private static void uploadAfterCover(VideoUploader videoUploader, final UploadInfo uploadInfo, KWUploadSignInfo signInfo, UploadCallback callback) {
        videoUploader.uploadDirect(uploadInfo, signInfo, callback);
    }

    /**
     * Creates a new PlainUploader on every call, bound to the same manager.
     */
    private void uploadDirect(UploadInfo uploadInfo,
            KWUploadSignInfo signInfo, final UploadCallback callback) {
        new PlainUploader(manager).upload(uploadInfo, signInfo, callback);
    }

}
