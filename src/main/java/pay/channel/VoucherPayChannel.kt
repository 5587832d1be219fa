/*
 * Handles voucher payments on top of PayChannel. payWithVouchers stores the coupon list, builds a
 * PaidListBean from the channel's pay type and hands it to pay. createRecallRequest builds a
 * signed recall request that carries whatever coupon list was last stored.
 */
package pay.channel

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.function.BSInternal
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.paychannel.PayChannel

import sign.SignUtil

class VoucherPayChannel (payTypeInfo: PayTypeInfo, erpOrderId: String, orderId: String, paidBackWriteCallBack: (CashierPaidInfo) -> Unit) : PayChannel(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {

    /**
     * Set by payWithVouchers and read by createRecallRequest. It stays null until the first
     * payWithVouchers call, and each later call replaces it.
     */
    private var vouchers: ArrayList<PayrecallRequest.PayVouchersDetail>? = null

    override fun createRecallRequest(detail: PaidListBean, remark: String?): PayrecallRequest {

        // One timestamp string is shared by the signed params and the request, so the value that
        // is signed matches the value that is sent.
        val timestamp = System.currentTimeMillis().toString() + ""
        // parameters covered by the request signature
        val params = HashMap<String, String>()
        params["_platform_num"] = BSInternal.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["paynumber"] = erpOrderId
        params["payDetail"] = JSON.toJSONString(detail)
        params["timestamp"] = timestamp
        val request = PayrecallRequest()
        request.set_platform_num(BSInternal.getInstance().lsLoginInfoModel?.platformNum ?: "")
        request.setPaynumber(erpOrderId)
        request.setPayDetail(JSON.toJSONString(detail))
        request.setTimestamp(timestamp)
        // The signature covers only the four params entries. Remark and voucher details are set on
        // the request afterwards and are not in the signed map.
        val sign = SignUtil.sign(params)
        request.setSign(sign)
        request.setRemark(remark)
        request.setPayVouchersDetail(vouchers)
        return request
    }

    fun <V : BSBaseView> payWithVouchers(fee: Int, couponList: ArrayList<PayrecallRequest.PayVouchersDetail>, view: V) {
        vouchers = couponList
        val detail = PaidListBean()
        detail.setPayMoney(fee)
        detail.setInterfaceCode(payTypeInfo.interface_code)
        detail.setPaymentCode(payTypeInfo.payment_code)
        detail.setPaymentName(payTypeInfo.payment_name)
        val payResponseModel = PayResponseModel()
        // Appends a random integer from 0 to 1000 to the millisecond clock. For example, clock
        // 1234 and random 0.5 give 0.5 * 1001 = 500, so the number is "1234500".
        detail.setTradingWaterNo(System.currentTimeMillis().toString() + "" + (Math.random() * 1001).toInt())
        detail.setCenterWaterNo("")
        detail.setCardCode("")
        detail.setOldcenterWaterNo("")
        if (!TextUtils.isEmpty(payResponseModel.getSub_mch_id()) && !TextUtils.isEmpty(payResponseModel.getSub_pay_type())) {
            detail.payFlag = payResponseModel.getSub_pay_type()
        } else {
            detail.setPayFlag(payResponseModel.getPay_type())
        }
        pay(detail, "", view)
    }
}
