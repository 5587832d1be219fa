/*
 * Runs one file upload through the uploader's manager and maps the manager's callbacks onto the
 * task's status: waiting, then uploading, then success or failure. Subclasses supply the local
 * path, may change the file kind, and receive the stored address.
 */
package com.quarinex.fileupdownload.file.upload;

import com.quarinex.fileupdownload.file.KWFileType;

import upload.UploadTask;
import upload.Uploader;
import uploadcallback.UploadCallback;
import uploadtask.UploadInfo;

/** Uploads one local file through the uploader's service; the stored file's address comes to onUploaded. */
public abstract class FileUploadTask extends UploadTask {

    protected FileUploadTask(Uploader uploader, boolean uploaded) {
        super(uploader, uploaded);
    }

    public abstract String getFilePath();

    protected abstract void onUploaded(String url);

    /**
     * Subclasses uploading something other than photos override this; the kind is passed to the
     * manager with the path.
     */
    protected KWFileType getFileType() {
        return KWFileType.PHOTO;
    }

    @Override
    public void start() {
        // The status is set to waiting before the upload is handed to the manager and moves to
        // uploading on the first progress report.
        setStatus(STATUS_WAITING);
        uploader.getManager().upload(getFileType(), getFilePath(), new UploadCallback() {
            @Override
            public void onUploadTaskCreated(UploadInfo info, String taskId) {
            }

            @Override
            public void onUploadProgress(UploadInfo info, long current, long total, int percent) {
                setStatus(STATUS_UPLOADING);
            }

            @Override
            public void onUploadSucceed(UploadInfo info) {
                // A success without an address counts as a failure, so onUploaded is only ever
                // given a non-empty URL.
                if (info.url == null || info.url.isEmpty()) {
                    setStatus(STATUS_FAIL);
                    return;
                }
                // onUploaded runs before the status turns to success, so the address is already
                // stored when anything reacts to the success.
                onUploaded(info.url);
                setStatus(STATUS_SUCCESS);
            }

            @Override
            public void onUploadFailed(UploadInfo info, int errorCode, String message) {
                setStatus(STATUS_FAIL);
            }

            @Override
            public void onUploadCanceled(UploadInfo info) {
                // A canceled upload is reported as a failure; the task has no separate canceled
                // status.
                setStatus(STATUS_FAIL);
            }
        });
    }
}
