/*
 * Holds the app's single upload manager and single download manager, each built on first use.
 * Callers go through getInstance and then one of the getters, so every caller shares the same
 * manager objects.
 */
package com.quarinex.fileupdownload;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.fileupdownload.file.download.FileDownloadManager;
import com.quarinex.fileupdownload.file.upload.impl.v2.CosUploadManager;

import uploadcore.UploadManager;

/**
 * The file upload and download service: one upload manager (the cloud storage back end), callbacks on
 * the main thread; one download manager (files by URL to a local path).
 */
public final class KWFileUpDownloadApi {
    private static final KWFileUpDownloadApi INSTANCE = new KWFileUpDownloadApi();
    private UploadManager uploadManager;
    private FileDownloadManager downloadManager;

    private KWFileUpDownloadApi() {
    }

    public static KWFileUpDownloadApi getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking at once both get the one manager; it is built with the
     * application context and delivers its callbacks on the main thread.
     */
    public synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = new CosUploadManager.Builder()
                    .setContext(UVBaseApplication.Companion.getInstance())
                    .setCallbackOnMainThread(true)
                    .build();
        }
        return uploadManager;
    }

    /**
     * Created lazily under the same lock as the upload manager, so only one download manager ever
     * exists.
     */
    public synchronized FileDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new FileDownloadManager();
        }
        return downloadManager;
    }
}
