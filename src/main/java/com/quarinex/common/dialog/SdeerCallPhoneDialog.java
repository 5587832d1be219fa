/*
 * Bottom-sheet dialog that shows one phone number and opens the system dialer for it. newInstance
 * stores the number in the arguments under KEY_PHONE and keeps the optional listener in a field.
 * readArguments reads the number back; when it is empty, it shows a toast and dismisses. bindData
 * puts the number into the text view. Tapping the number runs the listener and then starts
 * ACTION_DIAL, while the cancel view only dismisses.
 */
package com.quarinex.common.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.format.ToastUtils2;

import com.quarinex.common.R;

/**
 * 拨打电话dialog
 */
public class SdeerCallPhoneDialog extends BaseBottomSheetDialog {

    public static final String KEY_PHONE = "key_phone";
    private TextView phoneView;
    private String phone;
    private View.OnClickListener listener;

    @Override
    public void bindData(Bundle savedInstanceState) {
        phoneView.setText(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_phone;
    }

    @Override
    public void initView(View contentView) {
        phoneView = contentView.findViewById(R.id.tv_phone);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first; the dialer opens whether or not a listener was
                // set.
                if (listener != null) {
                    listener.onClick(v);
                }
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                getActivity().startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    public static SdeerCallPhoneDialog newInstance(String phone) {
        return newInstance(phone, null);
    }

    /**
     * The listener lives in a field rather than the arguments Bundle, so a fragment recreated by
     * the system comes back without it.
     */
    public static SdeerCallPhoneDialog newInstance(String phone, View.OnClickListener listener) {
        SdeerCallPhoneDialog dialog = new SdeerCallPhoneDialog();
        dialog.setListener(listener);
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void readArguments(Bundle data) {
        phone = getArguments().getString(KEY_PHONE);
        // Covers both a missing key (null) and an empty string.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.d(getContext(), "电话号码为空");
            dismiss();
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}
