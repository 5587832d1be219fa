/*
 * A centered, frameless payment-choice dialog showing a title, a formatted amount and two options.
 * create stores the title, amount and needPass in the arguments, which onCreate reads back, while
 * the listener is assigned directly. onViewCreated finds the views and calls initData, which sets
 * the texts and attaches the click handlers. The tv_pwd option reports "1" and the scan option
 * reports "0" to onSuccess, and both then dismiss.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.CancelListener;
import app.format.AmountFormatter;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

public class PosSelectPassDialog extends BaseDialogFragment {
    private CancelListener resultListener;
    private TextView titleView, priceView, passView, scanView;
    private String title, value;
    /**
     * Chooses between two fixed labels for the tv_pwd option; it is false when the argument is
     * missing.
     */
    private boolean needPass;

    public static PosSelectPassDialog create(String title, String value, boolean needPass, CancelListener listener) {
        PosSelectPassDialog dialog = new PosSelectPassDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("value", value);//金额
        bundle.putBoolean("needPass", needPass);
        dialog.setArguments(bundle);
        // The listener stays outside the Bundle, so a re-created dialog still closes on either tap
        // but reports nothing.
        dialog.resultListener = listener;
        return dialog;
    }

    public void initData() {
        titleView.setText(title);
        // The second argument is true here, whereas PosSelectCardOrScanDialog passes false for the
        // same amount field.
        priceView.setText(AmountFormatter.formatHundredthOption(value, true));
        passView.setText(needPass ? "输入密码" : "免密支付");
        passView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.onSuccess("1");
                }
                // dismissAllowingStateLoss closes the dialog even if the host's state has already
                // been saved; the scan option below does the same.
                dismissAllowingStateLoss();
            }
        });
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.onSuccess("0");
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            value = bundle.getString("value");
            needPass = bundle.getBoolean("needPass");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_select_pass, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        priceView = view.findViewById(R.id.price);
        passView = view.findViewById(R.id.tv_pwd);
        scanView = view.findViewById(R.id.tv_scan);
        initData();
    }
}
