/*
 * Shows an input dialog for a main value, entered by typing or scanning, with an optional second
 * field for an amount. Static factories fill a Builder that stores texts, input type, button
 * options and the cancelable flag in the arguments bundle, while the listener and InputFilter are
 * set directly on the instance. onCreateView only looks up views; onActivityCreated applies the
 * arguments, opens the soft keyboard and attaches the click handlers. Confirm checks the required
 * fields before calling ResultListener.onResult, and scans come back through the event bus tagged
 * "result".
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.callback.ResultListener;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.DialogEventListener;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.R;
import com.quarinex.router.Router;

import app.format.ToastUtils2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PosPaySacanInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Main field: its hint and label come from the "message" argument, and its text can be
     * prefilled from "content".
     */
    public EditText messageInput;
    /**
     * Second field, shown through secondaryLayout only when message1 is non-empty.
     */
    public EditText amountInput;
    public LinearLayout secondaryLayout;
    public ImageView scanButton;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;
    public View divider;
    /**
     * Set by Builder.build directly and not through the bundle.
     */
    private InputFilter inputFilter;
    public TextView labelView;

    private boolean cancelable;

    private ResultListener listener;
    /**
     * Replaced by the "isVisibleCancel" argument in onActivityCreated.
     */
    private boolean cancelVisible;
    private DialogEventListener dismissListener;

    /**
     * The only factory that prefills the input with content; type chooses the keyboard.
     */
    public static PosPaySacanInputDialog createFull(String title, String message, String content, String type, ResultListener listener) {

        Builder builder = new Builder();
        return builder.setTitle(title)
                .setMessage(message)
                .setType(type)
                .setContent(content)
                .setListener(listener)
                .build();
    }

    /**
     * @param title    dialog的title
     * @param message  主提示语
     * @param message1 第二句话的提示语
     */
    public static PosPaySacanInputDialog createWithMessage1(String title, String message, String message1, boolean cancelable, ResultListener listener) {
        // Setting message1 makes the amount row visible, and required on confirm.
        Builder builder = new Builder();
        return builder.setTitle(title)
                .setMessage(message)
                .setMessage1(message1)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithMessageListener(String title, String message, ResultListener listener) {
        Builder builder = new Builder();
        return builder.setTitle(title)
                .setMessage(message)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithMessageCancelable(String title, String message, boolean cancelable) {
        Builder builder = new Builder();
        return builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .build();
    }

    public static PosPaySacanInputDialog createWithContent(String message, ResultListener listener) {
        Builder builder = new Builder();
        return builder.setMessage(message)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithContentCancelable(String message, boolean cancelable, ResultListener listener) {
        Builder builder = new Builder();
        return builder.setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    /**
     * The only factory that sets custom button labels; a null or empty label keeps the layout's
     * text.
     */
    public static PosPaySacanInputDialog createWithAllOptions(String message, boolean cancelable, boolean isVisibleCancel, String cannelText, String confirmText, ResultListener listener) {
        Builder builder = new Builder();
        return builder.setMessage(message)
                .setConfirmText(confirmText)
                .setCancelText(cannelText)
                .setCancelable(cancelable)
                .setCancelVisible(isVisibleCancel)
                .setListener(listener)
                .build();
    }


    public static PosPaySacanInputDialog createWithCancelOptions(String message, boolean cancelable, boolean isVisibleCancel, ResultListener listener) {
        Builder builder = new Builder();
        return builder.setMessage(message)
                .setCancelable(cancelable)
                .setCancelVisible(isVisibleCancel)
                .setListener(listener)
                .build();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The check uses trimmed text, so an entry of only spaces counts as empty and shows a
        // toast without closing.
        if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
            ToastUtils2.show(getContext(), "请输入原单信息");
            return;
        }
        // The amount is required only while its row is visible, that is, when message1 was set.
        // With message1 null, an empty amount is accepted.
        if (secondaryLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(amountInput.getText().toString().trim())) {
            ToastUtils2.show(getContext(), "请输入原单支付金额");
            return;
        }
        // Both values are passed untrimmed; the amount is "" when its row is hidden and untouched.
        if (listener != null && !TextUtils.isEmpty(messageInput.getText().toString().trim()))
            listener.onResult(messageInput.getText().toString(), amountInput.getText().toString(), false
            );
        dismiss();
    }

    private void openScanner(View v) {
        // The "result" tag is what onEventMainThread matches, which keeps this dialog apart from
        // the query dialog's "ddh" scans.
        Router.getInstance().build("commonscan").withString("callbackName", "result").navigation(getContext());
    }

    public static PosPaySacanInputDialog createWithMessage(String message) {
        Builder builder = new Builder();
        return builder.setMessage(message)
                .build();
    }

    public static PosPaySacanInputDialog createWithTitle(String title, String message) {
        Builder builder = new Builder();
        return builder.setTitle(title)
                .setMessage(message)
                .build();
    }

    /**
     * The filter applies to the main input only.
     */
    public static PosPaySacanInputDialog createWithFilter(String title, String message, String type, InputFilter filter, ResultListener listener) {
        Builder builder = new Builder();
        return builder.setTitle(title)
                .setMessage(message)
                .setType(type)
                .setInputFilter(filter)
                .setListener(listener)
                .build();
    }

    /**
     * A value set here is replaced when onActivityCreated reads "isVisibleCancel", which build
     * always writes; Builder.setCancelVisible is the setting that takes effect.
     */
    public PosPaySacanInputDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Every factory goes through build, which always sets arguments. Without them the views
        // keep layout defaults and the buttons get no click handlers, since those are attached at
        // the end of this method.
        if (args == null) {
            return;
        }
        String title = args.getString("title");
        String message = args.getString("message");
        String message1 = args.getString("message1");
        String content = args.getString("content");
        String type = args.getString("type");

        String cancleText = args.getString("cancelText");
        String confirmText = args.getString("confirmText");
        // A null or empty message1 hides the row, which also drops the amount requirement in
        // onConfirmClick.
        secondaryLayout.setVisibility(TextUtils.isEmpty(message1) ? View.GONE : View.VISIBLE);

        cancelable = args.getBoolean("cancelable", true);
        cancelVisible = args.getBoolean("isVisibleCancel", true);
        // 标题赋值
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageInput.setHint(message);
            // The label is the hint with the "请输入" prefix removed plus a full-width colon, so a
            // hint of "请输入订单号" becomes "订单号：".
            labelView.setText(message.replace("请输入", "") + "：");
        }
        if (!TextUtils.isEmpty(message1)) {
            amountInput.setHint(message1);
        }
        if (!TextUtils.isEmpty(content)) {
            messageInput.setText(content);
            // Places the cursor after the prefilled text so that typing appends to it.
            messageInput.setSelection(content.length());
        }

        if (inputFilter != null) {
            // Replaces the input's filter array, so any filters from the layout are discarded.
            messageInput.setFilters(new InputFilter[]{inputFilter});
        }

        if (!TextUtils.isEmpty(type)) {
            // Only "number" and "text" are recognized; any other value leaves the layout's input
            // type.
            if (TextUtils.equals("number", type)) {
                messageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                messageInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        if (!TextUtils.isEmpty(cancleText)) {
            cancelButton.setText(cancleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // The divider is hidden together with the cancel button, so confirm stands alone.
        if (!cancelVisible) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }


        // Applies the flag to the dialog; onKey also swallows back and escape.
        setCancelable(cancelable);

        // The short delay lets the window attach before the soft keyboard is requested; asking
        // right away is often ignored. The input's own context stays valid if the dialog is
        // dismissed within 100 ms.
        messageInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) messageInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(messageInput, 0);
                }
            }
        }, 100);

        // Handlers are attached here, after the arguments are applied, and not in onCreateView.
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        scanButton.setOnClickListener(this::openScanner);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_dialog_pay_scan_input, container, false);
        // 86% of the screen width with integer division, for example 1080 px → 928.
        v.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);

        labelView = (TextView) v.findViewById(R.id.tv_label);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        messageInput = (EditText) v.findViewById(R.id.tv_message);
        scanButton = (ImageView) v.findViewById(R.id.scan);
        secondaryLayout = (LinearLayout) v.findViewById(R.id.wx_show);
        amountInput = (EditText) v.findViewById(R.id.tv_message_1);
        divider = v.findViewById(R.id.line);
        cancelButton = (TextView) v.findViewById(R.id.btnCancel);
        confirmButton = (TextView) v.findViewById(R.id.btnConfirm);


        return v;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The forward happens after the fragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only events tagged "result" are taken; "ddh" or a null tag is ignored.
        if (TextUtils.equals("result", event.getH5CallBack())) {
            messageInput.setText(event.getScanResult());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // When cancelable is true, it returns false so every key gets default handling.
        if (!cancelable) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Defaults: cancelable and cancelVisible are both true (the latter set in the constructor),
     * and every string is null.
     */
    public static class Builder {
        private String title;
        private String message;       // 原始提示
        private String message1;   // 第二句话的提示语
        private String content;
        private String type;
        private boolean cancelable = true;

        private String cancelText;
        private String confirmText;
        private boolean cancelVisible;
        private ResultListener listener;
        private InputFilter inputFilter;

        public Builder() {
            this.cancelVisible = true;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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

        public Builder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }

        public PosPaySacanInputDialog build() {
            PosPaySacanInputDialog dialog = new PosPaySacanInputDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("message1", message1);
            args.putString("content", content);
            args.putString("type", type);
            args.putBoolean("cancelable", cancelable);
            // Stored under "isVisibleCancel", the key that onActivityCreated reads.
            args.putBoolean("isVisibleCancel", cancelVisible);
            args.putString("cancelText", cancelText);
            args.putString("confirmText", confirmText);
            dialog.setArguments(args);
            dialog.setListener(listener);
            // The filter and listener are set as fields, so only this returned instance holds
            // them.
            dialog.inputFilter = inputFilter;
            return dialog;
        }

        public void showDialog(FragmentManager manager, String tag) {
            build().show(manager, tag);
        }
    }

}
