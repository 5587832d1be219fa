/*
 * Abstract listener added to an Uploader. It receives the changed task, passed a second time as
 * its UploadItem.
 */
package upload;

/** Hears each change of an Uploader's tasks. */
public abstract class PollingTask {
    public abstract void onUploadChanged(UploadTask task, UploadItem item);
}
