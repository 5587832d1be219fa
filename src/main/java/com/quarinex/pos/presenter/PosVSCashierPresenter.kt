/*
 * Runs a cashier screen for selling or recharging virtual service items. It submits an order,
 * loads the cashier data for it, takes payments through the pay helper, polls payments that are
 * still pending, revokes or cancels payments and deals, and prints the prepaid-card receipt. Every
 * result and error goes back to the view's callbacks. The checkout method is the entry point: it
 * either loads the cashier for an existing order code, or serializes the order lines into
 * virtualSkuJSON and commits a new bill first. Opening and refreshing load the pay key before the
 * pay types, because signing pay parameters uses that key.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils

import storage.SpHelper

import com.alibaba.fastjson.JSON
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.common.function.BSInternal
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CancelPayRequest
import com.quarinex.pos.model.GetPrintTextRequest
import com.quarinex.pos.model.LoadCashierRequest
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosPrintPrintPrepaidCardTextResult
import com.quarinex.pos.model.PosVSCashierCardPay
import com.quarinex.pos.model.PosVSCashierModel
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.util.MacUtils
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PayType
import com.quarinex.pos.util.PosUtils

import callback.DataCallback
import network.ServiceFactory
import sign.SignUtil
import pos.api.PosApi
import pos.api.ApiPaths
import remote.PollingRetry

import io.reactivex.Observable

import java.net.HttpRetryException

/**
 * isRecharge chooses the order type sent to the cashier ("2" for recharge, "1" for sale), the
 * preference key for the last printed bill, and the print template. virtualSkuJSON is shared
 * state: checkout fills it and loadMemberCards requires it.
 */
