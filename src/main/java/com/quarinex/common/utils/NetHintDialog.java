/*
 * Builder that collects a title, text, button label and callback, then shows them in a
 * BaseConfirmDialog. The callback may skip the dialog entirely through isHandled; otherwise it
 * hears confirm or cancel from the dialog.
 */
package com.quarinex.common.utils;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.common.dialog.BaseConfirmDialog;

import callback.CancelCallback;

/** Asks before a download on a metered or missing network: go on (confirm) or not (the button text). */
public final class NetHintDialog {

    public interface Callback {
        void onConfirm();

        /** True when the caller has dealt with the case itself: no dialog is shown. */
        boolean isHandled();

        void onCancel();
    }

    /**
     * All four fields stay null unless their setter is called, and the setters return this for
     * chaining.
     */
    private String title;
    private String content;
    private String buttonText;
    private Callback callback;

    private NetHintDialog() {
    }

    /**
     * Each builder() call gives a fresh, empty instance.
     */
    public static NetHintDialog builder() {
        return new NetHintDialog();
    }

    public NetHintDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NetHintDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public NetHintDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public NetHintDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show(FragmentActivity activity) {
        // isHandled is asked on every show; true means no dialog and no other callback.
        if (callback != null && callback.isHandled()) {
            return;
        }
        // The null checks keep the dialog usable without a callback; it is shown under the tag
        // "net_hint".
        BaseConfirmDialog.createFull(title, content, true, true, buttonText, null, new CancelCallback() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }).show(activity.getSupportFragmentManager(), "net_hint");
    }
}
