/*
 * Handles the result of the payment-amount input. An empty amount, or one not above zero (zero is
 * allowed only when canInputZero is set), shows a toast. A valid amount is stored on the activity
 * in cents, along with the remark. Then either the card-or-scan dialog opens, or the pay type is
 * invoked directly. The callback is called only on cancel, with false.
 */
package com.quarinex.pos.activity.voms

import android.text.TextUtils
import com.quarinex.pos.dialog.PosSelectCardOrScanDialog
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import app.callback.CancelListener
import app.callback.ResultListener
import java.math.BigDecimal

class AmountInputListener(
    private val activity: PosVSCashierActivity,
    private val callback: (Boolean) -> Unit,
    private val payType: PosCashierPayTypeByInterface
) : ResultListener {
    override fun onCancel() {
        callback(false)
    }

    override fun onResult(content: String, content0: String, canInputZero: Boolean) {
        if (!TextUtils.isEmpty(content)) {
            // content must be decimal text, because BigDecimal throws NumberFormatException
            // otherwise.
            val amount = BigDecimal(content)
            if (amount.compareTo(BigDecimal(0)) == 1 || (canInputZero && amount.compareTo(BigDecimal(0)) == 0)) {
                // Converts to cents. "12.34" becomes 1234, while "12.345" or an amount beyond Int
                // range makes intValueExact throw ArithmeticException.
                activity.orderNeedPay = amount.multiply(BigDecimal("100")).intValueExact()
                activity.remark = content0
                // The chooser appears only for interface code "3340" when existBankPay is 1.
                if ("3340" == payType.model.interface_code
                    && payType.model.existBankPay == 1
                ) {
                    PosSelectCardOrScanDialog.create(
                        "选择付款方式",
                        (activity.orderNeedPay).toString(),
                        object : CancelListener {
                            override fun onSuccess(content: String) {
                                // Only the content "1" turns intelligent pay on. Cancelling the
                                // dialog invokes no payment.
                                activity.intelligentPayEnabled = "1" == content
                                activity.doInvokePayType(payType)
                            }

                            override fun onCancel() {
                            }
                        })
                        .show(activity.supportFragmentManager, null)
                } else {
                    activity.doInvokePayType(payType)
                }
            } else {
                activity.showToast("输入金额需大于0")
            }
        } else {
            activity.showToast("请输入支付金额")
        }
    }
}
