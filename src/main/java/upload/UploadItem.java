/*
 * Status codes 0 to 3 with a getter. UploadTask implements it and keeps the code in a volatile
 * field.
 */
package upload;

/** A file being uploaded, as the upload listeners see it. */
public interface UploadItem {
    int STATUS_WAITING = 0;
    int STATUS_SUCCESS = 1;
    /** Under way (progress): listeners that only redraw on a change of state skip it. */
    int STATUS_UPLOADING = 2;
    int STATUS_FAIL = 3;

    int getUploadStatus();
}
