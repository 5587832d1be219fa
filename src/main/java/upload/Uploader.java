/*
 * Keeps the tasks that register themselves and the listeners. Each setStatus on a task goes
 * through notifyChanged to every listener. isAllUploaded checks that every task has succeeded.
 */
package upload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uploadcore.UploadManager;

/** A group of uploads on one upload service: whether all are through, and who hears their changes. */
public class Uploader {
    private final UploadManager manager;
    /**
     * Copy-on-write lists let the loops run while tasks or listeners are added or removed, even
     * from inside a listener, without ConcurrentModificationException.
     */
    private final List<UploadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<PollingTask> listeners = new CopyOnWriteArrayList<>();

    /** config: the upload settings (none: the service's own). */
    public Uploader(Object config, UploadManager manager) {
        this.manager = manager;
    }

    public UploadManager getManager() {
        return manager;
    }

    /**
     * Package-private; UploadTask's constructor calls it.
     */
    void add(UploadTask task) {
        tasks.add(task);
    }

    public void remove(UploadTask task) {
        tasks.remove(task);
    }

    /**
     * An empty group counts as all uploaded, for example before any task exists or after release.
     */
    public boolean isAllUploaded() {
        for (UploadTask task : tasks) {
            if (!task.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    public void addUploadListener(PollingTask listener) {
        listeners.add(listener);
    }

    public void removeUploadListener(PollingTask listener) {
        listeners.remove(listener);
    }

    void notifyChanged(UploadTask task) {
        for (PollingTask listener : listeners) {
            // The task goes in twice: once as the task and once as its UploadItem.
            listener.onUploadChanged(task, task);
        }
    }

    public void release() {
        // Listeners are cleared first, so nothing is notified about the cleared tasks. A task
        // created on this uploader afterwards still adds itself.
        listeners.clear();
        tasks.clear();
    }
}
