/*
 * Runs uploads through a manager that the builder validates: photos go straight to an uploader
 * picked by version, while other files first fetch signing info over the network and then go to a
 * video-aware or plain uploader. Both public upload methods go through validateAndUpload, which
 * reports a null info, an empty path or a missing file as a failure before any network work
 * starts. The Volley picture queue and the optional UploadTaskManager are created once in the
 * constructor and shared by cancel, cancelAll and release. Pause, resume and cancel look up the
 * inherited tasks map and act only when the stored value is a String id.
 */
package com.quarinex.fileupdownload.file.upload.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.file.upload.KWUploadVersion;
import com.quarinex.fileupdownload.http.KWUploadSignInfo;
import com.quarinex.fileupdownload.http.KWUploadSignInfoResponse;
import com.quarinex.fileupdownload.volley.RequestQueueFactory;

import uploadcallback.UploadCallback;
import uploadcallback.Uploader;
import uploadcore.PlainUploader;
import uploadcore.UploadManager;
import uploadhttp.SignatureHelper;
import uploadtask.UploadInfo;
import uploadtask.UploadTaskManager;

import java.io.File;

@Deprecated
public class FileUploadManager extends UploadManager {

    public String pictureUploadDomain;
    /**
     * Required: the constructor throws when this or pictureUploadDomain is null or empty, whatever
     * disableTencent says.
     */
    public String pictureUploadBucket;
    public String tencentAppId;
    /**
     * Stays null when the builder sets disableTencent, so every non-photo pause, resume and cancel
     * call skips the task manager.
     */
    public UploadTaskManager uploadTaskManager;
    public String fileUploadApp;
    public String fileUploadSource;
    public String fileUploadSignDomain;
    /**
     * Holds the normalized size: any value of zero or less has already become 3 before the picture
     * queue is created.
     */
    public int threadPoolSize;
    private RequestQueue pictureRequestQueue;
    private SignatureHelper signatureHelper;
    /**
     * Version used for every upload from this manager: V1 selects LegacyUploader, and any other
     * value, null included, selects SignUploader.
     */
    public KWUploadVersion uploadVersion = KWUploadVersion.V1;

    /**
     * Setters only store values and return this for chaining; all checks run in the private
     * constructor when build is called.
     */
    public static class Builder {

        private Context context;
        private boolean callbackOnMainThread;
        private String fileUploadApp;
        private String pictureUploadDomain;
        private String pictureUploadBucket;
        private String fileUploadSource;
        private String fileUploadSignDomain;
        private String tencentAppId;
        private KWUploadVersion uploadVersion = KWUploadVersion.V1;
        /**
         * The constructor also replaces a non-positive value with 3, so this default and that
         * fallback agree.
         */
        private int threadPoolSize = 3;
        /**
         * When true, the constructor skips the appId, app, source and sign-domain checks and does
         * not create uploadTaskManager.
         */
        private boolean disableTencent;

        /**
         * 设置callback在主线程
         */
        public Builder setCallbackOnMainThread(boolean callbackOnMainThread) {
            this.callbackOnMainThread = callbackOnMainThread;
            return this;
        }

        /**
         * 设置上下文
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置请求签名的业务区分
         */
        public Builder setFileUploadApp(String fileUploadApp) {
            this.fileUploadApp = fileUploadApp;
            return this;
        }

        /**
         * 设置请求签名的来源
         */
        public Builder setFileUploadSource(String fileUploadSource) {
            this.fileUploadSource = fileUploadSource;
            return this;
        }

        /**
         * 设置请求签名的域名
         */
        public Builder setFileUploadSignDomain(String fileUploadSignDomain) {
            this.fileUploadSignDomain = fileUploadSignDomain;
            return this;
        }

        /**
         * 设置图片上传的目的空间
         */
        public Builder setPictureUploadBucket(String pictureUploadBucket) {
            this.pictureUploadBucket = pictureUploadBucket;
            return this;
        }

        /**
         * 设置图片上传的域名
         */
        public Builder setPictureUploadDomain(String pictureUploadDomain) {
            this.pictureUploadDomain = pictureUploadDomain;
            return this;
        }

        /**
         * 设置上传版本
         */
        public Builder setUploadVersion(KWUploadVersion uploadVersion) {
            this.uploadVersion = uploadVersion;
            return this;
        }

        /**
         * 设置腾讯云appId，腾讯云开启的才需要设置
         */
        public Builder setTencentAppId(String tencentAppId) {
            this.tencentAppId = tencentAppId;
            return this;
        }

        /**
         * 设置线程池大小
         */
        public Builder setThreadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        /**
         * 禁用腾讯云上传，跳过腾讯云相关参数校验
         */
        public Builder setDisableTencent(boolean disableTencent) {
            this.disableTencent = disableTencent;
            return this;
        }

        /**
         * 构造
         */
        public FileUploadManager build() {
            // Can throw IllegalArgumentException, because the constructor validates the collected
            // settings.
            return new FileUploadManager(this);
        }
    }

