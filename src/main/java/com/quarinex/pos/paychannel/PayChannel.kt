/*
 * Base of the pay channels: it holds the pay type, both order numbers and the callback, and gives
 * subclasses a lazily made PosApi, paidDetail to build a payment's write-back detail, and pay,
 * which signs that detail and posts it to PAY_RECALL. Subclasses call paidDetail and then pay
 * after their own payment succeeds; only a successful answer with content reaches
 * paidBackWriteCallBack.
 */
package com.quarinex.pos.paychannel

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.function.BSInternal
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi
import sign.SignUtil

/**
 * One way of paying a cashier order (erpOrderId: the cashier's pay number, orderId: the sale
 * order). Every payment ends in the write-back (PAY_RECALL) of what was paid; the cashier's paid
 * info the server answers goes to paidBackWriteCallBack.
 */
abstract class PayChannel(
    val payTypeInfo: PayTypeInfo,
    val erpOrderId: String,
    val orderId: String,
    val paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) {

    /**
     * Created on first use and then reused for every call made through this channel.
     */
    protected val api: PosApi by lazy { ServiceFactory.create(PosApi::class.java) }

    /** The signed write-back of one payment. */
    open fun createRecallRequest(detail: PaidListBean, remark: String?): PayrecallRequest {
        // One timestamp goes into both the signed map and the request, so the server receives
        // exactly the value that was signed.
        val timestamp = System.currentTimeMillis().toString()
        val payDetail = JSON.toJSONString(detail)
        // The signed map holds exactly these four keys; remark is set on the request only after
        // signing, so the sign does not cover it.
        val params = HashMap<String, String>()
        // A missing login gives an empty platform number rather than null, so every signed value
        // is a string.
        params["_platform_num"] = BSInternal.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["paynumber"] = erpOrderId
        params["payDetail"] = payDetail
        params["timestamp"] = timestamp
        val request = PayrecallRequest()
        request.set_platform_num(params["_platform_num"])
        request.setPaynumber(erpOrderId)
        request.setPayDetail(payDetail)
        request.setTimestamp(timestamp)
        request.setSign(SignUtil.sign(params))
        request.setRemark(remark)
        return request
    }

    /** Writes one payment back to the cashier order; the paid info answered goes to the callback. */
    open fun <V : BSBaseView> pay(detail: PaidListBean, remark: String?, view: V) {
        view.showLoadingProgress("支付上报中...")
        api.recallPayment(ApiPaths.PAY_RECALL, createRecallRequest(detail, remark))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                view.hideLoadingProgress()
                val info = entity.content
                // A successful answer without content is shown as a failure toast, so the callback
                // runs only with non-null info.
                if (entity.isSuccessful && info != null) {
                    paidBackWriteCallBack(info)
                } else {
                    view.showToast(if (TextUtils.isEmpty(entity.msg)) "支付上报失败" else entity.msg)
                }
            }, { throwable ->
                view.hideLoadingProgress()
                view.showToast(throwable.message)
            })
    }

    /** The write-back detail of a payment of fee (fen) answered by the gateway under outTradeNo. */
    protected fun paidDetail(fee: Int, outTradeNo: String?, payFlag: String?): PaidListBean {
        val detail = PaidListBean()
        detail.setPayMoney(fee)
        detail.setInterfaceCode(payTypeInfo.interface_code)
        detail.setPaymentCode(payTypeInfo.payment_code)
        detail.setPaymentName(payTypeInfo.payment_name)
        // The trading water number is the current milliseconds with a random 0 to 1000 appended
        // without padding, e.g. millis 1234567890123 and random 42 give "123456789012342", so its
        // length varies.
        detail.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
        // A missing gateway trade number becomes an empty string.
        detail.setCenterWaterNo(outTradeNo ?: "")
        detail.setCardCode("")
        detail.setOldcenterWaterNo("")
        detail.setPayFlag(payFlag)
        return detail
    }
}
