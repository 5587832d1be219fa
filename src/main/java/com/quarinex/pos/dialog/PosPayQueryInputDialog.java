/*
 * Shows an input dialog where the user types or scans a value and then confirms or cancels through
 * a ResultListener. Builder or newInstance packs the title, hint text and cancelable flag into the
 * arguments bundle and sets the listener directly on the instance. onCreateView inflates the
 * layout and wires the buttons, and onActivityCreated then applies the arguments. The dialog stays
 * registered with the event bus from onCreate to onDestroy: the scan button opens the "commonscan"
 * route tagged "ddh", and a matching LSScanToH5Event writes the scanned text into the input. When
 * the dialog is not cancelable, the back and escape keys are swallowed.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.callback.ResultListener;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.R;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PosPayQueryInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * These public view fields are assigned in onCreateView and are null before it runs.
     */
    public EditText contentInput;
    public TextView titleView;
    public ImageView scanButton;
    public TextView commitButton;
    public TextView cancelButton;

    /**
     * Mirrors the "cancelable" argument; onKey reads it to decide whether back and escape are
     * swallowed.
     */
    private boolean cancelable;

    private ResultListener listener;

    /**
     * A shortcut over Builder, equivalent to chaining its four setters and calling build.
     */
    public static PosPayQueryInputDialog newInstance(String title,String content, boolean cancelable, ResultListener listener) {

        return new Builder()
                .setTitle(title)
                .setContent(content)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }


    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the title, hint and cancel settings keep the layout defaults.
        if (args == null) {
            return;
        }
        String title = args.getString("title");
        String content = args.getString("content");
        // The default of true matches Builder's default.
        cancelable = args.getBoolean("cancelable", true);

        titleView.setText(title);
        // The "content" argument becomes the hint and not prefilled text, so commit returns only
        // what the user typed or scanned.
        contentInput.setHint(content);

        // Applies the flag to the dialog itself; onKey additionally swallows back and escape.
        setCancelable(cancelable);
    }

    private void openScanner(View v) {
        // The "ddh" callbackName is the tag that onEventMainThread matches. The other scan dialog
        // uses "result", so each dialog receives only its own scans.
        Router.getInstance().build("commonscan").withString("callbackName", "ddh").navigation(getContext());
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            // The listener is optional; dismiss runs either way.
            listener.onCancel();
        }
        dismiss();
    }

    private void onCommitClick(View view) {
        // Like cancel, a missing listener is skipped and the dialog just closes. Empty input is
        // passed on as an empty string.
        if (listener != null) {
            listener.onResult(contentInput.getText().toString(),"",false);
        }
        dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps scan events arriving while
        // the scanner screen covers this dialog.
        EventBusHelper.register(this);
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The key, dismiss and show callbacks are attached here because the dialog exists only
        // from this point.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_scan_dialog, container, false);
        // The minimum width is 86% of the screen width using integer math: 1080 px gives
        // 1080*86/100 = 928.
        v.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);

        titleView = (TextView) v.findViewById(R.id.title);
        contentInput = (EditText) v.findViewById(R.id.content);
        scanButton = (ImageView) v.findViewById(R.id.scan);
        cancelButton = (TextView) v.findViewById(R.id.cancle);
        commitButton = (TextView) v.findViewById(R.id.commit);

        // Method references route each button's clicks to its private handler.
        scanButton.setOnClickListener(this::openScanner);
        cancelButton.setOnClickListener(this::onCancelClick);
        commitButton.setOnClickListener(this::onCommitClick);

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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // TextUtils.equals is null-safe, so events without a callback name are ignored.
        if (TextUtils.equals("ddh", event.getH5CallBack())) {
            // Replaces whatever the user had typed.
            contentInput.setText(event.getScanResult());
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
     * Collects the options and packs them into the arguments bundle; cancelable defaults to true.
     */
    public static class Builder {
        private String title;
        private String content;
        private boolean cancelable = true;
        private ResultListener listener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public PosPayQueryInputDialog build() {
            PosPayQueryInputDialog dialog = new PosPayQueryInputDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putBoolean("cancelable", cancelable);
            dialog.setArguments(args);
            // The listener goes into a field and not the bundle, so only the returned instance
            // holds it.
            dialog.setListener(listener);
            return dialog;
        }

        public void showDialog(FragmentManager manager, String tag) {
            // Builds a new dialog on each call and shows it under the given tag.
            build().show(manager, tag);
        }
    }

}
