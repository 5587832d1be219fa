/*
 * A centered, frameless dialog that shows a title and a formatted amount and offers two choices,
 * reported to the CancelListener as codes: "1" from the tv_pwd entry and "2" from the scan entry.
 * Title and amount travel in the argument Bundle and are read in onCreate, while the listener is
 * assigned directly. onViewCreated finds the views and calls initData, which fills and wires them.
 * The close icon dismisses without notifying the listener.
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

public class PosSelectCardOrScanDialog extends BaseDialogFragment {
    /**
     * Set only by create and not saved in the arguments, so a re-created instance has no listener
     * and its choices just dismiss.
     */
    private CancelListener resultListener;
    private TextView titleView, priceView, passView, scanView;
    private String title, value;


    public static PosSelectCardOrScanDialog create(String title, String value, CancelListener listener) {
        PosSelectCardOrScanDialog dialog = new PosSelectCardOrScanDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("value", value);//金额
        dialog.setArguments(bundle);
        dialog.resultListener = listener;
        return dialog;
    }

    /**
     * Each choice calls onSuccess with its code before dismissing. dismissAllowingStateLoss closes
     * the dialog even after the host has saved its state.
     */
    private void onPassClick(View v) {
        if (resultListener != null) {
            resultListener.onSuccess("1");
        }
        dismissAllowingStateLoss();
    }

    private void onScanClick(View v) {
        if (resultListener != null) {
            resultListener.onSuccess("2");
        }
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Must run after onViewCreated has assigned the views, otherwise they are null.
     */
    public void initData() {
        titleView.setText(title);
        priceView.setText(AmountFormatter.formatHundredthOption(value, false));

        passView.setOnClickListener((view) -> onPassClick(view));
        scanView.setOnClickListener((view) -> onScanClick(view));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            value = bundle.getString("value");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_select_card_or_sacn, container, false);
        // Centers the dialog window on screen.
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
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        initData();
    }
}
