/*
 * Takes a scanned auth code, fetches the pay key through queryPayKey, then builds the gateway's
 * pay parameters, signs them with that key and posts them; a SUCCESS answer is turned into a
 * write-back detail and sent through the inherited pay. The loading indicator stays up from the
 * key request until the gateway answers, and every failure path hides it and shows a toast.
 */
package com.quarinex.pos.paychannel

import android.text.TextUtils
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.function.BSInternal
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.util.MacUtils
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PayType
import com.quarinex.pos.util.PosUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pos.api.ApiPaths
import sign.SignUtil

/**
 * Pays by the customer's scanned pay code (bank wallets): the code goes to the pay gateway with
 * the pay key fetched for the order, and a successful payment is written back.
 */
class ScanPayChannel(
    payTypeInfo: PayTypeInfo,
    erpOrderId: String,
    orderId: String,
    paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) : PayChannel(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {

    /** The pay_type the gateway knows this pay type by; scene is the code scene ("01": customer's code). */
    fun getPayCode(scene: String): String {
        val type = PayType.getByInterfaceType(payTypeInfo.interface_code)
        // A pay type that PayType maps gives its PAYTYPE_IDENTIFY; an unmapped one (OTHER) uses
        // payment_code, and the scene only when that is null, e.g. OTHER with a null payment_code
        // and scene "01" gives "01".
        return if (type == PayType.OTHER) payTypeInfo.payment_code ?: scene else type.PAYTYPE_IDENTIFY
    }

    fun <V : BSBaseView> submit(payCode: String, authCode: String, fee: Int, desc: String?, loading: String?, view: V) {
        view.showLoadingProgress(loading)
        // The key is requested first and the signed pay request is sent only from its success
        // callback, where data is taken as the key string.
        CommonPresenter().queryPayKey(object : CommonContract.CommonCallback() {
            override fun onSuccess(data: Any?) {
                val login = BSInternal.getInstance().lsLoginInfoModel
                val params = HashMap<String, String>()
                params["service"] = "pay"
                params["pay_type"] = payCode
                params["auth_code"] = authCode
                params["deal_id"] = orderId
                params["out_trade_no"] = OrderUtil.createOutTradeNo(orderId)
                // total_fee is the fee argument as text, and on success this same fee, not any
                // amount the gateway answers, is written back.
                params["total_fee"] = fee.toString()
                params["fee_type"] = "CNY"
                params["create_time"] = OrderUtil.getCurrentTime()
                // A missing store code or login falls back to empty strings, so every value is a
                // string before signing.
                params["store_id"] = PosUtils.getPosSettingModel().deptCode ?: ""
                params["terminal_id"] = MacUtils.getTerminalId(view.provideContext())
                params["operator_id"] = login?.code ?: ""
                params["operator_name"] = login?.name ?: ""
                params["body"] = desc ?: ""
                api.submitPaymentForm(ApiPaths.PAY_GATEWAY, SignUtil.signWithKey(params, data as String))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: PayResponseModel ->
                        view.hideLoadingProgress()
                        if (response.isSuccessful && TextUtils.equals("SUCCESS", response.trade_state)) {
                            // On success only the write-back runs; unlike GatewayPayChannel.submit
                            // there is no done callback, so the caller learns the result only
                            // through paidBackWriteCallBack.
                            pay(paidDetail(fee, response.out_trade_no, response.pay_type), desc, view)
                        } else {
                            view.showToast(if (TextUtils.isEmpty(response.message)) "支付失败" else response.message)
                        }
                    }, { throwable ->
                        view.hideLoadingProgress()
                        view.showToast(throwable.message)
                    })
            }

            // A failed key request ends the payment here, and nothing is sent to the gateway.
            override fun onFail(message: String?) {
                view.hideLoadingProgress()
                view.showToast(message)
            }
        })
    }
}