    private FileUploadManager(Builder builder) {
        // context, callbackOnMainThread, mainHandler and tasks are not declared here and come from
        // UploadManager.
        context = builder.context;
        callbackOnMainThread = builder.callbackOnMainThread;
        pictureUploadBucket = builder.pictureUploadBucket;
        fileUploadApp = builder.fileUploadApp;
        fileUploadSource = builder.fileUploadSource;
        fileUploadSignDomain = builder.fileUploadSignDomain;
        tencentAppId = builder.tencentAppId;
        threadPoolSize = builder.threadPoolSize;
        pictureUploadDomain = builder.pictureUploadDomain;
        uploadVersion = builder.uploadVersion;

        // Checks run in order and stop at the first one that fails, so the context check wins over
        // a missing domain or bucket.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        if (TextUtils.isEmpty(pictureUploadDomain)) {
            throw new IllegalArgumentException("picture upload domain must not be null");
        }

        if (TextUtils.isEmpty(pictureUploadBucket)) {
            throw new IllegalArgumentException("picture upload bucket must not be null");
        }

        // With disableTencent set, the four strings below may be empty, and fetchSignAndUpload
        // still passes them on as they are.
        if (!builder.disableTencent) {
            if (TextUtils.isEmpty(tencentAppId)) {
                throw new IllegalArgumentException("tencent upload appId must not be null");
            }

            if (TextUtils.isEmpty(fileUploadApp)) {
                throw new IllegalArgumentException(
                        "file upload bucket param app must not be null");
            }

            if (TextUtils.isEmpty(fileUploadSource)) {
                throw new IllegalArgumentException(
                        "file upload bucket param source must not be null");
            }

            if (TextUtils.isEmpty(fileUploadSignDomain)) {
                throw new IllegalArgumentException(
                        "file upload bucket sign domain must not be null");
            }

            uploadTaskManager = new UploadTaskManager(context, tencentAppId);
        }

        // Without this flag mainHandler is never assigned here.
        if (callbackOnMainThread) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // For example, setThreadPoolSize(0) or setThreadPoolSize(-2) both end up as 3.
        if (threadPoolSize <= 0) {
            threadPoolSize = 3;
        }

        pictureRequestQueue = RequestQueueFactory.create(context, threadPoolSize);

