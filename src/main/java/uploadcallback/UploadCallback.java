/*
 * Lifecycle of one upload: created, progress, then an outcome of succeeded, failed or canceled.
 */
package uploadcallback;

import uploadtask.UploadInfo;

/** What an upload tells its caller; on the main thread when the manager says so. */
public interface UploadCallback {
    void onUploadTaskCreated(UploadInfo info, String taskId);

    void onUploadProgress(UploadInfo info, long current, long total, int percent);

    void onUploadSucceed(UploadInfo info);

    void onUploadFailed(UploadInfo info, int errorCode, String message);

    void onUploadCanceled(UploadInfo info);
}