class PosVSCashierPresenter(private var companyId: String,
    private var posId: String,
    var uid: String,
    val isRecharge: Boolean,
    var virtualSkuJSON:String?,
    var list:List<PosVSCashierOrderDetail>?
) : BaseRecyclerRefreshPresenter<PosVSCashierView, PosVSCashierPayTypeModel>() {

    private val posApi: PosApi = ServiceFactory.create(PosApi::class.java)
    /**
     * The pay helper receives this presenter and owns the pay key and the shared gateway parameter
     * map used by buildPayParams and queryPayResult.
     */
    private val payManager = PayPresenter(posApi, this)
    /**
     * Saved by onRefresh and completed later by onPayTypesLoaded, so a refresh callback only fires
     * once pay types arrive.
     */
    private var loadCallback: DataCallback<PosVSCashierPayTypeModel>? = null
    /**
     * Seconds come from the "times" preference and default to 5, so the default is 5 * 1000 = 5000
     * ms per polling wait.
     */
    private val timeoutMillis = SpHelper.getInt("times", 5) * 1000L
    /**
     * Upper bound on pay-status re-queries in queryPayResult, also shown as the denominator in the
     * progress text (for example 3/12).
     */
    private val maxRetries = SpHelper.getInt("numbers", 12)

    /**
     * Maps each order detail line to a card-pay entry and stores the JSON array in virtualSkuJSON.
     * An empty detail list gives an empty JSON array. A null list leaves virtualSkuJSON as it was.
     */
    private fun serializeCardPays(model: PosVSCashierModel) {
        val list = ArrayList<PosVSCashierCardPay>()
        model.orderDetailList?.let {
            for(detail in it){
                list.add(PosVSCashierCardPay(detail.skuId,detail.stkCode,detail.stkType,detail.subAmount,detail.tradeNum))
            }
            virtualSkuJSON = JSON.toJSONString(list)
        }
    }

    @SuppressLint("CheckResult")
    private fun commitBill(
        model: PosVSCashierModel, payType: PosCashierPayTypeByInterface?
    ) {
        // The creation time is stamped at submit time, so a resubmitted model carries a new time.
        model.createTime = System.currentTimeMillis()
        getView()?.showLoadingProgress()
        posApi.submitVsCashier(ApiPaths.CREATE_VS_ORDER, model)
            .compose(handleEverythingResult(false))
            .subscribe({
                // In RxJava 2, an exception thrown inside the success lambda is routed to the
                // error lambda, so an empty order code ends in the toast below.
                if (TextUtils.isEmpty(it.data)) {
                    throw KidException("获取订单为空")
                }
                getView()?.onOrderCreated(it.data)
                // CommitBill only needs the order to exist, so the cashier is not loaded and the
                // view gets null cashier data with the pay type.
                if (payType is PosCashierPayTypeByInterface.CommitBill) {
                    getView()?.onCashierLoaded(null, payType)
                }else{
                    loadCashier(it.data, if (isRecharge) "2" else "1", payType)
                }
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    private fun loadCashier(
        orderCode:String,
        orderType:String,
        payType: PosCashierPayTypeByInterface?
    ) {
        // One timestamp is read once so the signed map and the request body carry the same value.
        val timestamp = "" + System.currentTimeMillis()
        // The map only feeds the signature, while the request object is what gets sent. Both must
        // hold the same fields and values, because the sign is computed from the map alone.
        val map = HashMap<String, String>()
        val _platform_num = BSInternal.getInstance().getLsLoginInfoModel()?.getPlatformNum()?:""
        map["_platform_num"] = _platform_num
        val nodeCode = PosUtils.getPosSettingModel().getDeptCode()
        map["nodeCode"] = nodeCode
        map["billNumber"] = orderCode
        map["orderSource"] = "6"
        map["orderType"] = orderType
        map["owner"] = "ztxx"
        map["billMode"] = "3"
        map["replacementFlag"] = "0"
        map["oldbillNumber"] = ""
        map["timestamp"] = timestamp
        map["posid"] = posId
        map["companyCode"] = companyId
        val request = LoadCashierRequest()
        val platformNum = BSInternal.getInstance().getLsLoginInfoModel()?.getPlatformNum()?:""
        request.set_platform_num(platformNum)
        request.setNodeCode(PosUtils.getPosSettingModel().getDeptCode())
        request.setBillNumber(orderCode)
        request.setOrderSource("6")
        request.setOrderType(orderType)
        request.setOwner("ztxx")
        request.setBillMode("3")
        request.setReplacementFlag("0")
        request.setOldbillNumber("")
        request.setTimestamp(timestamp)
        request.setPosid(posId)
        request.setCompanyCode(companyId)
        request.setSign(SignUtil.sign(map))
        posApi.reloadCashier(ApiPaths.LOAD_CASHIER, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                var content = it.getContent()
                // A response without a result is turned into an error, so the view never receives
                // null cashier data from this path.
                if (content.getResult() == null) {
                    throw KidException("拉取收银台数据为空")
                }
                getView()?.hideLoadingProgress()
                getView()?.onCashierLoaded(content.getResult(), payType)
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun cancelDeal(orderCode:String) {
        // The dealCode is the only parameter; no signature is built for this call.
        val map = mutableMapOf("dealCode" to orderCode)
        posApi.queryText(ApiPaths.CANCEL_DEAL, map)
            .compose(handleEverythingResult(false)).subscribe({
                    getView().onDealCancelled()
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun cancelPayByErpCode(erpCode:String?,orderCode:String) {
        // Without an ERP pay number there is nothing to revoke, so the deal is cancelled directly.
        if (TextUtils.isEmpty(erpCode)) {
            cancelDeal(orderCode)
            return
        }
        getView()?.showLoadingProgress()
        val map = HashMap<String, String>()
        val timestamp = "" + System.currentTimeMillis()
        map["_platform_num"] = if (BSInternal.getInstance().lsLoginInfoModel == null) "" else BSInternal.getInstance().lsLoginInfoModel.platformNum
        map["paynumber"] = erpCode?:""
        map["timestamp"] = timestamp
        val request = CancelPayRequest()
        request.set_platform_num(BSInternal.getInstance().lsLoginInfoModel.platformNum)
        request.setPaynumber(erpCode)
        request.setTimestamp(timestamp)
        request.setSign(SignUtil.sign(map))
        // The deal is cancelled only after the revoke succeeds. If the revoke fails, the deal
        // stays open and the error is shown.
        posApi.revokePay(ApiPaths.REVOKE_PAY, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                cancelDeal(orderCode)
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }
    /**
     * An existing order code with any pay type except CommitBill skips order creation. For
     * example, code "A1" with a scan pay type goes straight to loadCashier. An empty code, or
     * CommitBill, needs a non-null model, which is serialized and committed.
     */
    fun checkout(orderCode:String?,model: PosVSCashierModel?,payType: PosCashierPayTypeByInterface?){
        if (!TextUtils.isEmpty(orderCode) && payType !is PosCashierPayTypeByInterface.CommitBill) {
            loadCashier(orderCode!!,if (isRecharge) "2" else "1", payType)
            return
        }
        if(model == null){
            getView()?.showToast("选择的服务商品为空")
            return
        }
        serializeCardPays(model)
        commitBill(model, payType)
    }

    @SuppressLint("CheckResult")
    fun microPay(
        orderCode: String?,
        fee: Int,
        payCode: String,
        payType: PosCashierPayTypeByInterface,
        uid: String,
        isPassWord: Boolean,
        goodsDetail: List<PosGateWayRequestGoodsModel>?
    ) {
        // Payment needs an order code from checkout; without one the view is told and nothing is
        // sent.
        if (TextUtils.isEmpty(orderCode)) {
            getView().showToast("订单号未创建")
            return
        }
        // Only the "USERPAYING" failure code starts polling, with the "query" service. Other
        // failure codes are not handled in this presenter.
        payManager.pay(
            "pay", orderCode!!, fee, payCode, payType, uid, isPassWord, companyId,
            success = { response: PayResponseModel, index: Int ->
                getView().onPaySuccess(response, index, payType)
            }, fail = { code: String, outTradeNo: String ->
                if (TextUtils.equals("USERPAYING", code)) {
                    queryPayResult(orderCode, outTradeNo, payType, "query")
                }
            }, goodsDetail ?: arrayListOf()
        )
    }

    /**
     * Builds signed gateway parameters. The helper's shared map is filled first with the caller's
     * entries, then the fixed keys overwrite any caller entry with the same name. The result is
     * signed with the pay key, so getPayKey must have finished. For example, a fee of 1250 becomes
     * total_fee "1250".
     */
    @SuppressLint("CheckResult")
    fun buildPayParams(
        map: Map<String, String>, orderCode: String, fee: Int,
        payCode: String, payType: String
    ): Map<String, String> {
        val byInterfaceType = PayType.getByInterfaceType(payType)
        // A new out trade number is derived from the order code on each call, so two calls for one
        // order produce two gateway trades.
        val outTradeNo = OrderUtil.createOutTradeNo(orderCode)
        val parameter = payManager.getParameter()
        parameter.putAll(map)
        parameter["mch_id"] = companyId
        parameter["sub_mch_id"] = companyId
        parameter["pay_type"] = byInterfaceType.PAYTYPE_IDENTIFY
        parameter["store_id"] = PosUtils.getPosSettingModel().getDeptCode()
        parameter["terminal_id"] = MacUtils.getMac(getView().provideContext())
        parameter["operator_id"] = BSInternal.getInstance().lsLoginInfoModel.code
        parameter["operator_name"] = BSInternal.getInstance().lsLoginInfoModel.name
        parameter["deal_id"] = orderCode
        parameter["out_trade_no"] = outTradeNo
        parameter["total_fee"] = fee.toString()
        parameter["create_time"] = OrderUtil.getCurrentTime()
        parameter["auth_code"] = payCode
        parameter["discountable_amount"] = "0"
        parameter["extra_param"] = "normal"
        val map1 = SignUtil.signWithKey(parameter, payManager.payKey)
        return map1
    }

    @SuppressLint("CheckResult")
    fun createBcOrder(
        orderCode: String?,
        fee: Int,
        payType: PosCashierPayTypeByInterface,
        goodsDetail: List<PosGateWayRequestGoodsModel>?
    ) {
        if (TextUtils.isEmpty(orderCode)) {
            getView().showToast("订单号未创建")
            return
        }
        // Same flow as microPay, but with no pay code, no uid and no password. Pending trades are
        // polled with the "bc_payquery" service.
        payManager.pay(
            "bc_ordercreate", orderCode!!, fee, "", payType, "", false, companyId,
            success = { response: PayResponseModel, index: Int ->
                getView().onPaySuccess(response, index, payType)
            }, fail = { code: String, outTradeNo: String ->
                if (TextUtils.equals("USERPAYING", code)) {
                    queryPayResult(orderCode, outTradeNo, payType, "bc_payquery")
                }
            }, goodsDetail ?: arrayListOf()
        )
    }

    @SuppressLint("CheckResult")
    fun printPrepaidCard(billnumber: String,vomsDealType:String) {
        val timestamp = "" + System.currentTimeMillis()
        val map = HashMap<String, String>()
        map["billNumber"] = billnumber
        // A missing login model gives an empty platform number in the signed map. The request
        // setter below reads the model without that check.
        map["platformNum"] = if (BSInternal.getInstance().lsLoginInfoModel == null) "" else BSInternal.getInstance().lsLoginInfoModel.platformNum
        map["saleTag"] = "0"
        map["deptCode"] = PosUtils.getPosSettingModel().getDeptCode()
        map["overType"] = "0"
        map["owner"] = "ztxx"
        map["billMode"] = "3"
        map["timestamp"] = timestamp
        map["source"] = "收银通"
        map["vomsDealType"] = vomsDealType
        // remember the last printed bill number, separately for sale and recharge
        if (!isRecharge) {
            SpHelper.putString("vs_sale_last_billno", billnumber)
        } else {
            SpHelper.putString("vs_recharge_last_billno", billnumber)
        }
        val request = GetPrintTextRequest()
        request.setPlatformNum(BSInternal.getInstance().lsLoginInfoModel.platformNum)
        request.setBillNumber(billnumber)
        // The request takes integers for saleTag and overType while the signed map holds the
        // strings "0". The map entries are what the signature covers.
        request.setSaleTag(0)
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode())
        request.setOverType(0)
        request.setOwner("ztxx")
        request.setBillMode("3")
        request.setTimestamp(timestamp)
        request.createVSTemplateModel(isRecharge)
        request.setSign(SignUtil.sign(map))
        // vomsDealType is set after signing, but it is already in the map, so it is covered by the
        // sign.
        request.setVomsDealType(vomsDealType)
        posApi.getPrepaidCardText(ApiPaths.PREPAID_CARD_TEXT, request)
            .compose(handleEverythingResult(false)).subscribe({
                val printData: PosPrintPrintPrepaidCardTextResult? = it.getContent().getResult()
                val printText = printData?.getPrintText()
                // Empty print text is turned into an error. Both paths call getPrintFinish, so the
                // view always leaves its printing state.
                if (TextUtils.isEmpty(printText)) {
                    throw KidException("打印数据未空")
                }
                PosUtils.printText(getView().provideContext(), printText!!)
                getView()?.getPrintFinish()
            }, {
                getView()?.showToast(it.message)
                getView()?.getPrintFinish()
            })
    }

    @SuppressLint("CheckResult")
    fun checkPayInterface(code: String,payType:PosCashierPayTypeByInterface) {
        // The interface code comes from the pay type's model. On completion only the pay type is
        // passed back to the view.
        val interfaceCode = payType.model.interface_code
        payManager.queryPayStatus(code,interfaceCode) {
            getView()?.onPayInterfaceChecked(payType)
        }
    }

    @SuppressLint("CheckResult")
    fun paidBackWrite(paidBackWriteRequest: PayrecallRequest, detail: PaidListBean) {
        // A recall without a pay number is refused locally and the loading progress is hidden.
        if (TextUtils.isEmpty(paidBackWriteRequest.getPaynumber())) {
            getView()?.showToast("订单未创建")
            getView()?.hideLoadingProgress()
            return
        }
        payManager.recallPay(paidBackWriteRequest, detail, {
            getView()?.onPaidBackWriteSuccess(it)
        }, {
            // On failure the original request and detail go back to the view so it can retry the
            // same write-back.
            getView().onPaidBackWriteFailed(it, paidBackWriteRequest, detail)
        })
    }

    @SuppressLint("CheckResult")
    fun queryPayResult(
        orderCode: String,
        outTradeNo: String,
        payType: PosCashierPayTypeByInterface,
        service: String
    ) {
        // The map is signed once and the same signed map is resent on every retry. Each retry
        // therefore carries the same out_trade_no and service.
        val parameter = payManager.getParameter()
        parameter["mch_id"] = companyId
        parameter["sub_mch_id"] = companyId
        parameter["service"] = service
        parameter["store_id"] = PosUtils.getPosSettingModel().getDeptCode()
        parameter["terminal_id"] = MacUtils.getMac(getView().provideContext())
        parameter["operator_id"] = BSInternal.getInstance().lsLoginInfoModel.code
        parameter["operator_name"] = BSInternal.getInstance().lsLoginInfoModel.name
        parameter["deal_id"] = orderCode
        parameter["out_trade_no"] = outTradeNo
        val map = SignUtil.signWithKey(parameter, payManager.payKey)
        val pollingRetry = PollingRetry(maxRetries, timeoutMillis)
        // The first label uses the counter before any retry has happened.
        getView().showPayQueryProgress(String.format("支付超时，正在重查（%1\$d/%2\$d）", pollingRetry.retryCount, maxRetries))
        // A state other than SUCCESS becomes an HttpRetryException, so PollingRetry resubscribes
        // and repeats the gateway call. Only a SUCCESS response reaches the subscriber.
        posApi.submitPay(ApiPaths.PAY_GATEWAY, map).compose(handleOnlyNetworkResult(false))
            .flatMap {
                if (TextUtils.equals("SUCCESS", it.getTrade_state())) {
                    getView().hidePayQueryProgress()
                    return@flatMap Observable.just(it)
                } else {
                    // The label shows the attempt about to start, for example retryCount 2 gives
                    // "3/12" with the default limit.
                    getView().showPayQueryProgress(
                        String.format(
                            "支付超时，正在重查（%1\$d/%2\$d）",
                            pollingRetry.retryCount + 1,
                            maxRetries
                        )
                    )
                    // an error makes the polling retry query again
                    return@flatMap Observable.error<PayResponseModel>(HttpRetryException(null, 1))
                }
            }
            .retryWhen(pollingRetry)
            .subscribe({
                if (TextUtils.equals("USERPAYING", it.getTrade_state())) {
                    return@subscribe
                }
                if (TextUtils.equals("SUCCESS", it.getTrade_state())) {
                    getView().onPaySuccess(it, 0, payType)
                }
            }, {
                // Once PollingRetry stops, the view gets the same order, trade number, pay type
                // and service, so it can start queryPayResult again.
                getView().hidePayQueryProgress()
                getView().onPayQueryFailed(orderCode, outTradeNo, payType, service)
            })
    }

    @SuppressLint("CheckResult")
    fun loadMemberCards(
        memberLoginInfo: MemberLoginInfo?,
        orderId: String?,
        type: Int,
        payType: PosCashierPayTypeByInterface
    ) {
        // Returns silently without member info, order id or serialized lines. virtualSkuJSON is
        // filled by checkout when a new bill is committed, or passed in through the constructor.
        if (null == memberLoginInfo || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(
                virtualSkuJSON
            )
        ) return
        payManager.calculateCardPay(memberLoginInfo,orderId!!,type, virtualSkuJSON!!) {
            getView().onCardListLoaded(it,type,payType, virtualSkuJSON!!)
        }
    }

    fun onPayTypesLoaded(list: List<PosVSCashierPayTypeModel>) {
        // Does nothing if no refresh callback has been stored yet.
        loadCallback?.onSuccess(list)
    }

    @SuppressLint("CheckResult")
    fun loadOrderCount(uid: String?) {
        // Returns without a request when there is no uid.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        val nodeCode = PosUtils.getPosSettingModel().getDeptCode()
        posApi.checkVirtualSku(ApiPaths.VIRTUAL_SKU_CHECK,uid!!,nodeCode,"true")
            .compose(handleEverythingResult(false))
            .subscribe({
                getView().onOrderCountLoaded(it.count)
            }, {
                getView()?.showToast(it.message)
            })
    }

    fun getPayKey() {
        // Pay types load only after the key callback runs, keeping the key-then-types order.
        payManager.loadPayKey {
            getPayTypeList()
        }
    }

    fun getPayTypeList() {
        // The constructor's order details are passed along with the uid, and both pay types and
        // coupons arrive in one callback.
        payManager.loadCouponAndPayTypes("0",uid,list,{list, coupon ->
            getView()?.onPayTypeListLoaded(list, coupon)
        },{
            getView()?.getPayTypeListFailed()
        })
    }

    fun getSignKey(): String {
        // Returns whatever key the pay helper holds, so callers should read it after getPayKey has
        // completed.
        return payManager.payKey
    }

    override fun onRefresh(callback: DataCallback<PosVSCashierPayTypeModel>?) {
        // The callback is kept until pay types load, and the pay key is fetched first.
        loadCallback = callback
        getPayKey()
    }

    /** The cashier loads its pay key, coupons and pay types as it opens. */
    override fun onCreate() {
        onRefresh()
    }

    /**
     * Nothing is paged here, which matches isEnableLoadMore returning false.
     */
    override fun onLoadMore(callback: DataCallback<PosVSCashierPayTypeModel>?) {}

    @SuppressLint("CheckResult")
    fun cancelPayRequest(code:String?) {
        if(TextUtils.isEmpty(code)){
            getView().showToast("订单未创建")
            return
        }
        val map = HashMap<String, String>()
        val timestamp = "" + System.currentTimeMillis()
        map["_platform_num"] = if (BSInternal.getInstance().lsLoginInfoModel == null) "" else BSInternal.getInstance().lsLoginInfoModel.platformNum
        map["paynumber"] = code!!
        map["timestamp"] = timestamp
        val request = CancelPayRequest()
        request.set_platform_num(BSInternal.getInstance().lsLoginInfoModel.platformNum)
        request.setPaynumber(code)
        request.setTimestamp(timestamp)
        request.setSign(SignUtil.sign(map))
        posApi.cancelPay(ApiPaths.CANCEL_PAY, request)
            .compose(handleEverythingResult(true)).subscribe({
                getView()?.onPayCancelled()
            }, {
                getView()?.showToast(it.message)
            })
    }

    override fun isEnableLoadMore(): Boolean {
        // Always false; the data is loaded through onCreate instead of paging.
        return false
    }

    override fun isEnableRefresh(): Boolean {
       // Always false; the pay key and pay types load from onCreate through onRefresh instead.
       return false
    }
}
