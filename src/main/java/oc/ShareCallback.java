/*
 * The five abstract methods are the panel's own; the default methods map the channels' other
 * method names onto success or failure.
 */
package oc;

/**
 * How a channel reports the end of a share to the panel. The channels were written against three
 * sets of names; the others lead to these.
 */
public interface ShareCallback {

    void onShareSuccess(boolean showToast);

    void onShareFail(boolean showToast);

    void onShareDone();

    void onShareCancel();

    void dismissWithFinish();

    /** WeChat answered (the reply broadcast came in). */
    default void onShareResult() {
        onShareSuccess(true);
    }

    /** WeWork: false = the share could not be made. */
    default void onShareResult(boolean success) {
        // Both branches pass false, so this path never asks for a toast.
        if (success) {
            onShareSuccess(false);
        } else {
            onShareFail(false);
        }
    }

    /**
     * Sent and finished both count as success, and failed counts as failure, with the toast flag
     * passed through.
     */
    default void onShareSent(boolean showToast) {
        onShareSuccess(showToast);
    }

    default void onShareFinished(boolean showToast) {
        onShareSuccess(showToast);
    }

    default void onShareFailed(boolean showToast) {
        onShareFail(showToast);
    }
}
