/*
 * Abstract upload service. uploadFile(fileType, path, callback) builds an UploadInfo and wraps the
 * callback for the main thread when mainHandler is set. It then announces the task and hands off
 * to the subclass's uploadFile(info, callback). Subclasses record running tasks in tasks through
 * putTask, and the wrapper removes an entry on success, failure or cancel before posting the
 * outcome.
 */
package uploadcore;

import android.content.Context;
import android.os.Handler;

import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uploadcallback.UploadCallback;
import uploadtask.UploadInfo;

/**
 * The upload service's base: a file of a kind goes to the storage back end ({@link #uploadFile(UploadInfo,
 * UploadCallback)}); its running tasks are kept by local path; with a main handler the callbacks come on the main
 * thread, except the progress, which comes on the uploading thread as it goes (screens hand it to their own
 * handler), so it never arrives after the outcome.
 */
public abstract class UploadManager {
    /** The storage secret fetched last (the credential provider reads it). */
    public static KWUpDownloadTmpSecretResponse.TmpSecretInfo secretInfo;

    public Context context;
    public boolean callbackOnMainThread;
    public Map<String, Object> extras;
    /**
     * Only whether this is non-null decides if callbacks are moved to the main thread.
     */
    public Handler mainHandler;
    /**
     * Keyed by local file path, so putting a second task for the same path replaces the first
     * entry.
     */
    public final Map<String, Object> tasks = new ConcurrentHashMap<>();

    public void upload(KWFileType fileType, String filePath, UploadCallback callback) {
        uploadFile(fileType, filePath, callback);
    }

    public void uploadFile(KWFileType fileType, String filePath, UploadCallback callback) {
        UploadInfo info = new UploadInfo();
        info.fileType = fileType;
        info.filePath = filePath;
        // With no handler or no callback, the callback is used as given, possibly null. A handler
        // and a callback together give a MainThreadCallback.
        UploadCallback target = mainHandler == null || callback == null ? callback : new MainThreadCallback(callback);
        if (target != null) {
            // The file path itself serves as the task id. It is announced before the subclass
            // starts; with a handler, the announcement is posted and reaches the caller after this
            // method returns.
            target.onUploadTaskCreated(info, filePath);
        }
        // Hands off to the abstract overload, which gets the wrapped callback, the plain one, or
        // null.
        uploadFile(info, target);
    }

    public abstract void uploadFile(UploadInfo uploadInfo, UploadCallback callback);

    public abstract boolean resume(String filePath);

    public abstract boolean pause(String filePath);

    public abstract void cancelAll();

    public abstract boolean cancel(KWFileType fileType, String filePath);

    public abstract void release();

    public void putTask(String filePath, Object task) {
        tasks.put(filePath, task);
    }

    public boolean containsTask(String filePath) {
        // A null path counts as absent and is never passed to ConcurrentHashMap, which rejects
        // null keys.
        return filePath != null && tasks.containsKey(filePath);
    }

    /** The app's code at the storage service: extras "appCode", else the package name. */
    public String getAppCode() {
        Object code = extras == null ? null : extras.get("appCode");
        // Any non-null extra is turned into text. With no extras or no appCode entry, context must
        // already be set for the package-name fallback.
        return code != null ? code.toString() : context.getPackageName();
    }

    /**
     * An inner, non-static class, so it reaches this manager's mainHandler and tasks.
     */
    private final class MainThreadCallback implements UploadCallback {
        private final UploadCallback callback;

        MainThreadCallback(UploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onUploadTaskCreated(UploadInfo info, String taskId) {
            mainHandler.post(() -> callback.onUploadTaskCreated(info, taskId));
        }

        @Override
        public void onUploadProgress(UploadInfo info, long current, long total, int percent) {
            // No entry is removed here, so the path stays in tasks while progress arrives.
            callback.onUploadProgress(info, current, total, percent);
        }

        @Override
        public void onUploadSucceed(UploadInfo info) {
            // The entry is removed on the reporting thread before the post, so containsTask is
            // already false when the caller's callback runs.
            tasks.remove(info.filePath);
            mainHandler.post(() -> callback.onUploadSucceed(info));
        }

        @Override
        public void onUploadFailed(UploadInfo info, int errorCode, String message) {
            tasks.remove(info.filePath);
            mainHandler.post(() -> callback.onUploadFailed(info, errorCode, message));
        }

        @Override
        public void onUploadCanceled(UploadInfo info) {
            tasks.remove(info.filePath);
            mainHandler.post(() -> callback.onUploadCanceled(info));
        }
    }
}
