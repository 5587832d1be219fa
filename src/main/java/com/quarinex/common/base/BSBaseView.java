/*
 * Extends the base view with login-expiry handling and default ways to show an error dialog over
 * the view's screen. Both defaults rely on provideContext.
 */
package com.quarinex.common.base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.dialog.DialogEventListener;

import login.ReLoginHandler;

/**
 * The view of a presenter of this app: an ExBaseView that also goes back to the login screen when
 * the server says the login has expired.
 */
public interface BSBaseView extends ExBaseView, ReLoginHandler {

    @Override
    void reLogin();

    @Override
    Context provideContext();

    /** Shows {@code dialog} (an error or a question) over this view's screen. */
    default void showErrorDialog(BaseDialogFragment dialog) {
        Context context = provideContext();
        // The dialog is silently dropped when it is null, when the context is not a
        // FragmentActivity (for example, the null context of a detached fragment), or when that
        // screen is finishing.
        if (dialog != null && context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
            // The same fixed tag is used for every dialog shown this way.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "error_dialog");
        }
    }

    /** Shows {@code message} in an error dialog whose show, key and dismiss go to {@code listener}. */
    default void showErrorDialog(String message, DialogEventListener listener) {
        showErrorDialog(BaseErrorDialog.createWithListener(message, -1, listener));
    }
}
