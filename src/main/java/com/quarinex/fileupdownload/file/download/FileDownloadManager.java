/*
 * Downloads files by URL on a cached thread pool and keeps each running task in a task store keyed
 * by URL. download wraps the caller's listener so that the store is updated before each outcome is
 * passed on, and cancelDownload and end find tasks by the same URL.
 */
package com.quarinex.fileupdownload.file.download;

import com.quarinex.fileupdownload.file.KWFileType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.DownloadManager;
import app.download.DownloadManagerImpl;
import app.downloader.DownloadTask;
import callback.DownloadListener;
import uploadtask.UploadInfo;

/**
 * The download service of KWFileUpDownloadApi: each download runs on a worker thread and is queued
 * by URL in the task store ({@link DownloadManager}) until it ends; the listener's callbacks come
 * on that thread. A URL already downloading is not started twice (the second caller is told it
 * failed).
 */
public class FileDownloadManager {
    /**
     * Keyed by URL: enqueue, getQueuedDownload and remove all go by the task's URL.
     */
    private final DownloadManager tasks = new DownloadManagerImpl();
    /**
     * A cached pool, so each download gets a worker thread and idle threads are reused.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool();

    public void download(KWFileType fileType, String url, String filePath, final DownloadListener listener) {
        final DownloadTask task = new DownloadTask(fileType, url, filePath, new DownloadListener() {
            @Override
            public void onDownloadStarted(String taskUrl) {
                listener.onDownloadStarted(taskUrl);
            }

            @Override
            public void onDownloadCanceled(String taskUrl) {
                // The task is taken out of the store before the caller hears of the cancel, so by
                // the time the listener runs, the store no longer holds it.
                end(taskUrl);
                listener.onDownloadCanceled(taskUrl);
            }

            @Override
            public void onDownloadFailed(String taskUrl, UploadInfo info, String message) {
                end(taskUrl);
                listener.onDownloadFailed(taskUrl, info, message);
            }

            @Override
            public void onDownloadSucceed(String taskUrl, UploadInfo info) {
                // On success the task is looked up by URL and handed to the completed list; if the
                // store no longer has it, only the listener is told.
                DownloadTask done = tasks.getQueuedDownload(taskUrl);
                if (done != null) {
                    tasks.addToCompleted(done);
                }
                listener.onDownloadSucceed(taskUrl, info);
            }

            @Override
            public void onDownloadProgress(String taskUrl, long current, long total, int percent) {
                listener.onDownloadProgress(taskUrl, current, total, percent);
            }
        });
        // When enqueue refuses the task, it is never run, and the caller's listener hears of the
        // failure at once on the calling thread.
        if (!tasks.enqueue(task)) {
            listener.onDownloadFailed(url, task.getInfo(), "文件正在下载");
            return;
        }
        workers.execute(task);
    }

    /** Stops the download of the URL, if one is running; its listener is told it was canceled. */
    public void cancelDownload(String url) {
        // Only a task still in the store can be canceled; an unknown URL does nothing.
        DownloadTask task = tasks.getQueuedDownload(url);
        if (task != null) {
            task.cancel();
        }
    }

    private void end(String url) {
        DownloadTask task = tasks.getQueuedDownload(url);
        if (task != null) {
            tasks.remove(task);
        }
    }
}
