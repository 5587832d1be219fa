/*
 * Drives the return cashier of a virtual-service order. On create it loads the pay key and then
 * the pay types. loadPaidInfo creates the return order unless its number was given, then loads the
 * cashier. The cashier's result is kept in paidInfo, and every later step reads it. Each refund
 * path builds a payment line through refund and writes it back through report, which replaces
 * paidInfo with the server's answer. The return ends either through closeReturn, which needs the
 * pay number from paidInfo, or through cancelOrder while nothing has been refunded.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.common.function.BSInternal
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CancelPayRequest
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.GetPrintTextRequest
import com.quarinex.pos.model.LoadCashierRequest
import com.quarinex.pos.model.OldPaidListBean
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayReportModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.model.PosVSCashierReturnModel
import com.quarinex.pos.util.NotNullBigDecimal
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PayType
import com.quarinex.pos.util.PosUtils
import callback.DataCallback
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi
import sign.SignUtil
import java.math.BigDecimal

/**
 * The virtual-service return (cancelled settlement) of an order (oldBillNumber): the return order is
 * created from the return model (or orderId, when it exists already), its cashier lists what is to be
 * handed back and the original payments; each refund is written back to it as a payment, and the
 * return is closed when nothing is left.
 */
class PosVSCashierReturnPresenter(
    private val companyId: String,
    private val posId: String,
    orderId: String?,
    val virtualSkuJSON: String?,
    val subAmount: String?,
    private val oldBillNumber: String?,
    val oldBillNumber2: String?
) : BaseRecyclerRefreshPresenter<PosVSCashierReturnView, PosVSCashierPayTypeModel>() {

    private val posApi: PosApi = ServiceFactory.create(PosApi::class.java)
    /**
     * Shared helper for the pay key, the pay type list and payment write-back, built on this
     * presenter's api.
     */
    private val payManager = PayPresenter(posApi, this)
    /**
     * The list callback of the last refresh. It is kept so setPayTypeList can fill the list after
     * the pay types arrive asynchronously.
     */
    private var loadCallback: DataCallback<PosVSCashierPayTypeModel>? = null
    /**
     * The cashier's latest state: amounts, pay number and original payments. It stays null until
     * loadCashier succeeds; while null, isCancel is true and closeReturn refuses.
     */
    private var paidInfo: CashierPaidInfo.ResultBean? = null

    /** The return order's number. */
    var returnOrderCode: String? = orderId

    override fun onCreate() {
        // The pay types load as soon as the presenter is created.
        onRefresh()
    }

    /** Pay key first, then the pay types (no coupons on a return). */
    override fun onRefresh(callback: DataCallback<PosVSCashierPayTypeModel>?) {
        loadCallback = callback
        // The pay types are requested only inside the pay key's callback, after the key has
        // loaded.
        payManager.loadPayKey {
            payManager.loadCouponAndPayTypes("1", "", null, { list, coupon ->
                getView()?.getPayTypeListSuccess(list, coupon)
            }, {
                getView()?.getPayTypeListFailed()
            })
        }
    }

    override fun onLoadMore(callback: DataCallback<PosVSCashierPayTypeModel>?) {}

    /**
     * Pull-to-refresh is off, so the list refreshes only from onCreate.
     */
    override fun isEnableRefresh(): Boolean = false

    fun setPayTypeList(list: List<PosVSCashierPayTypeModel>) {
        loadCallback?.onSuccess(list)
    }

    /** Creates the return order when there is none yet, then loads its cashier. */
    @SuppressLint("CheckResult")
    fun loadPaidInfo(model: PosVSCashierReturnModel?, loaded: (CashierPaidInfo.ResultBean) -> Unit) {
        // A known return number skips creation, so calling this again does not create a second
        // return order.
        if (!TextUtils.isEmpty(returnOrderCode)) {
            loadCashier(loaded)
            return
        }
        if (model == null) {
            getView()?.showToast("退货数据为空")
            return
        }
        // The new order's number comes back as data and is stored before the cashier is loaded
        // with it.
        posApi.submitVsCashierReturn(ApiPaths.CREATE_VS_RETURN_ORDER, model)
            .compose(handleEverythingResult(true))
            .subscribe({
                returnOrderCode = it.data
                loadCashier(loaded)
            }, {
                getView()?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    private fun loadCashier(loaded: (CashierPaidInfo.ResultBean) -> Unit) {
        val timestamp = "" + System.currentTimeMillis()
        val request = LoadCashierRequest()
        request.set_platform_num(BSInternal.getInstance().lsLoginInfoModel?.platformNum ?: "")
        request.setNodeCode(PosUtils.getPosSettingModel().deptCode)
        request.setBillNumber(returnOrderCode)
        request.setOrderSource("6")
        request.setOrderType("1")
        request.setOwner("ztxx")
        request.setBillMode("3")
        request.setReplacementFlag("1")
        request.setOldbillNumber(oldBillNumber ?: "")
        request.setTimestamp(timestamp)
        request.setPosid(posId)
        request.setCompanyCode(companyId)
        // The signed map repeats the request's fields by key. Only this map is signed, so a field
        // added to the request must also be added here to be part of the sign.
        val map = HashMap<String, String>()
        map["_platform_num"] = request.get_platform_num() ?: ""
        map["nodeCode"] = request.getNodeCode() ?: ""
        map["billNumber"] = returnOrderCode ?: ""
        map["orderSource"] = "6"
        map["orderType"] = "1"
        map["owner"] = "ztxx"
        map["billMode"] = "3"
        map["replacementFlag"] = "1"
        map["oldbillNumber"] = oldBillNumber ?: ""
        // The same timestamp string goes into both the request and the signed map.
        map["timestamp"] = timestamp
        map["posid"] = posId
        map["companyCode"] = companyId
        request.setSign(SignUtil.sign(map))
        posApi.reloadCashier(ApiPaths.LOAD_CASHIER, request)
            .compose(handleEverythingResult(true))
            .subscribe({
                // An answer without a result throws a KidException inside the success handler, so
                // it ends in the error branch as a toast.
                val result = it.content?.result ?: throw KidException("拉取收银台数据为空")
                paidInfo = result
                // A sale money of zero leaves nothing to hand back, so the view shows the zero
                // return and loaded is not called.
                if (result.saleMoney == 0) {
                    getView()?.showZeroReturn()
                } else {
                    loaded(result)
                }
            }, {
                getView()?.showToast(it.message)
            })
    }

    /** Nothing handed back yet: the return may still be dropped. */
    fun isCancel(): Boolean = (paidInfo?.paidMoney ?: 0) == 0

    @SuppressLint("CheckResult")
    fun cancelOrder() {
        // No return order was ever created, so there is nothing to cancel on the server and the
        // cancel counts as done.
        if (TextUtils.isEmpty(returnOrderCode)) {
            getView()?.onCancelSuccess()
            return
        }
        // The return order is dropped by its number, sent as dealCode.
        posApi.queryText(ApiPaths.CANCEL_DEAL, mutableMapOf("dealCode" to returnOrderCode!!))
            .compose(handleEverythingResult(true))
            .subscribe({
                getView()?.onCancelSuccess()
            }, {
                getView()?.showToast(it.message)
            })
    }

    /** Leaving the screen drops a return nothing was handed back on. */
    fun exitCashier() {
        if (isCancel()) {
            cancelOrder()
        } else {
            getView()?.showToast("存在已退款金额请完成退单后继续退出")
        }
    }

    /** A refund of content (yuan; empty: all that is left) by the pay type chosen. */
    fun submitPay(content: String, note: String, info: PayTypeInfo, callback: (Boolean) -> Unit) {
        // Amounts are in fen. An empty content takes all that is still unpaid (0 before loading);
        // otherwise "12.50" becomes 1250.
        val fee = if (TextUtils.isEmpty(content)) paidInfo?.unpaidMoney ?: 0 else toFen(content)
        val category = OrderUtil.getPayCategory(info.interface_code)
        // a refund to a code paid or a bank card needs the original payment's flow number
        if (category != 1 && category != 5 && category != 4) {
            // For these pay types the view asks for the flow number and the amount and takes over
            // the refund, along with callback.
            getView()?.showReturnInputDialog("请输入原支付流水号", "请输入退款金额", info.interface_code ?: "",
                info.payment_code ?: "", content, callback)
            return
        }
        // Pay categories 1, 5 and 4 refund at once, with no original flow number.
        report(refund(fee, info.interface_code, info.payment_code, info.payment_name, ""), note)
    }

    /** A refund to the original payments of the pay type (the first one's flow number). */
    fun submitOldPaidReturn(content: String, note: String, filter: List<OldPaidListBean>?, info: PayTypeInfo) {
        // Only the first payment of the filter is used, and with none the flow number is empty.
        val old = filter?.firstOrNull()
        report(refund(toFen(content), info.interface_code, info.payment_code, info.payment_name,
            old?.oldCenterWaterNo ?: ""), note)
    }

    /** The stored-value card payment of the original order (flow number centerWater) goes back to the card. */
    fun queryCardPayInfo(uid: String, details: PayReportModel.PayDetails, centerWater: String) {
        // The original payment is matched by its flow number among the cashier's original
        // payments.
        val old = paidInfo?.oldpaidList?.firstOrNull { TextUtils.equals(it.oldCenterWaterNo, centerWater) }
        if (old == null) {
            getView()?.showToast("未查到原单储值卡支付")
            return
        }
        // The refund is the smaller of what that payment can give back and what is still unpaid:
        // 3000 and 1200 give 1200.
        val fee = minOf(old.canReturnMoney, paidInfo?.unpaidMoney ?: 0)
        // Falls back to the stored-value card interface type when the details carry none.
        report(refund(fee, details.interface_code ?: PayType.CZK.INTERFACE_TYPE, details.payment_code,
            details.payment_name, centerWater), "")
    }

    /**
     * skuMoney is not read; the amount refunded is fee as given, in fen.
     */
    fun submitCouponReturn(info: PayTypeInfo, fee: Int, centerWater: String, skuMoney: String) {
        report(refund(fee, info.interface_code, info.payment_code, info.payment_name, centerWater), "")
    }

    /**
     * skuMoney and goods are not read. The original payment's code, name and flow number are
     * copied into the refund.
     */
    fun submitScanReturn(fee: Int, skuMoney: String, bean: OldPaidListBean, interfaceCode: String,
                         goods: List<PosGateWayRequestGoodsModel>?) {
        report(refund(fee, interfaceCode, bean.oldpaymentCode, bean.oldPaymentName, bean.oldCenterWaterNo ?: ""), "")
    }

    /**
     * Sends the same payment line again, with its trading flow number unchanged.
     */
    fun retryReport(model: PaidListBean, note: String) {
        report(model, note)
    }

    /**
     * Converts yuan text to whole fen. toInt drops any fraction of a fen, so 1.005 gives 100.
     */
    private fun toFen(yuan: String): Int = NotNullBigDecimal(yuan).multiply(BigDecimal("100")).toInt()

    private fun refund(fee: Int, interfaceCode: String?, paymentCode: String?, paymentName: String?,
                       oldCenterWaterNo: String): PaidListBean {
        val bean = PaidListBean()
        bean.setPayMoney(fee)
        bean.setInterfaceCode(interfaceCode)
        bean.setPaymentCode(paymentCode)
        bean.setPaymentName(paymentName)
        // A local trading flow number: the current milliseconds followed by a random number from 0
        // to 1000.
        bean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
        bean.setCenterWaterNo("")
        bean.setCardCode("")
        // Ties the refund to the original payment; it is empty when the refund has none.
        bean.setOldcenterWaterNo(oldCenterWaterNo)
        return bean
    }

    /** Writes one refund back to the return order. */
    private fun report(detail: PaidListBean, note: String) {
        val request = PayrecallRequest()
        // Written against the cashier's pay number, which is null before the cashier loads.
        request.setPaynumber(paidInfo?.paynumber)
        request.setRemark(note)
        payManager.recallPay(request, detail, {
            // The answer's result becomes the new paidInfo, so the unpaid money and original
            // payments that later refunds read are current.
            paidInfo = it.result
            getView()?.refreshPaidInfo(it)
        }, {
            // On failure the view gets back the line and the note, ready for retryReport.
            getView()?.showReportFailed(detail, it, note)
        })
    }

    /** All handed back: the return is closed. */
    fun confirmReturn() {
        closeReturn()
    }

    /** A return with nothing to hand back is closed as it is. */
    fun confirmZeroReturn() {
        closeReturn()
    }

    @SuppressLint("CheckResult")
    private fun closeReturn() {
        val payNumber = paidInfo?.paynumber
        // A missing pay number means no cashier has loaded, so there is nothing to close.
        if (TextUtils.isEmpty(payNumber)) {
            getView()?.showToast("订单未创建")
            return
        }
        val timestamp = "" + System.currentTimeMillis()
        val request = CancelPayRequest()
        request.set_platform_num(BSInternal.getInstance().lsLoginInfoModel?.platformNum ?: "")
        request.setPaynumber(payNumber)
        request.setTimestamp(timestamp)
        // Only the platform number, pay number and timestamp are signed.
        request.setSign(SignUtil.sign(mapOf("_platform_num" to (request.get_platform_num() ?: ""),
            "paynumber" to payNumber!!, "timestamp" to timestamp)))
        posApi.cancelPay(ApiPaths.CANCEL_PAY, request)
            .compose(handleEverythingResult(true))
            .subscribe({
                getView()?.onReturnSuccess()
            }, {
                getView()?.showToast(it.message)
            })
    }

    /** Prints the return ticket (vomsDealType type). */
    @SuppressLint("CheckResult")
    fun requestPrint(type: String) {
        val request = GetPrintTextRequest()
        request.setPlatformNum(BSInternal.getInstance().lsLoginInfoModel?.platformNum)
        request.setBillNumber(returnOrderCode)
        request.setSaleTag(1)
        request.setDeptCode(PosUtils.getPosSettingModel().deptCode)
        request.setOverType(0)
        request.setOwner("ztxx")
        request.setBillMode("3")
        request.setTimestamp("" + System.currentTimeMillis())
        request.createVSTemplateModel(false)
        request.setVomsDealType(type)
        // Only the bill number and timestamp are signed here.
        request.setSign(SignUtil.sign(mapOf("billNumber" to (returnOrderCode ?: ""), "timestamp" to request.timestamp)))
        posApi.getPrepaidCardText(ApiPaths.PREPAID_CARD_TEXT, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                val text = it.content?.result?.printText
                // An empty text prints nothing, but getPrintFinish still runs, as it also does on
                // failure.
                if (!TextUtils.isEmpty(text)) {
                    PosUtils.printText(getView().provideContext(), text!!)
                }
                getView()?.getPrintFinish()
            }, {
                getView()?.showToast(it.message)
                getView()?.getPrintFinish()
            })
    }
}
