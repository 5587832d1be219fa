/*
 * Callbacks of the virtual-service cashier screen, covering a sale from order creation and cashier
 * loading through payment. They also cover payment queries with their progress, stored-value card
 * lists, and the write-back of each payment, with printing and cancelling at the end.
 * onPaidBackWriteFailed carries both the write-back request and the payment line, so the screen
 * holds everything that was sent.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import com.quarinex.pos.model.UsableCoupon

/** The virtual-service cashier screen as PosVSCashierPresenter drives it. */
interface PosVSCashierView : BaseRecyclerRefreshContact.View {
    fun onOrderCreated(orderCode: String)
    fun onCashierLoaded(result: CashierPaidInfo.ResultBean?, payType: PosCashierPayTypeByInterface?)
    fun onDealCancelled()
    fun onPaySuccess(resp: PayResponseModel, fee: Int, payType: PosCashierPayTypeByInterface)
    fun getPrintFinish()
    fun onPayInterfaceChecked(payType: PosCashierPayTypeByInterface)
    fun onPaidBackWriteSuccess(model: CashierPaidInfo)
    fun onPaidBackWriteFailed(msg: String?, paidBackWriteRequest: PayrecallRequest, detail: PaidListBean)
    fun showPayQueryProgress(tips: String)
    fun hidePayQueryProgress()
    fun onPayQueryFailed(orderCode: String, outTradeNo: String, payType: PosCashierPayTypeByInterface, service: String)
    fun onCardListLoaded(response: CardListResponse, paid: Int, payType: PosCashierPayTypeByInterface, virtualSkuList: String)
    fun onOrderCountLoaded(count: Int)
    fun onPayTypeListLoaded(list: List<PayTypeInfo>, coupon: UsableCoupon?)
    fun getPayTypeListFailed()
    fun onPayCancelled()
}
