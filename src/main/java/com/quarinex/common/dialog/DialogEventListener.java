/*
 * Declares callbacks for a dialog being dismissed, shown, or receiving a key event, on top of
 * BaseDialogListener.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import listener.BaseDialogListener;

public interface DialogEventListener extends BaseDialogListener {
    void onDismiss(DialogInterface dialog);
    void onShow(DialogInterface dialog);
    boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
