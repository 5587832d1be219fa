/*
 * Builds and runs the hand discount dialog. newInstance packs its settings into the arguments
 * bundle and keeps the callback in a field; onActivityCreated fills the views from those
 * arguments; confirm validates the input through the static check, then passes the result to the
 * callback and dismisses. The second newInstance wraps an older listener: it converts its yuan
 * base to fen, forwards to the first, and turns the fen or rate answer back into a yuan amount
 * after discount. The views found in onCreateView must exist before onActivityCreated and confirm
 * use them.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.model.DiscountResult;

import java.math.BigDecimal;

import app.format.AmountFormatter;
import app.format.ToastUtils2;

/**
 * Hand discount of a goods line or of the whole order: either a rate (折扣, percent of the
 * price, 0-100) or the amount after discount (折后价, in yuan, at most the amount before it),
 * with an optional reason and, where points are allowed, whether the discounted goods still earn
 * points. The callback gets the mode (0 rate, 1 amount), the rate in percent or the amount in fen,
 * the points choice and the reason.
 */
public class PosDiscountDialog extends BaseDialogFragment {

    public interface DiscountCallback {
        /**
         * @param flag      0: rate, 1: amount after discount
         * @param discount  rate in percent ("85"), or amount after discount in fen ("2500")
         * @param scoreFlag the discounted goods still earn points
         * @param reasonCode the discount reason's code (may be empty)
         * @param reasonName the discount reason as typed (may be empty)
         * @param source    the source given to newInstance
         */
        void onDiscount(int flag, String discount, boolean scoreFlag, String reasonCode, String reasonName, String source);
    }

    /** The older form of the callback (the virtual-service sale): the dialog and the result. */
    public interface DiscountListener {
        void onCancel(Dialog dialog);

        void onResult(Dialog dialog, DiscountResult result);
    }

    /**
     * callback receives every confirmed result. listener is set only by the older newInstance,
     * which also installs a callback that forwards to it, and only the listener hears the cancel
     * button.
     */
    private DiscountCallback callback;
    private DiscountListener listener;
    private TextView titleView;
    private TextView baseView;
    private RadioButton rateButton;
    private RadioButton amountButton;
    private EditText valueView;
    private EditText reasonView;
    private CheckBox pointsView;

