/*
 * Single-button dialog that cannot be cancelled: its confirm text calls the CancelCallback's
 * onCancel and then dismisses. That text is the only way for the user to close it, since
 * setCancelable is false and back and escape are consumed. Builder and newInstance create it and
 * put the callback in a field through attachListener. onCreateView finds the text view and
 * onActivityCreated attaches its click handler, which relies on that order.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.pos.R;

import callback.CancelCallback;

public class PosConfirmDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {


    public static class Builder {
        private CancelCallback listener;

        public PosConfirmDialog.Builder setListener(CancelCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No arguments bundle is set; the callback lives only in the field.
         */
        public PosConfirmDialog build() {
            PosConfirmDialog fragment = new PosConfirmDialog();
            attachListener(fragment, listener);
            return fragment;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            PosConfirmDialog fragment = build();
            fragment.show(fragmentManager, tag);
        }
    }

    private CancelCallback listener;
    private TypeFaceTextView confirmText;

    /**
     * Static so Builder can reach the private field; it returns the listener unchanged.
     */
    public static CancelCallback attachListener(PosConfirmDialog fragment, CancelCallback listener) {
        fragment.listener = listener;
        return listener;
    }


    public static PosConfirmDialog newInstance(CancelCallback listener) {
        return new Builder().setListener(listener).build();
    }

    private void onConfirmClick(View view) {
        // With a null callback the click still dismisses the dialog.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // confirmText was found in onCreateView, which runs before this.
        confirmText.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_confirm, container, false);
        // At least 86% of the screen width; a 1080-pixel screen gives 1080 * 86 / 100 = 928
        // pixels.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        // Stops back presses and outside touches from cancelling the dialog.
        setCancelable(false);
        confirmText = view.findViewById(R.id.tvConfirm);

        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Consumes back and escape so neither reaches the dialog; other keys return false and get
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
