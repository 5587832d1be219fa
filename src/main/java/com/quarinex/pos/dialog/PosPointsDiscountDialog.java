/*
 * Asks how many points to use on the order. newInstance writes the prompt from usable and ratio,
 * prefills the previous score and stores the limits. onActivityCreated limits input to whole
 * numbers and wires the buttons. onConfirm validates through the static check before handing the
 * points to the CancelListener.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import java.math.BigDecimal;

import app.callback.CancelListener;
import app.format.ToastUtils2;

/**
 * Points used on the order: at most the usable points (the lower of the member's points and the
 * order's maximum; pointsMax caps it too where set); ratio points make one yuan. The listener
 * gets the points to use.
 */
public class PosPointsDiscountDialog extends PosInputDialog {

    private CancelListener pointsListener;

    public static PosPointsDiscountDialog newInstance(Context context, int pointsMax, String usable, String ratio,
                                                      String scoreAmount, String score, CancelListener listener) {
        PosPointsDiscountDialog dialog = new PosPointsDiscountDialog();
        Bundle args = new Bundle();
        args.putString("title", "积分抵扣");
        args.putString("message", "可用积分" + usable + "，" + ratio + "积分抵1元");
        // A null or "0" previous score leaves the input empty.
        args.putString("content", score == null || "0".equals(score) ? "" : score);
        args.putString("type", "number");
        args.putInt("pointsMax", pointsMax);
        args.putString("usable", usable);
        dialog.setArguments(args);
        dialog.pointsListener = listener;
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // TYPE_CLASS_NUMBER without the decimal flag keeps the keyboard to whole numbers.
        messageView.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmButton.setOnClickListener(this::onConfirm);
        cancelButton.setOnClickListener(v -> {
            if (pointsListener != null) {
                pointsListener.onCancel();
            }
            dismissAllowingStateLoss();
        });
    }

    private void onConfirm(View v) {
        Bundle args = getArguments();
        String input = messageView.getText().toString().trim();
        String error = check(input, args.getString("usable"), args.getInt("pointsMax"));
        if (error != null) {
            ToastUtils2.show(getContext(), error);
            return;
        }
        if (pointsListener != null) {
            // The text is normalised through BigDecimal, so "0100" becomes "100". The dialog stays
            // open after onSuccess; here only cancel dismisses it.
            pointsListener.onSuccess(new BigDecimal(input).toPlainString());
        }
    }

    /** Why a points input is refused, or null: 0 up to the usable points (and pointsMax when above 0). */
    public static String check(String input, String usable, int pointsMax) {
        BigDecimal points;
        try {
            points = new BigDecimal(input);
        } catch (Exception e) {
            return "请输入使用积分";
        }
        if (points.signum() < 0) {
            return "积分不可小于0";
        }
        BigDecimal limit;
        try {
            limit = new BigDecimal(usable);
        } catch (Exception e) {
            // Usable points that cannot be parsed give a limit of 0, so only 0 passes.
            limit = BigDecimal.ZERO;
        }
        // pointsMax only lowers the limit. Usable 500 with pointsMax 300 gives 300, usable 200
        // stays 200, and a pointsMax of 0 or below leaves the limit alone.
        if (pointsMax > 0 && limit.compareTo(new BigDecimal(pointsMax)) > 0) {
            limit = new BigDecimal(pointsMax);
        }
        // A value equal to the limit passes.
        if (points.compareTo(limit) > 0) {
            return "超过可用积分";
        }
        return null;
    }
}
