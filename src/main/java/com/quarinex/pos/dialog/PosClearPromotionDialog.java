/*
 * Dialog that asks which promotions to clear, with two mutually exclusive check boxes and confirm
 * and cancel buttons. Builder and newInstance create it, put the ClearListener in a field and give
 * it an empty arguments bundle. onCreateView finds the views and onActivityCreated attaches the
 * click handlers, so that order is required. Confirm reports the choice as a type string and
 * cancel calls cancel, and both then dismiss. A separate DialogEventListener set through
 * setListener2 hears every dismissal.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.DialogEventListener;
import com.quarinex.pos.R;

/**
 * 清促销Dialog
 */
public class PosClearPromotionDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {


    /**
     * Host callbacks: onSelected gets the type string chosen on confirm, cancel the cancel button
     * press.
     */
    public interface ClearListener {

        void onSelected(String type);

        void cancel();
    }

    public static class Builder {
        private ClearListener listener;

        public PosClearPromotionDialog.Builder setListener(ClearListener listener) {
            this.listener = listener;
            return this;
        }

        public PosClearPromotionDialog build() {
            PosClearPromotionDialog fragment = new PosClearPromotionDialog();
            Bundle bundle = new Bundle();
            // The bundle stays empty but must be set, because onActivityCreated attaches no
            // handlers when arguments are null.
            fragment.setArguments(bundle);
            attachListener(fragment, listener);
            return fragment;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            PosClearPromotionDialog fragment = build();
            fragment.show(fragmentManager, tag);
        }
    }

    private ClearListener listener;
    private DialogEventListener dismissListener;
    public LinearLayout layoutOne;
    public LinearLayout layoutTwo;
    public CheckBox checkBoxOne;
    public CheckBox checkBoxTwo;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Static so Builder can set the private field; it returns the same listener it was given.
     */
    public static ClearListener attachListener(PosClearPromotionDialog fragment, ClearListener listener) {
        fragment.listener = listener;
        return listener;
    }


    public static PosClearPromotionDialog newInstance(ClearListener listener) {
        return new Builder().setListener(listener).build();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // Box one wins if both are checked, and with neither checked the type still falls back
            // to "1". For example, only box two checked sends "3".
            if(checkBoxOne.isChecked()){
                listener.onSelected("1");
            }else if(checkBoxTwo.isChecked()){
                listener.onSelected("3");
            }else {
                listener.onSelected("1");
            }
        }
        dismiss();
    }

    private void selectCheckBoxOne(View view) {
        // Checking one box and clearing the other leaves exactly one checked after any row click,
        // so the rows behave like a radio group.
        checkBoxOne.setChecked(true);
        checkBoxTwo.setChecked(false);
    }
    private void selectCheckBoxTwo(View view) {
        checkBoxTwo.setChecked(true);
        checkBoxOne.setChecked(false);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments no click handlers are attached; Builder always supplies a bundle.
        if (arguments == null) {
            return;
        }

        cancelButton.setOnClickListener(this::onCancelClick);

        confirmButton.setOnClickListener(this::onConfirmClick);
        layoutOne.setOnClickListener(this::selectCheckBoxOne);
        layoutTwo.setOnClickListener(this::selectCheckBoxTwo);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This fragment acts as the dialog's key, dismiss and show listener.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_clear_promotion, container, false);
        // Minimum width is 86% of the screen width in pixels with integer division: a 1080-pixel
        // screen gives 1080 * 86 / 100 = 928.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);

        // These fields must be set before onActivityCreated attaches the click handlers.
        cancelButton = view.findViewById(R.id.btnCancel);
        confirmButton = view.findViewById(R.id.btnConfirm);
        checkBoxOne = view.findViewById(R.id.checkbox_1);
        checkBoxTwo = view.findViewById(R.id.checkbox_2);
        layoutOne = view.findViewById(R.id.checkbox_layout1);
        layoutTwo = view.findViewById(R.id.checkbox_layout2);


        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {


        // Returning false leaves every key, back included, to the dialog's default handling. Back
        // can still cancel it, without calling ClearListener.cancel.
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so DialogFragment finishes its own dismissal before the extra listener
        // is told.
        super.onDismiss(dialog);
        if (dismissListener != null){
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Replaces the listener Builder attached.
     */
    public void setListener(ClearListener listener) {
        this.listener = listener;
    }

    public void setListener2(DialogEventListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
