/*
 * Shows a dialog fragment with one text field and reports either the entered text or a cancel to
 * an InputCallback. The static create methods and the Builder put the title, hint, prefilled text,
 * input type, button labels and cancel options into the arguments Bundle, while the callback and
 * input filter go directly onto the instance. onCreateView inflates the layout and wires both
 * buttons; onActivityCreated then reads the arguments and applies them to those views.
 * onCreateDialog hooks the key, dismiss and show listeners. When the dialog is not cancelable,
 * setCancelable and onKey together block back, escape and outside taps.
 */
package com.telvivio.model_offline_check.util.dialog;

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
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.DialogEventListener;
import com.telvivio.model_offline_check.R;
import callback.InputCallback;

public class OfflineCheckInputDialog extends BaseDialogFragment
        implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    /**
     * These views are bound in onCreateView and are null until it runs.
     */
    public TextView titleView;
    /**
     * The input field; the "message" argument becomes its hint rather than label text.
     */
    public EditText messageView;
    public View lineView;
    public TextView cancelButton;
    public TextView confirmButton;

    private InputFilter inputFilter;
    private InputCallback listener;
    private DialogEventListener dismissListener;
    /**
     * Both flags are reloaded from the arguments in onActivityCreated; onKey reads cancelable.
     */
    private boolean visibleCancel;
    private boolean cancelable;

    /**
     * Lets Builder.build set the private field on a new instance; returns the given value
     * unchanged.
     */
    public static InputCallback assignListener(OfflineCheckInputDialog instance, InputCallback listener) {
        instance.listener = listener;
        return listener;
    }

    public static InputFilter assignFilter(OfflineCheckInputDialog instance, InputFilter filter) {
        instance.inputFilter = filter;
        return filter;
    }

    public OfflineCheckInputDialog setVisibleCancel(boolean visibleCancel) {
        this.visibleCancel = visibleCancel;
        return this;
    }
    /**
     * Any option a factory leaves unset keeps the Builder default: cancel button shown, cancelable
     * true, and null strings, which onActivityCreated treats as "keep the layout's text".
     */
    public static OfflineCheckInputDialog create(String title, String message, boolean cancelable) {
        return new OfflineCheckInputDialog.Builder()
                .setTitle(title)
                .setMessage(message).setCancelable8(cancelable)
                .build();
    }

    public static OfflineCheckInputDialog createWithMessage(String message) {
        return new OfflineCheckInputDialog.Builder()
                .setMessage(message)
                .build();
    }

    public static OfflineCheckInputDialog createWithTitle(String title, String message) {
        return new OfflineCheckInputDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
    }

    /**
     * type selects the keyboard: "number", "text" or "point"; the filter limits what can be typed.
     */
    public static OfflineCheckInputDialog createWithInputFilter(String title, String message,
                                                                String type, InputFilter filter, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setType(type)
                .setInputFilter(filter)
                .setListener9(listener)
                .build();
    }

    /**
     * content prefills the field, with the caret placed after it.
     */
    public static OfflineCheckInputDialog createWithContent(String title, String message,
                                                            String content, String type, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setContent(content)
                .setType(type)
                .setListener9(listener)
                .build();
    }

    public static OfflineCheckInputDialog createWithListener(String title, String message,
                                                             boolean isCancelOutside, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable8(isCancelOutside)
                .setListener9(listener)
                .build();
    }

    public static OfflineCheckInputDialog createWithTitleAndListener(String title, String message, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setListener9(listener)
                .build();
    }

    public static OfflineCheckInputDialog createWithMessageAndListener(String message, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setMessage(message)
                .setListener9(listener)
                .build();
    }

    public static OfflineCheckInputDialog createWithCancelableAndListener(String message, boolean isCancelOutside, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setMessage(message)
                .setCancelable8(isCancelOutside)
                .setListener9(listener)
                .build();
    }

    /**
     * cancelText and confirmText replace the button labels only when they are non-empty.
     */
    public static OfflineCheckInputDialog createFull(String message, boolean isCancelOutside, boolean isVisibleCancel, String cancelText, String confirmText, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setMessage(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setCancelable8(isCancelOutside)
                .setShowCancelButton(isVisibleCancel)
                .setListener9(listener)
                .build();
    }

    public static OfflineCheckInputDialog createWithVisibleCancel(String message, boolean isCancelOutside, boolean isVisibleCancel, InputCallback listener) {
        return new OfflineCheckInputDialog.Builder()
                .setMessage(message)
                .setCancelable8(isCancelOutside)
                .setShowCancelButton(isVisibleCancel)
                .setListener9(listener)
                .build();
    }

    /**
     * Collects the dialog options; each setter returns the builder for chaining.
     */
    public static class Builder {
        private String title;
        private String message;
        private InputCallback listener;
        private String content;
        /**
         * Both flags start true, so a dialog is cancelable and shows its cancel button unless told
         * otherwise.
         */
        private boolean visibleCancel = true;
        private boolean cancelable = true;
        private String type;
        private String cancelText;
        private String confirmText;
        private InputFilter inputFilter;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setListener9(InputCallback listener) {
            this.listener = listener;
            return this;
        }


        public Builder setCancelable8(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowCancelButton(boolean isShow) {
            this.visibleCancel = isShow;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }
        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }
        public Builder setInputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }
        /**
         * Creates a fresh dialog on every call. The Bundle keys written here must match those read
         * in onActivityCreated.
         */
        public OfflineCheckInputDialog build() {
            OfflineCheckInputDialog loader = new OfflineCheckInputDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", visibleCancel);
            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);
            loader.setArguments(bundle);
            assignListener(loader, listener);
            assignFilter(loader, inputFilter);
            return loader;
        }

        /**
         * Builds a new dialog each time, so repeated calls show separate instances.
         */
        public void show9(FragmentManager fm, String tag) {
            build().show(fm, tag);
        }
    }

    /**
     * Runs after onCreateView, so the bound views exist here. With no arguments nothing is
     * applied, and the flags keep their field values.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Both flags default to true when the key is absent.
        cancelable = bundle.getBoolean("cancelable", true);
        visibleCancel = bundle.getBoolean("isVisibleCancel", true);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            // A hint shows only while the field is empty.
            messageView.setHint(message);
        }
        if (!TextUtils.isEmpty(content)) {
            messageView.setText(content);
            messageView.setSelection(content.length());
        }
        if(inputFilter!=null){
            // Replaces any filters set in the layout with this single filter.
            messageView.setFilters(new InputFilter[]{inputFilter});
        }
        // An unrecognised type leaves the layout's input type. "point" adds the decimal flag to
        // numbers, so "3.5" can be typed.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TextUtils.equals("point", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // The divider is hidden along with the cancel button, so no stray line remains beside the
        // confirm button.
        if (!visibleCancel) {
            cancelButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        // setCancelable stops back and outside taps; onKey also consumes back and escape as key
        // events.
        setCancelable(cancelable);
        ///聚焦输入框
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(messageView!=null){
                    messageView.requestFocus();
                }
                if(getContext()!=null){
                    InputMethodManager inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(inputManager!=null)
                    {
                        inputManager.showSoftInput(messageView,0);
                    }
                }

            }
        }, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog frameless, using the DialogNoFrame style.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // This class implements all three listeners, so it registers itself on the dialog.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back and escape do nothing when not cancelable;
        // every other key returns false and passes through.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handles fragment cleanup; then the optional listener from setListener2 is
        // notified.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.offline_check_dialog_input, container, false);
        // Minimum width is 86% of the physical screen width in integer arithmetic; for example,
        // 1080 px gives 1080*86/100 = 928 px.
        inflate.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        titleView = inflate.findViewById(R.id.tv_title);
        messageView = inflate.findViewById(R.id.tv_message);
        lineView = inflate.findViewById(R.id.line);
        cancelButton = inflate.findViewById(R.id.btnCancel);
        confirmButton = inflate.findViewById(R.id.btnConfirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the dialog dismisses either way.
                if (getListener(OfflineCheckInputDialog.this) != null) {
                    getListener(OfflineCheckInputDialog.this).onCancel();
                }
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener(OfflineCheckInputDialog.this) != null) {
                    // Passes the raw field text, which may be empty and is not trimmed.
                    getListener(OfflineCheckInputDialog.this).onInput(messageView.getText().toString());
                }
                dismiss();
            }
        });

        return inflate;
    }


    /**
     * Replaces the Builder's callback. The click handlers fetch it through getListener at click
     * time, so the change applies to the next click.
     */
    public void setListener(InputCallback listener) {
        this.listener = listener;
    }

    /**
     * The dismiss listener can only be set here; the Builder has no option for it.
     */
    public void setListener2(DialogEventListener listener) {
        this.dismissListener = listener;
    }

    public static InputCallback getListener(OfflineCheckInputDialog instance) {
        return instance.listener;
    }

}