    /**
     * @param mode        0 rate, 1 amount after discount: the mode the dialog opens in
     * @param value       the discount already given (shown in the input)
     * @param source      0 goods line, 1 whole order
     * @param baseAmount  the amount before discount, in fen
     * @param allowPoints 1: the points choice is shown
     * @param reasonMode  1: a reason must be given
     */
    public static PosDiscountDialog newInstance(Context context, int mode, String value, int source, String baseAmount,
                                                int allowPoints, int reasonMode, DiscountCallback callback) {
        PosDiscountDialog dialog = new PosDiscountDialog();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("value", value);
        args.putInt("source", source);
        args.putString("baseAmount", baseAmount);
        args.putInt("allowPoints", allowPoints);
        args.putInt("reasonMode", reasonMode);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    /**
     * The same dialog for a callback in the older form, whose amounts are in yuan (baseAmount, the
     * value shown, and the result's amount after discount).
     */
    public static PosDiscountDialog newInstance(Context context, int mode, String value, int source, String baseAmount,
                                                int allowPoints, int reasonMode, DiscountListener listener) {
        // The yuan base is moved to fen for the first newInstance, e.g. "12.5" becomes "1250". A
        // non-numeric baseAmount throws here.
        BigDecimal base = new BigDecimal(baseAmount);
        // A one-element array lets the lambda reach the dialog, which is only assigned after the
        // call returns.
        PosDiscountDialog[] shown = new PosDiscountDialog[1];
        shown[0] = newInstance(context, mode, value, source, base.movePointRight(2).toPlainString(), allowPoints, reasonMode,
                (flag, discount, scoreFlag, reasonCode, reasonName, from) -> {
                    // Rebuilds the amount after discount in yuan. Mode 1 moves the fen back,
                    // "2500" to "25.00". Mode 0 takes base times rate over 100, 12.5 × 85 / 100 =
                    // 10.625. Dividing by 100 always terminates, so divide cannot throw for a
                    // non-terminating result.
                    String after = flag == 1
                            ? new BigDecimal(discount).movePointLeft(2).toPlainString()
                            : base.multiply(new BigDecimal(discount)).divide(new BigDecimal(100)).toPlainString();
                    listener.onResult(shown[0].getDialog(), new DiscountResult(flag, discount, reasonName, after, null, null));
                });
        shown[0].listener = listener;
        return shown[0];
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_dialog_discount, container, false);
        // The dialog is at least 86% of the screen width, e.g. 928 px on a 1080 px screen, since
        // integer math truncates.
        v.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        titleView = v.findViewById(R.id.tv_title);
        baseView = v.findViewById(R.id.tv_base_amount);
        rateButton = v.findViewById(R.id.rb_rate);
        amountButton = v.findViewById(R.id.rb_amount);
        valueView = v.findViewById(R.id.et_value);
        reasonView = v.findViewById(R.id.et_reason);
        pointsView = v.findViewById(R.id.cb_points);
        // Cancel only reports to the older listener; a DiscountCallback caller hears nothing and
        // just sees the dialog close.
        v.findViewById(R.id.btnCancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel(getDialog());
            }
            dismissAllowingStateLoss();
        });
        v.findViewById(R.id.btnConfirm).setOnClickListener(view -> confirm());
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Source 1 titles the whole order; any other value titles a single goods line.
        titleView.setText(args.getInt("source") == 1 ? "整单折扣" : "单品折扣");
        baseView.setText("原金额：¥" + AmountFormatter.formatHundredth(args.getString("baseAmount")));
        if (args.getInt("mode") == 1) {
            amountButton.setChecked(true);
        } else {
            rateButton.setChecked(true);
        }
        String value = args.getString("value");
        // An empty, "0" or "null" value leaves the input blank rather than showing a zero
        // discount.
        if (!TextUtils.isEmpty(value) && !"0".equals(value) && !"null".equals(value)) {
            valueView.setText(value);
        }
        // Hiding the points box also turns the points choice off, because confirm checks
        // visibility before isChecked.
        pointsView.setVisibility(args.getInt("allowPoints") == 1 ? View.VISIBLE : View.GONE);
    }

    /** Checks the input and hands it over; a wrong input only shows why. */
    public void confirm() {
        Bundle args = getArguments();
        String input = valueView.getText().toString().trim();
        // The radio state picks the rule: with amountButton checked the input is yuan after
        // discount, otherwise it is a rate.
        String error = check(input, amountButton.isChecked(), args.getString("baseAmount"));
        if (error != null) {
            ToastUtils2.show(getContext(), error);
            return;
        }
        String reason = reasonView.getText().toString().trim();
        if (args.getInt("reasonMode") == 1 && TextUtils.isEmpty(reason)) {
            ToastUtils2.show(getContext(), "请输入折扣原因");
            return;
        }
        int flag = amountButton.isChecked() ? 1 : 0;
        // Amount mode sends fen through AmountFormatter.multiplyByHundred. A rate is normalised,
        // "85.50" to "85.5" and "80" to "80"; toPlainString keeps stripTrailingZeros from
        // producing "8E+1".
        String discount = flag == 1 ? AmountFormatter.multiplyByHundred(input) : new BigDecimal(input).stripTrailingZeros().toPlainString();
        if (callback != null) {
            // reasonCode is always empty here. The typed reason goes as reasonName, and the source
            // goes as the text of its number.
            callback.onDiscount(flag, discount, pointsView.getVisibility() == View.VISIBLE && pointsView.isChecked(),
                    "", reason, String.valueOf(args.getInt("source")));
        }
        dismissAllowingStateLoss();
    }

    /**
     * Why a discount input is refused, or null when it is good: a rate must lie in 0-100, an amount
     * after discount between 0 and the amount before it (baseAmount, fen).
     */
    public static String check(String input, boolean amountMode, String baseAmount) {
        BigDecimal value;
        try {
            // Empty or non-numeric text fails the parse and gets the prompt for the current mode.
            value = new BigDecimal(input);
        } catch (Exception e) {
            return amountMode ? "请输入折后金额" : "请输入折扣";
        }
        if (value.signum() < 0) {
            return "折扣不可小于0";
        }
        if (amountMode) {
            BigDecimal base;
            try {
                // The fen base becomes yuan so it can be compared with the input, "2500" to 25. If
                // it cannot be parsed, the upper bound is skipped.
                base = new BigDecimal(baseAmount).divide(new BigDecimal(100));
            } catch (Exception e) {
                base = null;
            }
            // With a base of 25, an input of 25 passes and 25.01 is refused; 0 is allowed.
            if (base != null && value.compareTo(base) > 0) {
                return "折后金额不可大于原金额";
            }
        } else if (value.compareTo(new BigDecimal(100)) > 0) {
            return "折扣不可大于100";
        }
        return null;
    }
}
