/*
 * UploadManager backed by one OSSClient. The Builder collects the context, the
 * main-thread-callback flag and the extras, and build() runs the private constructor. That
 * constructor rejects a null context, makes a main-looper Handler when callbacks go to the main
 * thread, and creates the client from a ConfigStore value. uploadFile gives VIDEO infos to a new
 * AliyunVideoUploader and every other type to a new AliyunFileUploader, both with null secret
 * info. Uploaders store their OSSAsyncTask in the inherited tasks map under the local file path,
 * where cancel and cancelAll find it.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2.aliyun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.fileupdownload.file.KWFileType;

import java.util.Map;

import app.format.ConfigStore;
import uploadcallback.UploadCallback;
import uploadcore.UploadManager;
import uploadtask.UploadInfo;

public class AliyunUploadManager extends UploadManager {

    /**
     * Built once in the constructor; the uploaders made by this manager call asyncPutObject on it.
     */
    public final OSSClient ossClient;

    public void init() {

    }

    @Override
    public void release() {

    }

    public boolean isUploading(String fileUrl) {
        if (containsTask(fileUrl)) {
            Object task = tasks.get(fileUrl);
            if (task instanceof OSSAsyncTask) {
            }
        }
        return false;
    }

    public boolean isPaused(String fileUrl) {
        if (containsTask(fileUrl)) {
            Object task = tasks.get(fileUrl);
            if (task instanceof OSSAsyncTask) {
            }
        }
        return false;
    }

    @Override
    public boolean cancel(KWFileType fileType, String taskId) {
        if (containsTask(taskId)) {
            Object task = tasks.get(taskId);
            if (task instanceof OSSAsyncTask) {
                ((OSSAsyncTask<?>) task).cancel();
            }
        }
        return true;
    }

    @Override
    public void uploadFile(UploadInfo fileInfo, UploadCallback callback) {

        // Only VIDEO takes the cover-first path; PHOTO and all other types are uploaded directly.
        if (fileInfo.fileType == KWFileType.VIDEO) {
            AliyunVideoUploader uploader = new AliyunVideoUploader(this);
            uploader.upload(fileInfo, null, callback);
        } else {
            AliyunFileUploader uploader = new AliyunFileUploader(this);
            uploader.upload(fileInfo, null, callback);
        }
    }

    /** An OSS upload can't be paused or resumed. */
    @Override
    public boolean resume(String filePath) {
        return false;
    }

    @Override
    public boolean pause(String filePath) {
        return false;
    }

    @Override
    public void cancelAll() {
        // Each OSSAsyncTask in tasks gets cancel(); the entries stay in the map.
        for (Object task : tasks.values()) {
            if (task instanceof OSSAsyncTask) {
                ((OSSAsyncTask<?>) task).cancel();
            }
        }
    }

    private AliyunUploadManager(Builder builder) {
        this.context = Builder.getContext(builder);
        this.callbackOnMainThread = Builder.getMainThreadCallback(builder);
        this.extras = Builder.getExtras(builder);
        // Checked after the fields are copied but before the client is built, so a null context
        // never reaches the factory.
        if (this.context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        // mainHandler is created only when the flag is set; otherwise this constructor leaves it
        // unset.
        if (this.callbackOnMainThread) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        // The value stored under this key is passed as the OSS endpoint; null or empty falls back
        // to the factory default.
        String fileUpDownloadCosRegion = ConfigStore.getString("fileUpDownloadCosRegion");
        ossClient = AliyunClientFactory.createOssClient(context, fileUpDownloadCosRegion, UVBaseApplication.Companion.isDebug());
    }

    /**
     * Each setter returns the builder for chaining; unset fields stay null or false.
     */
    public static class Builder {

        private Context context;
        private boolean mainThreadCallback;
        private Map<String, Object> extras;

        public Builder setMainThreadCallback(boolean mainThreadCallback) {
            this.mainThreadCallback = mainThreadCallback;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean getMainThreadCallback(Builder builder) {
            return builder.mainThreadCallback;
        }

        public static Map getExtras(Builder builder) {
            return builder.extras;
        }

        public AliyunUploadManager build() {
            return new AliyunUploadManager(this);
        }

    }

}
