/*
 * Calls initWindow after super.onStart, when the dialog has been shown and its window exists, so
 * subclasses can size the window there.
 */
package com.quarinex.common.dialog;

import com.quarinex.component.dialog.KidDialogFragment;

/**
 * The base of the app's centred dialogs: once the dialog's window is there (onStart) its size and
 * place are set by {@link #initWindow()}, which dialogs override.
 */
public class BaseDialogFragment extends KidDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    /** Sizes and places the dialog's window; the default keeps the theme's. */
    public void initWindow() {
    }
}
