/*
 * Callbacks through which the return presenter reports to its screen: pay types loaded, the
 * cashier refreshed after each write-back, a failed write-back to retry, the flow number prompt, a
 * zero return, printing, cancelling and completion.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.UsableCoupon

/** The virtual-service return cashier as PosVSCashierReturnPresenter drives it. */
interface PosVSCashierReturnView : BaseRecyclerRefreshContact.View {
    fun onCancelSuccess()
    fun getPayTypeListSuccess(payTypes: List<PayTypeInfo>, coupon: UsableCoupon?)
    fun getPayTypeListFailed()
    fun refreshPaidInfo(model: CashierPaidInfo)
    fun showReturnInputDialog(hintSequenceId: String, hintMoney: String, interfaceCode: String, paymentCode: String,
                              money: String?, callback: (needRefreshPayTypeList: Boolean) -> Unit)
    fun getPrintFinish()
    fun onReturnSuccess()
    fun showReportFailed(model: PaidListBean, msg: String?, note: String)
    fun showZeroReturn()
}
