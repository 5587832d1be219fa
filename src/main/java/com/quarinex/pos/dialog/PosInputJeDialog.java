/*
 * Shows a one-field text entry dialog built from the pos_dialog_input_je layout. The Builder, or a
 * static factory that chains it, stores strings and flags in the fragment's arguments and sets the
 * CancelListener and InputFilter directly on the new instance. onCreateView finds the views, and
 * onActivityCreated reads the arguments, applies them, sets cancelability and schedules focus and
 * keyboard. Both buttons route through onButtonClicked, which reports cancel or the non-blank
 * typed text before dismissing, and onDismiss then notifies an optional DialogEventListener.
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

public class PosInputJeDialog extends BaseDialogFragment implements
        DialogInterface.OnKeyListener,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {
    /**
     * Null until onCreateView runs; onActivityCreated and onButtonClicked rely on it having run
     * first.
     */
    public TextView titleView;
    public EditText messageView;
    public View lineView;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Never in the arguments Bundle; it comes only from the Builder, setListener or
     * assignListener, and null means the buttons just dismiss.
     */
    private CancelListener listener;
    private DialogEventListener dismissListener;
    /**
     * Both flags are set from the arguments in onActivityCreated, each defaulting to true.
     */
    private boolean cancelable;
    private boolean visibleCancel;
    /**
     * Stored only on the instance and applied to the field during onActivityCreated.
     */
    private InputFilter inputFilter;

    public static PosInputJeDialog createCancelableWithListener(String title, String message, boolean cancelable, CancelListener listener) {
        return new Builder().setTitle(title).setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    /**
     * Sets message and listener only, so the title view is hidden.
     */
    public static PosInputJeDialog createWithListener(String message, CancelListener listener) {
        return new Builder().setMessage(message).setListener(listener).build();
    }

    /**
     * No title is set; only message, cancelable flag and listener.
     */
    public static PosInputJeDialog createCancelableWithOptions(String message, boolean cancelable, CancelListener listener) {
        return new Builder().setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    /**
     * Null or empty label strings keep the layout's texts; visibleCancel false removes the cancel
     * button and divider.
     */
    public static PosInputJeDialog createFull(String message, boolean cancelable, boolean visibleCancel, String cancelText, String confirmText, CancelListener listener) {
        return new Builder().setMessage(message).setConfirmText(confirmText).setCancelText(cancelText).setCancelable(cancelable).setVisibleCancel(visibleCancel).setListener(listener).build();
    }

    public static PosInputJeDialog createWithOptions(String message, boolean cancelable, boolean visibleCancel, CancelListener listener) {
        return new Builder().setMessage(message).setCancelable(cancelable).setVisibleCancel(visibleCancel).setListener(listener).build();
    }

    /**
     * onActivityCreated replaces this value with the "isVisibleCancel" argument whenever arguments
     * are present.
     */
    public PosInputJeDialog setVisibleCancel(boolean visibleCancel) {
        this.visibleCancel = visibleCancel;
        return this;
    }

    /**
     * One handler for both buttons, chosen by view id; a view with any other id does nothing here.
     */
    public void onButtonClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            // Cancel notifies before dismissal is requested.
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            // Blank means empty after trimming, yet the listener gets the untrimmed text: " 7"
            // passes " 7", and whitespace-only input closes the dialog with no callback.
            if (listener != null && !TextUtils.isEmpty(messageView.getText().toString().trim())) {
                listener.onSuccess(messageView.getText().toString());
            }
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments nothing is configured and the buttons get no click handlers.
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String content = bundle.getString("content");
        String type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        cancelable = bundle.getBoolean("cancelable", true);
        visibleCancel = bundle.getBoolean("isVisibleCancel", true);
        // A null or empty title hides the title row completely.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // message is only a hint, visible while the field is empty.
        if (!TextUtils.isEmpty(message)) {
            messageView.setHint(message);
        }
        // Putting the cursor at the end means content "250" sets selection 3, so typing extends
        // the prefill.
        if (!TextUtils.isEmpty(content)) {
            messageView.setText(content);
            messageView.setSelection(content.length());
        }
        // The supplied filter replaces the whole filter array, dropping any filters from the
        // layout.
        if (inputFilter != null) {
            messageView.setFilters(new InputFilter[]{inputFilter});
        }
        // Only "number", "text" and "point" change the keyboard; "point" adds the decimal flag,
        // and other values keep the layout's input type.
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

        // The divider is hidden with the cancel button so only the confirm button remains visible.
        if (!visibleCancel) {
            cancelButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        // With cancelable false the dialog cannot be cancelled, and onKey additionally swallows
        // Back and Escape.
        setCancelable(cancelable);
        // Runs about 100 ms later, once the dialog window is up, to focus the field and request
        // the soft keyboard with no flags.
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(messageView, 0);
                }
            }
        }, 100);
        // Both buttons share onButtonClicked, which tells them apart by id.
        cancelButton.setOnClickListener(this::onButtonClicked);
        confirmButton.setOnClickListener(this::onButtonClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-frame style and DialogNoFrame theme leave all visible chrome to the inflated
        // layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Makes this fragment the dialog's key, dismiss and show listener so the overrides below
        // receive its events.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_dialog_input_je, container, false);
        // Uses system display metrics; the minimum width is 86% of screen width, e.g. 720 px gives
        // 720 * 86 / 100 = 619 after integer division.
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
        // The base class handles dismissal before the optional listener is called.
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
        // True consumes the key: when not cancelable, Back and Escape are swallowed on down and up
        // events; otherwise false keeps default behaviour.
        return !cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Sets the dismissal listener, kept apart from the result listener.
     */
    public void setListener2(DialogEventListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Collects settings for one dialog; unset strings are stored as null, and both flags begin
     * true.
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
         * Each call builds a new dialog with its own Bundle under the keys onActivityCreated
         * reads; listener and filter are assigned to the instance, not the Bundle.
         */
        public PosInputJeDialog build() {
            PosInputJeDialog dialog = new PosInputJeDialog();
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
         * Builds and shows immediately without returning the dialog, so setListener2 cannot be set
         * through this path.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            build().show(fragmentManager, tag);
        }

    }

    /**
     * Writes the filter onto an existing dialog and returns the same filter.
     */
    public static InputFilter assignInputFilter(PosInputJeDialog dialog, InputFilter inputFilter) {
        dialog.inputFilter = inputFilter;
        return inputFilter;
    }

    public static PosInputJeDialog createWithMessage(String message) {
        return new Builder().setMessage(message).build();
    }

    public static PosInputJeDialog createWithTitleMessage(String title, String message) {
        return new Builder().setTitle(title).setMessage(message).build();
    }

    public static PosInputJeDialog createCancelable(String title, String message, boolean cancelable) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .build();
    }

    public static PosInputJeDialog createFiltered(String title, String message, String type, InputFilter inputFilter, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setType(type)
                .setInputFilter(inputFilter)
                .setListener(listener)
                .build();
    }

    public static PosInputJeDialog createWithContent(String title, String message, String content, String type, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setContent(content)
                .setType(type)
                .setListener(listener)
                .build();
    }

    /**
     * Sets title, message and listener; the listener receives non-blank confirmed text or cancel.
     */
    public static PosInputJeDialog createWithTitleListener(String title, String message, final CancelListener listener) {
        return new Builder().setTitle(title).setMessage(message).setListener(listener).build();
    }

    /**
     * Sets no listener, so either button only dismisses.
     */
    public static PosInputJeDialog createCancelableWithTitle(String title, String message, boolean cancelable) {
        return new Builder().setTitle(title).setMessage(message).setCancelable(cancelable).build();
    }

    /**
     * Assigns the result listener on a built dialog and returns it unchanged; build() uses this to
     * attach it outside the arguments.
     */
    public static CancelListener assignListener(PosInputJeDialog dialog, CancelListener listener) {
        dialog.listener = listener;
        return listener;
    }

}
