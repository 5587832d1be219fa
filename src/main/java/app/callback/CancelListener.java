/*
 * Callback contract that reports either success with a string code or cancellation.
 */
package app.callback;

import app.common.BaseCallback;

public interface CancelListener extends BaseCallback {
    void onSuccess(String code);

    void onCancel();
}