        signatureHelper = new SignatureHelper();
    }

    /**
     * Only a String value stored under filePath is forwarded, and only when uploadTaskManager
     * exists.
     */
    @Override
    public boolean resume(String filePath) {

        if (containsTask(filePath)) {

            // tasks is the map inherited from UploadManager, keyed here by file path.
            Object task = tasks.get(filePath);

            if (task instanceof String && uploadTaskManager != null) {
                uploadTaskManager.resume((String) task);
            }
        }

        return false;
    }

    @Override
    public boolean pause(String filePath) {

        if (containsTask(filePath)) {

            Object task = tasks.get(filePath);

            if (task instanceof String && uploadTaskManager != null) {
                uploadTaskManager.pause((String) task);
            }

        }

        return false;
    }

    @Override
    public String upload(final KWFileType type, final String file, final UploadCallback callback) {
        // Same path as uploadWithCloudName, with no cloud file name set on the UploadInfo.
        return uploadWithCloudName(type, file, null, callback);
    }

    public RequestQueue getPictureUploadRequestQueue() {
        return pictureRequestQueue;
    }

    @Override
    public String uploadWithCloudName(final KWFileType fileType, final String file,
            final String fileName, final UploadCallback callback) {

        // Unlike uploadFileDirect, this method does not set resumable on the new UploadInfo.
        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.fileType = fileType;
        uploadInfo.filePath = file;
        uploadInfo.setCloudFileName(fileName);

        // Uses the manager-wide uploadVersion from the builder; callers cannot choose a version
        // per call.
        validateAndUpload(uploadInfo, uploadVersion, callback);

        return null;
    }

    @Override
    public void cancelAll() {

        if (pictureRequestQueue != null) {
            // A filter that accepts every request cancels everything waiting on or running in the
            // picture queue.
            pictureRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }

        // Null when disableTencent was set, so only the picture queue is cancelled then.
        if (uploadTaskManager != null) {
            uploadTaskManager.cancelAll();
        }

    }

    /**
     * Feeds both paths: uploadPhoto uses this uploader directly, and uploadBySignInfo wraps it in
     * VideoUploader for video covers.
     */
    private Uploader<KWUploadSignInfo> createSignUploader(KWUploadVersion version) {
        if (version == KWUploadVersion.V1) {
            return new LegacyUploader(this);
        } else {
            return new SignUploader(this);
        }
    }

    @Override
    public String uploadFileDirect(KWFileType fileType, String filePath, String fileName,
            UploadCallback callback) {

        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.fileType = fileType;
        uploadInfo.filePath = filePath;
        // Setting resumable to true is the only difference from uploadWithCloudName.
        uploadInfo.resumable = true;
        uploadInfo.setCloudFileName(fileName);

        validateAndUpload(uploadInfo, uploadVersion, callback);

        return null;
    }

    @Override
    public boolean cancel(KWFileType fileType, String taskId) {

        // For photos taskId is ignored and the whole picture queue is cancelled, so other photo
        // uploads in flight stop too.
        if (fileType == KWFileType.PHOTO) {

            if (pictureRequestQueue != null) {
                pictureRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });
            }

        } else {

            if (containsTask(taskId)) {

                Object task = tasks.get(taskId);

                if (task instanceof String && uploadTaskManager != null) {
                    // Returns the task manager's own result; when no matching String task exists,
                    // the method falls through to true.
                    return uploadTaskManager.cancel((String) task);
                }
            }

        }

        return true;
    }

    @Override
    public void release() {

        if (pictureRequestQueue != null) {
            pictureRequestQueue.h();
        }

        // Pending task-manager tasks are cancelled as part of release.
        if (uploadTaskManager != null) {
            uploadTaskManager.cancelAll();
        }

    }

    /**
     * Wraps the caller's callback in UploadResultCallback bound to this manager, so early
     * validation failures and later upload results reach the caller through the same wrapper.
     */
    private void validateAndUpload(final UploadInfo uploadInfo, final KWUploadVersion version,
            final UploadCallback callback) {

        final UploadResultCallback resultCallback = new UploadResultCallback(this, callback);

        // Read before the null check so that a null uploadInfo yields a null path instead of a
        // NullPointerException.
        final String filePath = uploadInfo == null ? null : uploadInfo.filePath;

        if (uploadInfo == null) {

            // A null info is reported with a null UploadInfo and error code 0; every validation
            // failure here uses code 0.
            resultCallback.onUploadFailed(null, 0, "文件信息错误");

        } else if (TextUtils.isEmpty(filePath)) {

            resultCallback.onUploadFailed(uploadInfo, 0, "文件路径为空");

        } else {

            File file = new File(filePath);

            // Only existence is checked; an existing but unreadable file passes and fails later in
            // the uploader.
            if (!file.exists()) {

                resultCallback.onUploadFailed(uploadInfo, 0, "文件不存在: " + filePath);

            } else {

                // PHOTO skips the signature request entirely; every other type, null included,
                // goes through fetchSignAndUpload.
                if (uploadInfo.fileType == KWFileType.PHOTO) {
                    uploadPhoto(uploadInfo, version, resultCallback);
                } else {
                    fetchSignAndUpload(uploadInfo, version, resultCallback);
                }

            }

        }
    }

    /**
     * Requests sign info with the builder's sign domain, app and source; a successful response
     * with data continues in uploadBySignInfo, and every other outcome ends in onFail.
     */
    public void fetchSignAndUpload(
            UploadInfo uploadInfo,
            KWUploadVersion version,
            UploadCallback callback) {
        signatureHelper.fetchSignInfo(fileUploadSignDomain, fileUploadApp,
                fileUploadSource,
                new NetCallback<KWUploadSignInfoResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(KWUploadSignInfoResponse response) {

                        // A successful response with null data is treated the same as a failed
                        // request.
                        if (response.success()
                                && response.getData() != null) {

                            uploadWithSignInfo(FileUploadManager.this, uploadInfo, response.getData(), version, callback);

                        } else {
                            // Routes a bad response through onFail so the caller gets one failure
                            // message with code 0.
                            onFail(new KidException());
                        }

                    }

                    @Override
                    public void onFail(KidException e) {
                        // A null callback is tolerated; the failure is then dropped silently.
                        if (callback != null) {
                            callback.onUploadFailed(uploadInfo, 0, "签名获取失败");
                        }
                    }

                });
    }

    /**
     * Static bridge called from the anonymous NetCallback; it forwards its arguments unchanged to
     * uploadBySignInfo.
     */
    private static void uploadWithSignInfo(FileUploadManager fileUploadManager, UploadInfo uploadInfo, KWUploadSignInfo data, KWUploadVersion version, UploadCallback callback) {
        fileUploadManager.uploadBySignInfo(uploadInfo, data, version, callback);
    }

    private void uploadBySignInfo(UploadInfo uploadInfo, KWUploadSignInfo signInfo, KWUploadVersion version,
            UploadCallback callback) {
        Uploader<KWUploadSignInfo> uploader;
        // Videos get the version-chosen uploader wrapped in VideoUploader, which uses it to upload
        // the cover; all other types go to PlainUploader with the sign info.
        if (uploadInfo.fileType == KWFileType.VIDEO) {
            uploader = createSignUploader(version);
            uploader = new VideoUploader(this, uploader);
        } else {
            uploader = new PlainUploader(this);
        }
        uploader.upload(uploadInfo, signInfo, callback);
    }

    private void uploadPhoto(UploadInfo uploadInfo, KWUploadVersion version,
            UploadCallback callback) {
        // Photos are uploaded with null sign info, because this path never fetches a signature.
        createSignUploader(version).upload(uploadInfo, null, callback);
    }
}
