/*
 * A frameless search-entry dialog fragment with one edit field, an optional title, cancel and
 * confirm buttons, and a scan icon. Settings flow from the nested Builder, or the static create
 * shortcuts that wrap it, into an argument Bundle. onActivityCreated reads that Bundle back to
 * fill the views that onCreateView located, while the result listener and input filter are handed
 * over directly instead. Entered text reaches the CancelListener by three routes: the confirm
 * button, the keyboard search action, and KeyHandler calling onSearchSubmit from key events that
 * onKey forwards. All three routes end in dismiss, and the cancelable flag decides whether Back
 * and Escape are swallowed.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.callback.CancelListener;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.DialogEventListener;
import com.quarinex.pos.R;
import com.quarinex.router.Router;

import scanner.KeyHandler;

public class PosSearchDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, KeyHandler.SearchListener,
        DialogInterface.OnShowListener {

    /**
     * View references are assigned in onCreateView and stay null until then; onActivityCreated
     * relies on them already being set.
     */
    public TextView titleView;
    public EditText messageView;
    public View dividerView;
    private ImageView scanIcon;
    /**
     * Filled from the arguments in onActivityCreated, where a missing key reads as true.
     */
    private boolean cancelVisible;
    /**
     * Receives onSuccess with the entered text or onCancel. It is set by Builder.build through
     * setListener and kept outside the arguments, so a dialog the framework rebuilds from its
     * Bundle starts without one.
     */
    private CancelListener resultListener;
    /**
     * Read from the arguments, defaulting to true. When false, onKey consumes Back and Escape, and
     * setCancelable(false) is applied to the dialog.
     */
    private boolean cancelable;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Optional extra dismiss callback, set through setListener2 and invoked after the base class
     * has handled onDismiss.
     */
    private DialogEventListener dismissListener;
    /**
     * Created in onActivityCreated before the arguments are checked, so it exists even when no
     * arguments were supplied.
     */
    private KeyHandler keyHandler;
    /**
     * Assigned directly by Builder.build rather than stored in the arguments. onActivityCreated
     * makes it the edit field's only filter, replacing any filters from the layout.
     */
    private InputFilter inputFilter;

    /**
     * Public no-arg constructor for framework re-creation; settings are expected to arrive through
     * setArguments, which Builder.build does.
     */
    public PosSearchDialog() {
    }


    /**
     * Each create shortcut is a fixed Builder chain. Anything not set keeps the Builder defaults:
     * cancelable, cancel button visible, null texts, and no listener or filter.
     */
    public static PosSearchDialog createWithMessage(String message) {
        return new Builder()
                .setMessage(message)
                .build();
    }

    public static PosSearchDialog createWithTitle(String title, String message) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
    }

    public static PosSearchDialog createWithMessageListener(String message, CancelListener listener) {
        return new Builder()
                .setMessage(message)
                .setResultListener(listener)
                .build();
    }

    public static PosSearchDialog createWithMessageCancelable(String message, boolean cancelable, CancelListener listener) {
        return new Builder()
                .setMessage(message)
                .setCancelable(cancelable)
                .setResultListener(listener)
                .build();
    }

    /**
     * The only shortcut that sets button labels. A null or empty label leaves the layout's text
     * unchanged, because onActivityCreated skips empty strings.
     */
    public static PosSearchDialog createWithOptions(String message, boolean cancelable, boolean cancelVisible,
                                                    String cancelText, String confirmText,
                                                    CancelListener listener) {
        return new Builder()
                .setMessage(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setCancelable(cancelable)
                .setCancelVisible(cancelVisible)
                .setResultListener(listener)
                .build();
    }

    public static PosSearchDialog createWithCancelable(String title, String message, boolean cancelable) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .build();
    }

    public static PosSearchDialog createWithCancelableListener(String title, String message, boolean cancelable, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setResultListener(listener)
                .build();
    }

    public static PosSearchDialog createWithCancelOptions(String message, boolean cancelable, boolean cancelVisible,
                                                          CancelListener listener) {
        return new Builder()
                .setMessage(message)
                .setCancelable(cancelable)
                .setCancelVisible(cancelVisible)
                .setResultListener(listener)
                .build();
    }

    public static PosSearchDialog createWithListener(String title, String message, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setResultListener(listener)
                .build();
    }


    public static PosSearchDialog createWithDetails(String title, String message, String content, String type, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setContent(content)
                .setType(type)
                .setResultListener(listener)
                .build();
    }

    /**
     * Applies an input filter without prefilled content. type must be "number" or "text" to change
     * the keyboard; any other value keeps the layout's input type.
     */
    public static PosSearchDialog createFull(String title, String message, String type, InputFilter filter, CancelListener listener) {
        return new Builder()
                .setTitle(title)
                .setMessage(message)
                .setType(type)
                .setInputFilter(filter)
                .setResultListener(listener)
                .build();
    }

    /**
     * The listener is told before dismiss is called; with no listener the dialog simply closes.
     */
    private void onCancelClick(View v) {
        if (resultListener != null) {
            resultListener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The emptiness check uses the trimmed text, but the listener gets the untrimmed text. For
        // example, "  42 " is passed as "  42 ", while "   " skips the callback and only
        // dismisses.
        if (!(resultListener == null || TextUtils.isEmpty(messageView.getText().toString().trim()))) {
            resultListener.onSuccess(messageView.getText().toString());
        }
        dismiss();
    }

    /**
     * onActivityCreated reassigns cancelVisible from the arguments, so a value set here is
     * replaced when that callback runs.
     */
    public PosSearchDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    /**
     * Called by KeyHandler once it has collected input from forwarded key events. The gate checks
     * the submitted content, while the value handed to the listener is the edit field's current
     * text. The dialog dismisses whether or not the listener fires.
     */
    @Override
    public void onSearchSubmit(String content) {
        if (!(resultListener == null || TextUtils.isEmpty(content))) {
            resultListener.onSuccess(messageView.getText().toString());
        }
        dismiss();
    }

    /**
     * Applies the argument Bundle to the views found in onCreateView and wires every listener.
     * With no arguments it returns right after creating the KeyHandler, leaving the title, field
     * and buttons as the layout defines them, with no click, editor or scan handlers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyHandler = new KeyHandler(this);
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
        // Both flags default to true when their keys are absent, matching the Builder defaults.
        cancelable = bundle.getBoolean("cancelable", true);
        cancelVisible = bundle.getBoolean("isVisibleCancel", true);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // message is used only as a hint; prefilled text comes from content.
        if (!TextUtils.isEmpty(message)) {
            messageView.setHint(message);
        }
        if (!TextUtils.isEmpty(content)) {
            messageView.setText(content);
            // Places the cursor at the end of the prefilled text; for example, content "1234" puts
            // the selection at 4.
            messageView.setSelection(content.length());
        }
        if (inputFilter != null) {
            messageView.setFilters(new InputFilter[]{inputFilter});
        }
        if (!TextUtils.isEmpty(type)) {
            // Only the exact strings "number" and "text" switch the input type; other values keep
            // the layout's setting.
            if (TextUtils.equals("number", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // The divider is hidden and shown together with the cancel button.
        if (!cancelVisible) {
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
        // Passes the flag to the dialog fragment, which governs cancellation by outside touch and
        // Back; onKey also checks it for Back and Escape.
        setCancelable(this.cancelable);

        messageView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action behaves like the confirm button: non-blank text goes
                // to onSuccess, the dialog closes, and the action is reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!(resultListener == null || TextUtils.isEmpty(messageView.getText().toString().trim()))) {
                        resultListener.onSuccess(messageView.getText().toString());
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Focus and the soft keyboard are requested 100 ms later instead of inline; showSoftInput
        // gets flag 0, meaning no extra show flags.
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageView != null) {
                    messageView.requestFocus();
                }
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(messageView, 0);
                }
            }
        }, 100);

        cancelButton.setOnClickListener((view) -> onCancelClick(view));
        confirmButton.setOnClickListener((view) -> onConfirmClick(view));

        scanIcon.setOnClickListener((view) -> onScanClick(view));

    }

    /**
     * Opens the "commonscan" route with callbackName "zpQuery". This dialog stays open, and
     * nothing here consumes the scan result.
     */
    private void onScanClick(View view) {
        Router.getInstance().build("commonscan").withString("callbackName", "zpQuery").navigation(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the frameless style before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog sends its key, dismiss and show events to this fragment, which is how
        // hardware key input reaches KeyHandler.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_search, container, false);
        // Minimum width is 86% of the full display width in pixels, using integer division; for
        // example, 1080 px gives 1080 * 86 / 100 = 928 px.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        dividerView = view.findViewById(R.id.line);
        cancelButton = view.findViewById(R.id.btnCancel);
        confirmButton = view.findViewById(R.id.btnConfirm);
        scanIcon = view.findViewById(R.id.iv_scan);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the base class finishes its dismiss handling before the extra
        // listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setListener(CancelListener listener) {
        this.resultListener = listener;
    }

    /**
     * Sets the dismiss callback, which is separate from the result listener set by setListener.
     */
    public void setListener2(DialogEventListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // When not cancelable, Back and Escape are consumed here, so the dialog stays open and
        // KeyHandler never sees them.
        if (!cancelable
                && (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        // key presses go to the scan handler, which reports finished input via onSearchSubmit
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyHandler.handleKeyEvent(keyCode, event);
        }
        // Returning false lets the dialog process the key normally after KeyHandler has seen it,
        // so forwarding never blocks default handling.
        return false;
    }

    /**
     * Registered in onCreateDialog, but does nothing.
     */
    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Collects options and packs them into the argument Bundle under the keys onActivityCreated
     * reads; the listener and filter bypass the Bundle. By default the dialog is cancelable and
     * the cancel button is visible.
     */
    public static class Builder {

        private boolean cancelVisible = true;
        private boolean cancelable = true;
        private CancelListener resultListener;
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;
        private String type;
        private String content;
        private InputFilter inputFilter;

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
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

        public Builder setResultListener(CancelListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        /**
         * Key names here must match those read in onActivityCreated, including "isVisibleCancel"
         * for the cancel-button flag. Null strings are stored as null and later ignored, because
         * the dialog checks them with TextUtils.isEmpty.
         */
        public PosSearchDialog build() {
            PosSearchDialog dialog = new PosSearchDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);
            dialog.setArguments(bundle);
            dialog.setListener(resultListener);
            dialog.inputFilter = inputFilter;
            return dialog;
        }

        /**
         * Builds a fresh dialog on each call and shows it at once. The instance isn't returned, so
         * afterwards it can only be found through the FragmentManager tag.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            build().show(fragmentManager, tag);
        }
    }

}
