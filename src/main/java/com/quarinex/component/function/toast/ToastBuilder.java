/*
 * A ToastProvider that wraps another provider chosen through its Builder. Each call first drops a
 * null context, an empty message or a zero resource id, then forwards to the wrapped provider, or
 * falls back to a short Android Toast when there is none. The constructor is private, so the
 * Builder is the only way to make one; a Builder without setToast gives the fallback-only form.
 */
package com.quarinex.component.function.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The toast the app registers (KWInternal.getToast()): it passes each non-empty message to the
 * given provider, or shows a plain Android toast when none is given.
 */
public class ToastBuilder implements ToastProvider {

    private final ToastProvider toast;

    private ToastBuilder(ToastProvider toast) {
        this.toast = toast;
    }

    @Override
    public void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.showToast(context, message);
        } else {
            // The application context is used so the toast does not keep an activity alive after
            // the activity closes.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastRes(Context context, int res) {
        // 0 is never a valid resource id, so it is skipped rather than letting Toast throw
        // Resources.NotFoundException.
        if (context == null || res == 0) {
            return;
        }
        if (toast != null) {
            toast.showToastRes(context, res);
        } else {
            Toast.makeText(context.getApplicationContext(), res, Toast.LENGTH_SHORT).show();
        }
    }

    public static class Builder {
        private ToastProvider toast;

        public Builder setToast(ToastProvider toast) {
            this.toast = toast;
            return this;
        }

        /**
         * Returns the interface type, so callers see only a ToastProvider; build may be called
         * more than once, each time making a new wrapper.
         */
        public ToastProvider build() {
            return new ToastBuilder(toast);
        }
    }
}
