// Stand-in for the IM SDK's download manager (the chat socket core is not available): holds the
// observers of downloads; the stand-in has no media server, so nothing is downloaded.
package hq;

import java.util.concurrent.CopyOnWriteArrayList;

import je.DownloadEvent;
import je.DownloadTask;

public class DownloadManager {

    public interface DownloadObserver {
        void onDownloadStatusChanged(DownloadEvent event, DownloadTask task);
    }

    private final CopyOnWriteArrayList<DownloadObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(DownloadObserver o) {
        if (o != null && !observers.contains(o)) {
            observers.add(o);
        }
    }

    public void removeObserver(DownloadObserver o) {
        observers.remove(o);
    }

    /** Tells the observers a task changed state. */
    public void notifyStatus(DownloadTask task, int status) {
        task.setDownloadStatus(status);
        DownloadEvent event = new DownloadEvent(status);
        for (DownloadObserver o : observers) {
            o.onDownloadStatusChanged(event, task);
        }
    }

    public void clear() {
        // no downloads are queued by the stand-in
    }
}
