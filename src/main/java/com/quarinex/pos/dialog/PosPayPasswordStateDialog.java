/*
 * Shows a bottom-anchored, full-width password entry dialog whose PayPasswordView takes its input
 * from an on-screen NumberKeyboardView. onViewCreated wires the views together: each password
 * value the view reports is stored and forwarded to PasswordListener, the close icon calls
 * BackListener and then dismisses, and the back key is swallowed. An optional "title" argument set
 * by newInstanceWithTitle replaces the layout's title text. Both listeners are read only when an
 * event happens, so they can be set any time before the user acts.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.view.keyboard.NumberKeyboardView;
import com.quarinex.pos.view.keyboard.OnPasswordChangedListener;
import com.quarinex.pos.view.keyboard.PayPasswordView;

/**
 * 密码确认弹窗
 */
public class PosPayPasswordStateDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Looked up and made visible in onViewCreated.
     */
    private LinearLayout contentLayout;

    private NumberKeyboardView keyboardView;
    private PayPasswordView passwordView;
    private PasswordListener passwordListener;
    private BackListener backListener;
    /**
     * Holds the last value passed through onPasswordChanged, so it is updated on every change and
     * not only when the entry is complete.
     */
    private String password;


    /**
     * Works only after onViewCreated has assigned passwordView; called earlier, passwordView is
     * still null.
     */
    public void clearPassword(){
        passwordView.clear();
    }

    public interface PasswordListener {
        void onPasswordComplete(String pwd);
    }

    public interface BackListener {
        void onClose();
    }

    /**
     * Creates the dialog without arguments, so the title keeps the layout's text.
     */
    public static PosPayPasswordStateDialog getInstance() {
        PosPayPasswordStateDialog fragment = new PosPayPasswordStateDialog();
        return fragment;
    }

    public static PosPayPasswordStateDialog newInstanceWithTitle(String str) {
        PosPayPasswordStateDialog fragment = new PosPayPasswordStateDialog();
        Bundle args = new Bundle();
        // This key must match the "title" lookup in onViewCreated.
        args.putString("title", str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener. The back callback runs
        // before dismiss, so the caller is told about the close first.
        if (v.getId() == R.id.close) {
            if (backListener != null) {
                backListener.onClose();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Without a window there is nothing to position, so the plain dialog is returned as it is.
        if (dialog.getWindow() == null) {
            return dialog;
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Anchors the window to the bottom, and onWindowAttributesChanged applies the edited
        // params. Taps outside are then blocked, which leaves the close icon as the only way to
        // close it by touch.
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_dialog_paypwd, container, false);

        // The minimum width is the full screen width, for example 1080 px on a 1080-pixel-wide
        // display, so the sheet spans edge to edge.
        v.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels);

        return v;
    }

    public void initData() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes BACK events whose repeat count is zero, which covers the normal press and its
        // release, so back does not close the dialog. Held-key repeats and all other keys return
        // false and get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Dialog dialog = getDialog();
        ImageView ivClose = (ImageView) v.findViewById(R.id.close);
        passwordView = (PayPasswordView) v.findViewById(R.id.password);
        ivClose.setOnClickListener(this);
        dialog.setOnKeyListener(this);

        passwordView.setOnPasswordChangedListener(new OnPasswordChangedListener() {
            @Override
            public void onPasswordChanged(String pwd) {
                // Each change report is forwarded as it arrives; any check on the password's
                // length is left to the listener.
                password = pwd;
                if(passwordListener != null){
                    passwordListener.onPasswordComplete(password);
                }
            }
        });

        keyboardView = (NumberKeyboardView) v.findViewById(R.id.number_keyboard);
        // Binds the keyboard so that its key presses feed the password view.
        passwordView.setKeyboardView(keyboardView);

        contentLayout = (LinearLayout) v.findViewById(R.id.ll_content);
        contentLayout.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        if(getArguments() != null){
            String title = getArguments().getString("title");
            // A null or empty title leaves the layout's default text.
            if(!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }
        }

    }
    public void setOnBackListener(BackListener listener){
        this.backListener = listener;
    }

    /**
     * Returns this so the call can be chained after getInstance or newInstanceWithTitle.
     */
    public PosPayPasswordStateDialog setPasswordListener(PasswordListener listener){
        this.passwordListener = listener;
        return this;
    }


}
