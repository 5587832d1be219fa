/*
 * Contract for tracking download tasks by URL in a queued set and a completed set. Callers enqueue
 * tasks, move finished ones to completed, look tasks up by URL, and remove single tasks or clear
 * everything.
 */
package app.download;

import java.util.List;

import app.downloader.DownloadTask;
import callback.DownloadListener;

public interface DownloadManager {

    void addListener(DownloadListener listener);

    boolean enqueue(DownloadTask task);

    void remove(DownloadTask task);

    List<DownloadTask> getAllDownloads();

    List<DownloadTask> getCompletedDownloads();

    List<DownloadTask> getQueuedDownloads();

    DownloadTask getQueuedDownload(String url);

    DownloadTask getCompletedDownload(String url);

    void addToCompleted(DownloadTask task);

    void clearAll();

}
