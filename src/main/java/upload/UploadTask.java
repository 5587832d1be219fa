/*
 * Base of one upload tied to one Uploader. The constructor registers the task. Subclasses
 * implement start and report each state through setStatus, which notifies every listener on that
 * uploader.
 */
package upload;

/** One upload of an Uploader: its state, started (again) by start/retry. */
public abstract class UploadTask implements UploadItem {
    protected final Uploader uploader;
    /**
     * volatile makes a status written on one thread visible to reads on another.
     */
    protected volatile int status;

    protected UploadTask(Uploader uploader, boolean uploaded) {
        this.uploader = uploader;
        // A file that is already uploaded starts as SUCCESS, so isAllUploaded counts it without
        // start ever running.
        this.status = uploaded ? STATUS_SUCCESS : STATUS_WAITING;
        uploader.add(this);
    }

    public abstract void start();

    public void retry() {
        // Retrying just runs start again; a subclass decides what that means.
        start();
    }

    @Override
    public int getUploadStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public boolean isFail() {
        return status == STATUS_FAIL;
    }

    /** The new state, told to the uploader's listeners. */
    protected void setStatus(int status) {
        this.status = status;
        uploader.notifyChanged(this);
    }
}
