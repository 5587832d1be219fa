/*
 * Runs COS uploads. The constructor builds a CosXmlService for the configured region and a
 * TransferManager on top of it. uploadFile picks CosVideoUploader for VIDEO and CosFileUploader
 * for everything else, and each of them fetches a temporary secret before transferring. The
 * uploaders store their tasks in the inherited tasks map under the file path, and resume, pause
 * and cancel act only on COSXMLUploadTask values found there; cancelAll and release work on the
 * shared service.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.format.ConfigStore;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import uploadcallback.UploadCallback;
import uploadcallback.Uploader;
import uploadcore.UploadManager;
import uploadtask.UploadInfo;

import java.util.Map;

public class CosUploadManager extends UploadManager {

    /**
     * Created once in the constructor and shared by every upload from this manager; cancelAll and
     * release act on it directly.
     */
    public final CosXmlService cosXmlService;
    public final TransferManager transferManager;

    @Override
    public void uploadFile(UploadInfo uploadInfo, UploadCallback callback) {
        Uploader<KWUpDownloadTmpSecretResponse.TmpSecretInfo> uploader;

        // Only VIDEO goes to the video uploader; any other type, null included, goes to
        // CosFileUploader.
        if (KWFileType.VIDEO == uploadInfo.fileType) {
            uploader = new CosVideoUploader(this);
        } else {
            uploader = new CosFileUploader(this);
        }
        // Passes null secret info because the uploader always fetches its own secret first.
        uploader.upload(uploadInfo, null, callback);
    }

    @Override
    public boolean resume(String filePath) {
        if (containsTask(filePath)) {
            Object task = tasks.get(filePath);
            // Values that are not COSXMLUploadTask are ignored.
            if (task instanceof COSXMLUploadTask) {
                ((COSXMLUploadTask) task).resume();
            }
        }
        return false;
    }

    @Override
    public boolean pause(String filePath) {
        if (containsTask(filePath)) {
            Object task = tasks.get(filePath);
            if (task instanceof COSXMLUploadTask) {
                // Returns the result of pauseSafely; a missing task gives false.
                return ((COSXMLUploadTask) task).pauseSafely();
            }
        }
        return false;
    }

    @Override
    public void cancelAll() {
        // Cancels every request on the shared service, including uploads that were never
        // registered in tasks.
        if (cosXmlService != null) {
            cosXmlService.cancelAll();
        }
    }

    /**
     * fileType is not used; filePath is the key under which CosFileUploader registered the task.
     */
    @Override
    public boolean cancel(KWFileType fileType, String filePath) {
        if (containsTask(filePath)) {
            Object task = tasks.get(filePath);
            if (task instanceof COSXMLUploadTask) {
                ((COSXMLUploadTask) task).cancel();
            }
        }
        return true;
    }

    @Override
    public void release() {
        if (cosXmlService != null) {
            cosXmlService.release();
        }
    }

    /**
     * Collects settings without checking them; the constructor rejects a null context.
     */
    public static class Builder {

        private Context context;
        private boolean callbackOnMainThread;
        private Map<String, Object> extras;

        public Builder setCallbackOnMainThread(boolean callbackOnMainThread) {
            this.callbackOnMainThread = callbackOnMainThread;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Stored on the inherited extras field without copying or checking.
         */
        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public CosUploadManager build() {
            return new CosUploadManager(this);
        }
    }

    private CosUploadManager(Builder builder) {
        context = builder.context;
        callbackOnMainThread = builder.callbackOnMainThread;
        extras = builder.extras;
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (callbackOnMainThread) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The region is read from ConfigStore at construction, so later config changes do not
        // affect this manager.
        String cosRegion = ConfigStore.getString("fileUpDownloadCosRegion");
        cosXmlService = CosServiceFactory.create(context,
                cosRegion,
                UVBaseApplication.Companion.getInstance());
        // The threshold and the part size are both 5 MiB (5,242,880 bytes): a 4 MiB file goes as
        // one simple upload, while a 12 MiB file is sent in three parts of 5, 5 and 2 MiB.
        TransferConfig transferConfig = new TransferConfig.Builder()
                .setSliceSizeForUpload(5 * 1024 * 1024)
                .setDivisionForUpload(5 * 1024 * 1024) // 设置大于等于5M使用分块上传，否则使用简单上传
                .build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }
}
