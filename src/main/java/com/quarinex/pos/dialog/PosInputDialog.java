/*
 * Shows a one-field text entry dialog. A Builder or a static create method puts the title, hint,
 * prefilled content, input type, button labels and two flags into the fragment's arguments, and
 * writes the result listener and input filter straight onto the new instance. When the activity is
 * created, those arguments are read back and applied to the views found in onCreateView, and a
 * delayed task then focuses the field and raises the soft keyboard. Confirm passes the typed text
 * to the CancelListener only if it is not blank, cancel calls onCancel, and both then dismiss. A
 * separate DialogEventListener is told of every dismissal.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.callback.CancelListener;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.DialogEventListener;
import com.quarinex.pos.R;

public class PosInputDialog extends BaseDialogFragment implements
        DialogInterface.OnKeyListener,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {
    /**
     * These view references are assigned in onCreateView and read by onActivityCreated and the
     * click handlers, so they are null until the view exists.
     */
    public TextView titleView;
    public EditText messageView;
    public View lineView;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Result callback, set by the Builder, setListener or assignListener and never put in the
     * arguments; when null the buttons only dismiss.
     */
    private CancelListener listener;
    private DialogEventListener dismissListener;
    /**
     * Both flags are reloaded from the arguments in onActivityCreated, defaulting to true when the
     * key is absent.
     */
    private boolean cancelable;
    private boolean visibleCancel;
    /**
     * Held only on the instance, like listener, and applied to the field in onActivityCreated.
     */
    private InputFilter inputFilter;

    public static PosInputDialog createWithMessage(String message) {
        return new Builder().setMessage(message).build();
    }

    public static PosInputDialog createWithTitleMessage(String title, String message) {
        return new Builder().setTitle(title).setMessage(message).build();
    }

    public static PosInputDialog createCancelable(String title, String message, boolean cancelable) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .build();
    }

    /**
     * type picks the keyboard: "number", "text" or "point"; any other value leaves the layout's
     * input type in place.
     */
    public static PosInputDialog createFiltered(String title, String message, String type, InputFilter inputFilter, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setType(type)
                .setInputFilter(inputFilter)
                .setListener(listener)
                .build();
    }

    /**
     * content is prefilled with the cursor at its end, while message stays as the hint, which
     * shows only while the field is empty.
     */
    public static PosInputDialog createWithContent(String title, String message, String content, String type, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setContent(content)
                .setType(type)
                .setListener(listener)
                .build();
    }

    public static PosInputDialog createCancelableWithListener(String title, String message, boolean cancelable, CancelListener listener) {
        return new Builder().setTitle(title).setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    public static PosInputDialog createWithListener(String title, String message, CancelListener listener) {
        return new Builder().setTitle(title).setMessage(message).setListener(listener).build();
    }

    /**
     * Only the message and listener are set; the title stays null, so the title view is hidden.
     */
    public static PosInputDialog createWithTitle(String message, CancelListener listener) {
        return new Builder().setMessage(message).setListener(listener).build();
    }

    public static PosInputDialog createCancelableWithTitle(String message, boolean cancelable, CancelListener listener) {
        return new Builder().setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    /**
     * A null or empty cancelText or confirmText keeps the layout's button label; visibleCancel
     * false hides the cancel button and its divider.
     */
    public static PosInputDialog createFull(String message, boolean cancelable, boolean visibleCancel, String cancelText, String confirmText, CancelListener listener) {
        return new Builder().setMessage(message).setConfirmText(confirmText).setCancelText(cancelText).setCancelable(cancelable).setVisibleCancel(visibleCancel).setListener(listener).build();
    }

    public static PosInputDialog createWithOptions(String message, boolean cancelable, boolean visibleCancel, CancelListener listener) {
        return new Builder().setMessage(message).setCancelable(cancelable).setVisibleCancel(visibleCancel).setListener(listener).build();
    }

    /**
     * Only changes the field; onActivityCreated overwrites it from the "isVisibleCancel" argument
     * whenever arguments exist.
     */
    public PosInputDialog setVisibleCancel(boolean visibleCancel) {
        this.visibleCancel = visibleCancel;
        return this;
    }

    /**
     * onCancel runs before dismiss is requested.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The blank check trims, but the callback gets the untrimmed text: "  42 " passes "  42 ",
        // while "   " skips the callback and still dismisses.
        if (listener != null && !TextUtils.isEmpty(messageView.getText().toString().trim())) {
            listener.onSuccess(messageView.getText().toString());
        }
        dismiss();
    }

    /**
     * Writes the listener onto an existing dialog and returns it, letting build() attach it
     * outside the arguments Bundle.
     */
    public static CancelListener assignListener(PosInputDialog dialog, CancelListener listener) {
        dialog.listener = listener;
        return listener;
    }

    public static InputFilter assignInputFilter(PosInputDialog dialog, InputFilter inputFilter) {
        dialog.inputFilter = inputFilter;
        return inputFilter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments the method returns before any view is configured or any click handler
        // is attached.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String content = bundle.getString("content");
        String type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        // These defaults match the Builder's, so a missing key behaves like an unset Builder flag.
        cancelable = bundle.getBoolean("cancelable", true);
        visibleCancel = bundle.getBoolean("isVisibleCancel", true);
        // An empty or null title hides the title row instead of leaving it blank.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setHint(message);
        }
        // Moves the cursor after the prefill: content "12.5" sets selection 4, so typing appends.
        if (!TextUtils.isEmpty(content)) {
            messageView.setText(content);
            messageView.setSelection(content.length());
        }
        // setFilters replaces the whole array, so filters declared on the field in the layout are
        // dropped whenever a filter is supplied.
        if (inputFilter != null) {
            messageView.setFilters(new InputFilter[]{inputFilter});
        }
        // "point" adds the decimal flag to the number class so a decimal separator can be typed;
        // unmatched types change nothing.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TextUtils.equals("point", type)) {
                //允许小数点输入
                messageView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // The divider is hidden along with the cancel button so no stray line is left beside the
        // confirm button.
        if (!visibleCancel) {
            cancelButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        // setCancelable(false) stops the dialog from being cancelled; onKey also consumes Back and
        // Escape in that case.
        setCancelable(cancelable);
        // The 100 ms delay lets the dialog window show before focus and the keyboard are
        // requested; the null checks cover the fragment being detached by then.
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageView != null) {
                    messageView.requestFocus();
                }
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(messageView, 0);
                    }
                }
            }
        }, 100);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the DialogNoFrame theme drops the standard frame, so only the
        // inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers this fragment as the dialog's key, dismiss and show listener, so onKey,
        // onDismiss and onShow receive its events.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_dialog_input, container, false);
        // System display metrics give the screen width, and the view is at least 86% of it: 1080
        // px gives 1080 * 86 / 100 = 928 in integer division.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        v.setMinimumWidth(width * 86 / 100);
        titleView = v.findViewById(R.id.tv_title);
        messageView = v.findViewById(R.id.tv_message);
        lineView = v.findViewById(R.id.line);
        cancelButton = v.findViewById(R.id.btnCancel);
        confirmButton = v.findViewById(R.id.btnConfirm);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base dismissal runs first, then the optional dismissal listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back and Escape do nothing while not cancelable, on
        // both key-down and key-up; otherwise false leaves default handling.
        return !cancelable && (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Sets the dismissal listener used by onDismiss, separate from the result listener.
     */
    public void setListener2(DialogEventListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Fields left unset go into the arguments as null, which onActivityCreated treats like empty;
     * both flags start true.
     */
    public static class Builder {

        private String title;
        private String message;
        private String type;
        private String content;
        private boolean cancelable = true;
        private boolean visibleCancel = true;
        private CancelListener listener;
        private InputFilter inputFilter;
        private String cancelText;
        private String confirmText;

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setVisibleCancel(boolean visibleCancel) {
            this.visibleCancel = visibleCancel;
            return this;
        }

        public Builder setListener(CancelListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setInputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call creates a new dialog and Bundle; the keys written here must match those read
         * in onActivityCreated, while listener and filter go onto the instance.
         */
        public PosInputDialog build() {
            PosInputDialog dialog = new PosInputDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);

            args.putString("content", content);
            args.putString("type", type);

            args.putBoolean("cancelable", cancelable);
            args.putBoolean("isVisibleCancel", visibleCancel);
            args.putString("cancelText", cancelText);
            args.putString("confirmText", confirmText);
            dialog.setArguments(args);
            assignListener(dialog, listener);
            assignInputFilter(dialog, inputFilter);
            return dialog;
        }

        /**
         * The built dialog is not returned, so setListener2 cannot be called on it.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            build().show(fragmentManager, tag);
        }

    }

}
