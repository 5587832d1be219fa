/*
 * Tracks one picture of a comment through its upload: callers set the status and progress, and the
 * query methods read them back, with the video's second entry folded into the ext checks. The
 * status starts at NOT_STARTED, because an int field defaults to 0.
 */
package com.quarinex.comment.model;

import android.net.Uri;

/**
 * A picture of a comment: where it was picked (rawUri), the file uploaded (uploadUri, a smaller copy when it was
 * too wide), its size, the upload's status and progress and, once uploaded, its web URL. A video has a second
 * entry (extEntry) uploaded beside it.
 */
public class BBSSharePicEntry {
    /** Upload status: 0 not started, 1 started, 2 uploading, 3 uploaded, 4 failed. */
    public static final int NOT_STARTED = 0;
    public static final int STARTED = 1;
    public static final int UPLOADING = 2;
    public static final int SUCCEEDED = 3;
    public static final int FAILED = 4;

    public Uri rawUri;
    public Uri uploadUri;
    public String picWebUrl;
    public BBSSharePicEntry extEntry;
    public int width;
    public int height;
    private int uploadStatus;
    private int progress;

    public BBSSharePicEntry(Uri uri) {
        // The picture is uploaded as picked, so both uris are the same.
        this(uri, uri);
    }

    public BBSSharePicEntry(Uri rawUri, Uri uploadUri) {
        // A null rawUri falls back to uploadUri, so rawUri is null only when both are null.
        this.rawUri = rawUri != null ? rawUri : uploadUri;
        this.uploadUri = uploadUri;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public boolean startUploaded() {
        return uploadStatus == STARTED || uploadStatus == UPLOADING;
    }

    public boolean uploading() {
        // Unlike startUploaded, this also counts NOT_STARTED, so a new entry (status 0) is
        // uploading but not yet started.
        return uploadStatus == NOT_STARTED || uploadStatus == STARTED || uploadStatus == UPLOADING;
    }

    public boolean uploadSuccess() {
        return uploadStatus == SUCCEEDED;
    }

    public boolean uploadFail() {
        return uploadStatus == FAILED;
    }

    /** No second entry counts as uploaded. */
    public boolean uploadExtSuccess() {
        return extEntry == null || extEntry.uploadSuccess();
    }

    public boolean uploadExtFail() {
        // Without a second entry there is nothing to fail or wait for, so both this method and
        // extUploading return false.
        return extEntry != null && extEntry.uploadFail();
    }

    public boolean extUploading() {
        return extEntry != null && extEntry.uploading();
    }
}
