/*
 * Keeps download tasks in two synchronized, insertion-ordered maps keyed by task URL: one for
 * queued tasks and one for completed tasks. enqueue admits a task only if its URL is non-empty and
 * absent from both maps. addToCompleted takes a task out of the queue and keeps it as completed
 * only when includeCompleted is true. Every getter returns a new ArrayList, so callers can change
 * the result without touching the maps.
 */
package app.download;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.DownloadListener;
import app.downloader.DownloadTask;

public class DownloadManagerImpl implements DownloadManager {

    // 是否保留已完成的下载
    public boolean includeCompleted = false;
    /**
     * Queued tasks keyed by URL; insertion order gives the order of getQueuedDownloads.
     */
    public Map<String, DownloadTask> queuedDownloads;
    /**
     * Completed tasks keyed by URL. This map is filled only when includeCompleted is true at the
     * time addToCompleted runs; otherwise a finished URL can be enqueued again.
     */
    public Map<String, DownloadTask> completedDownloads;

    public DownloadManagerImpl() {
        // By default, completed tasks are dropped rather than kept.
        this(false);
    }

    public DownloadManagerImpl(boolean saveCompleted) {
        includeCompleted = saveCompleted;
        // Collections.synchronizedMap synchronizes each single get, put and remove, and
        // LinkedHashMap keeps insertion order.
        queuedDownloads = Collections.synchronizedMap(new LinkedHashMap<String, DownloadTask>());
        completedDownloads = Collections.synchronizedMap(new LinkedHashMap<String, DownloadTask>());
    }

    @Override
    public void addListener(DownloadListener listener) {

    }

    @Override
    public void clearAll() {
        // Empties both maps and leaves includeCompleted unchanged.
        if (queuedDownloads != null && queuedDownloads.size() > 0) {
            queuedDownloads.clear();
        }
        if (completedDownloads != null && completedDownloads.size() > 0) {
            completedDownloads.clear();
        }
    }

    @Override
    public List<DownloadTask> getAllDownloads() {
        List<DownloadTask> result = new ArrayList<>();
        result.addAll(queuedDownloads.values());
        // Completed tasks are appended after all queued ones, and only when includeCompleted is
        // true. For example, with two queued and one completed task the result has three items, or
        // two without includeCompleted.
        if (includeCompleted) {
            result.addAll(completedDownloads.values());
        }
        return result;
    }

    @Override
    public List<DownloadTask> getCompletedDownloads() {
        List<DownloadTask> result = new ArrayList<>();
        // A copy, so a later addToCompleted or remove does not change a list already returned.
        result.addAll(completedDownloads.values());
        return result;
    }


    @Override
    public List<DownloadTask> getQueuedDownloads() {
        List<DownloadTask> result = new ArrayList<>();
        result.addAll(queuedDownloads.values());
        return result;
    }

    @Override
    public void addToCompleted(DownloadTask task) {
        // Tasks with a null or empty URL are ignored, because the URL is the map key.
        if (task != null && !TextUtils.isEmpty(task.getUrl())) {
            queuedDownloads.remove(task.getUrl());
            // Without includeCompleted, the task simply stops being tracked.
            if (includeCompleted) {
                completedDownloads.put(task.getUrl(), task);
            }
        }
    }

    @Override
    public void remove(DownloadTask task) {
        if (task != null && !TextUtils.isEmpty(task.getUrl())) {
            // Removes the URL from both maps, so this works whichever state the task is in.
            queuedDownloads.remove(task.getUrl());
            completedDownloads.remove(task.getUrl());
        }
    }

    @Override
    public DownloadTask getQueuedDownload(String url) {
        // A null or empty URL returns null without a lookup.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return queuedDownloads.get(url);
    }

    @Override
    public boolean enqueue(DownloadTask task) {
        // Returns false when there is no task or no URL to key it by.
        if (task == null || TextUtils.isEmpty(task.getUrl())) {
            return false;
        }

        // A URL that is already completed is refused; this can only happen when includeCompleted
        // is on.
        if (completedDownloads.containsKey(task.getUrl())) {
            return false;
        }

        // A URL that is already queued is refused, and the existing task stays in the map rather
        // than being replaced.
        if (queuedDownloads.containsKey(task.getUrl())) {
            return false;
        }

        // Returns true only when the task is newly queued.
        queuedDownloads.put(task.getUrl(), task);
        return true;
    }

    @Override
    public DownloadTask getCompletedDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return completedDownloads.get(url);
    }

}
