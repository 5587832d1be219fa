package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.pos.util.PayType;

import java.math.BigDecimal;

import app.callback.CancelListener;
import app.callback.ResultListener;
import app.format.AmountFormatter;
import app.format.ToastUtils2;

/**
 * The amount of one payment at the cashier, in yuan, preset to what is still to pay. Only a pay
 * type that gives change (is_change 1, cash) takes more than that; a remark is asked where the pay
 * type wants one (is_remark 1), after the amount, but for the stored-value card, whose card page
 * gives it. The listener gets the amount, the remark and whether the amount came from the wallet's
 * coupon money.
 */
public class PosPayDialog extends PosInputDialog {

    private ResultListener callBack;

    /**
     * @param name          the pay type's name (the title)
     * @param amount        the amount still to pay, in fen, as text
     * @param interfaceCode the pay type's interface code
     * @param unpaid        the amount still to pay, in fen
     * @param isChange      1: the pay type gives change
     * @param isRemark      1: a remark is asked for
     * @param fromWallet    the amount is the wallet's coupon money
     * @param walletMoney   the wallet's coupon money, in fen
     */
    public static PosPayDialog newInstance(String name, String amount, String interfaceCode, int unpaid, int isChange,
                                           int isRemark, boolean fromWallet, int walletMoney) {
        PosPayDialog dialog = new PosPayDialog();
        Bundle args = new Bundle();
        args.putString("title", name);
        args.putString("message", "请输入支付金额(元)");
        args.putString("content", AmountFormatter.formatLongMoney(Long.parseLong(TextUtils.isEmpty(amount) ? "0" : amount)));
        args.putString("type", "point");
        args.putString("interfaceCode", interfaceCode);
        args.putInt("unpaid", unpaid);
        args.putInt("isChange", isChange);
        args.putInt("isRemark", isRemark);
        args.putBoolean("fromWallet", fromWallet);
        args.putInt("walletMoney", walletMoney);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallBack(ResultListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        confirmButton.setOnClickListener(this::onConfirm);
        cancelButton.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancel();
            }
            dismissAllowingStateLoss();
        });
    }

    private void onConfirm(View v) {
        Bundle args = getArguments();
        String input = messageView.getText().toString().trim();
        String error = check(input, args.getInt("unpaid"), args.getInt("isChange") == 1);
        if (error != null) {
            ToastUtils2.show(getContext(), error);
            return;
        }
        boolean fromWallet = args.getBoolean("fromWallet")
                || (TextUtils.equals(PayType.QB.INTERFACE_TYPE, args.getString("interfaceCode")) && args.getInt("walletMoney") > 0);
        if (callBack != null && args.getInt("isRemark") == 1
                && !TextUtils.equals(PayType.CZK.INTERFACE_TYPE, args.getString("interfaceCode"))) {
            PosInputDialog.createWithContent(args.getString("title"), "请输入备注", null, "text", new CancelListener() {
                @Override
                public void onSuccess(String remark) {
                    callBack.onResult(input, remark, fromWallet);
                }

                @Override
                public void onCancel() {
                    callBack.onCancel();
                }
            }).show(getParentFragmentManager(), null);
        } else if (callBack != null) {
            callBack.onResult(input, "", fromWallet);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Why an amount (yuan) is refused, or null: it must be a number, and above what is still to
     * pay (unpaid, fen) only where change is given.
     */
    public static String check(String input, int unpaid, boolean givesChange) {
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(input);
        } catch (Exception e) {
            return "请输入支付金额";
        }
        if (!givesChange && yuan.multiply(new BigDecimal(100)).compareTo(new BigDecimal(unpaid)) > 0) {
            return "支付金额不可大于待付金额";
        }
        return null;
    }
}
