/*
 * Callback contract that delivers a request code, a result code and a flag, or a cancellation.
 */
package app.callback;

import app.common.BaseCallback;

public interface ResultListener extends BaseCallback {

    void onResult(String reqCode, String resCode, boolean resultBoolean);

    void onCancel();
}
