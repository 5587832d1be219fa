/*
 * Pays through the gateway in two steps that the caller links: pay fetches the order's goods lines
 * and maps each into a PosGateWayRequestGoodsModel, and submit posts the signed parameter map and,
 * on success, writes the payment back through the inherited pay(PaidListBean, ...). Both results
 * arrive on the main thread, where the view is touched, and the loading indicator is shown only
 * around submit.
 */
package com.quarinex.pos.paychannel

import android.text.TextUtils
import com.quarinex.common.base.BSBaseView
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosProductDetailResultModel
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.util.NotNullBigDecimal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pos.api.ApiPaths

/**
 * Pays through the company pay gateway with the order's goods: pay first loads the order's goods
 * lines (as goods_info and as goods_detail), the caller builds and signs the gateway order with
 * them, submit sends it and writes a successful payment back.
 */
open class GatewayPayChannel(
    payTypeInfo: PayTypeInfo,
    erpOrderId: String,
    orderId: String,
    paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) : PayChannel(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {

    /** Loads the order's goods lines and hands them to goods (goods_info list, goods_detail list). */
    fun <V : BSBaseView> pay(
        orderId: String, isVoms: String, orderSource: String, orderType: String, view: V,
        goods: (List<PosGateWayRequestGoodsModel>, List<PosGateWayRequestGoodsModel>) -> Unit
    ) {
        // The literal "10" is passed to queryOrderProductDetail as it stands, and no loading
        // indicator is shown while the lines load.
        CommonPresenter().queryOrderProductDetail(orderId, isVoms, orderSource, orderType, "10",
            object : CommonContract.CommonCallback() {
                override fun onSuccess(data: Any?) {
                    // A data of another type, a null result or a missing detailList all yield an
                    // empty list, so goods still runs, then with two empty lists.
                    val lines = (data as? PosProductDetailResultModel)?.result?.detailList ?: emptyList()
                    val info = ArrayList<PosGateWayRequestGoodsModel>()
                    val detail = ArrayList<PosGateWayRequestGoodsModel>()
                    for (line in lines) {
                        val item = PosGateWayRequestGoodsModel()
                        item.goodsId = line.itemSkuCode
                        item.goodsName = line.itemTitle
                        item.goodsNum = line.tradeNum
                        item.price = line.totalAmount.toString()
                        item.skuId = line.itemSkuId
                        item.goodsExtraId = line.tradeId
                        // The same item object goes into both lists, so changing an item in one
                        // list changes it in the other.
                        info.add(item)
                        detail.add(item)
                    }
                    goods(info, detail)
                }

                // On failure only a toast is shown and goods is never called, so the caller's next
                // step does not run.
                override fun onFail(message: String?) {
                    view.showToast(message)
                }
            })
    }

    /**
     * Sends the signed gateway order; a payment the gateway reports as done (trade_state SUCCESS)
     * is written back, then done runs.
     */
    fun <V : BSBaseView> submit(params: Map<String, String>, signKey: String?, desc: String?, view: V, done: () -> Unit) {
        view.showLoadingProgress("支付中...")
        api.submitPaymentForm(ApiPaths.PAY_GATEWAY, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: PayResponseModel ->
                view.hideLoadingProgress()
                // Both a successful response and a trade_state of exactly "SUCCESS" are needed;
                // any other state is shown as a failure, using the response message or a fixed
                // text.
                if (response.isSuccessful && TextUtils.equals("SUCCESS", response.trade_state)) {
                    // The fee is the response's total_fee, or, when that is null, the total_fee
                    // that was sent; for example a null response total_fee with params total_fee
                    // "1200" gives 1200.
                    val fee = NotNullBigDecimal(response.total_fee ?: params["total_fee"]).toInt()
                    // done runs right after the write-back request starts, not after it ends; the
                    // write-back's own result comes later through paidBackWriteCallBack or a
                    // toast.
                    pay(paidDetail(fee, response.out_trade_no, response.pay_type), desc, view)
                    done()
                } else {
                    view.showToast(if (TextUtils.isEmpty(response.message)) "支付失败" else response.message)
                }
            }, { throwable ->
                view.hideLoadingProgress()
                view.showToast(throwable.message)
            })
    }
}
