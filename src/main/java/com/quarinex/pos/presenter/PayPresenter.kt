/*
 * Builds, signs and sends payment requests through PosApi, and reports each outcome to caller
 * lambdas. Every request goes through the wrapped presenter's Rx transformers, and errors are
 * shown as toasts on the presenter's view. pay signs with payKey, so loadPayKey must succeed
 * before pay is called; it also stores the key in the persisted PosSettingModel.
 * loadCouponAndPayTypes zips a coupon query with the pay-type list into one ZipData result.
 * queryPayStatus, recallPay and calculateCardPay each send a single signed or assembled request
 * and map its result to a callback.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.function.BSInternal
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.model.BaseDataEntity7
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CardPayRequest
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.IsTryCardPayRequest
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayListRequest
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayTypeListResponse
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.model.UsableCoupon
import com.quarinex.pos.util.MacUtils
import com.quarinex.pos.util.PayType
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PosUtils
import pos.api.PosApi
import pos.api.ApiPaths as PosServerUrl
import sign.SignUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Generic over the view and presenter types so it can reuse any presenter's result transformers
 * and reach its view for context and toasts.
 */
class PayPresenter<V: BSBaseView, P: BSBasePresenterImpl<V>> {

    var presenter : P
    var posApi : PosApi

    /**
     * Set only by loadPayKey's success path; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit
    var payKey: String
    /**
     * Used only by loadPayKey to fetch the signing key.
     */
    private val commonPresenter: CommonPresenter = CommonPresenter()

    constructor(posApi:PosApi,presenter: P) {
        this.posApi = posApi
        this.presenter = presenter
    }


    @SuppressLint("CheckResult")
    fun pay(
        service: String,
        orderCode: String,
        fee: Int
        , payCode: String,
        payType: PosCashierPayTypeByInterface,
        uid: String,
        isPassWord: Boolean,
        companyId: String,
        success: (PayResponseModel,Int) -> Unit,
        fail: (String, String) -> Unit,
        goods_detail2: List<PosGateWayRequestGoodsModel>
    ) {
        // Shadows the payType parameter: the interface code is resolved to a PayType whose
        // PAYTYPE_IDENTIFY is sent as pay_type.
        val payType = PayType.getByInterfaceType(payType.model.interface_code)
        // The out trade number is derived from orderCode and is also handed to fail, so the caller
        // can tell which attempt failed; deal_id still carries the plain orderCode.
        var dealid = OrderUtil.createOutTradeNo(orderCode)
        var parameter = getParameter()
        parameter.put("mch_id", companyId)
        parameter.put("sub_mch_id", companyId)
        parameter.put("service", service)
        parameter.put("pay_type", payType.PAYTYPE_IDENTIFY)
        parameter.put("store_id", PosUtils.getPosSettingModel().deptCode)
        // The terminal id is the device MAC read through the view's context, so the presenter must
        // have a view attached.
        parameter.put(
            "terminal_id",
            MacUtils.getMac((presenter?.view as BSBaseView).provideContext())
        )
        parameter.put("operator_id", BSInternal.getInstance().lsLoginInfoModel.code)
        parameter.put("operator_name", BSInternal.getInstance().lsLoginInfoModel.name)
        parameter.put("deal_id", orderCode)
        parameter.put("out_trade_no", dealid)
        // Sent unchanged as an integer string; for example, fee 1250 becomes "1250".
        parameter.put("total_fee", "${fee}")
        parameter.put("create_time", OrderUtil.getCurrentTime())
        parameter.put("auth_code", payCode)
        // Only password-code payments add auth_code_type and the member uid.
        if (isPassWord) {
            parameter.put("auth_code_type", "password_code")
            parameter.put("uid", uid)
        }
        parameter.put("discountable_amount", "0")
        parameter.put("extra_param", "normal")
        // goods_detail2 is sent as a Gson JSON array only when there are goods; otherwise the key
        // is absent.
        if (!goods_detail2.isEmpty()) {

            val goodsDetailJson = Gson().toJson(goods_detail2)
            parameter.put("goods_detail2", goodsDetailJson)
        }
        // Signing comes after every put and replaces the map with the returned one; it needs
        // payKey from loadPayKey.
        parameter = SignUtil.signWithKey(parameter,payKey)
        // Success goes to PayResultConsumer with the original fee. Every error is toasted, but
        // fail is called only for KResultException, with its code and the out trade number.
        posApi.submitPaymentForm(PosServerUrl.POS_PAY, parameter)
            .compose(presenter?.handleOnlyNetworkResult("正在支付,请稍等"))
            .subscribe(PayResultConsumer(success,fee), Consumer<Throwable> {
                (presenter?.view as BSBaseView?)?.showToast(it.message)
                if (it is KResultException) {
                    fail(it.code, dealid)
                }
            })

    }

    /**
     * Each call returns a new mutable map seeded with a fixed pos_ver entry, so requests never
     * share parameters.
     */
    fun getParameter(): MutableMap<String, String> {

        return mutableMapOf("pos_ver" to "20190916")
    }

    /**
     * On success the key is kept on this instance and written into the persisted PosSettingModel.
     * On failure the message is only toasted and payKey stays unset.
     */
    fun loadPayKey(success: (String) -> Unit) {
        commonPresenter.queryPayKey(object : CommonContract.CommonCallback() {
            override fun onSuccess(data: Any) {
                payKey = data as String
                success(payKey)
                // The caller's success runs before the key is persisted.
                val posSettingModel = PosUtils.getPosSettingModel()
                posSettingModel.payKey = payKey
                PosUtils.setPosSettingModel(posSettingModel)
            }

            override fun onFail(msg: String) {
                (presenter?.view as BSBaseView?)?.showToast(msg)
            }
        })
    }

    /**
     * Fetches usable coupons and pay types and delivers both together only when both arrive. A
     * coupon failure is replaced by an empty coupon, while a missing pay-type list fails the whole
     * call.
     */
    @SuppressLint("CheckResult")
    fun loadCouponAndPayTypes(
        replacementFlag: String,
        uid: String?,
        list: List<PosVSCashierOrderDetail>?,
        success: (List<PayTypeInfo>, UsableCoupon?) -> Unit,
        fail: (msg: String) -> Unit
    ) {

        posApi.listUsableCouponsForOrder(PosServerUrl.POS_GET_USABLE_COUPON,
            HashMap<String, Any>().apply {
                // A missing uid is sent as an empty string.
                put("uid", uid ?: "")
                put("storeCode", PosUtils.getPosSettingModel().deptCode)
                put(
                    "stkList", run {
                        // sums trade number and amount of purchased items with the same sku and sales pin
                        val skuMap = HashMap<String, PosVSCashierOrderDetail>()
                        // Only lines with buyType "1" and a positive subAmount count, merged by
                        // skuId-salesPin; for example, two lines of sku A with salesPin p,
                        // tradeNum 2 and 3 and subAmount "500" and "300", become one entry with
                        // tradeNum 5 and subAmount "800".
                        list?.let { list ->
                            list.filter {
                                TextUtils.equals(
                                    "1",
                                    it.buyType
                                ) && ((it.subAmount?.toLong() ?: 0L) > 0L)
                            }.forEach { sku ->
                                val key = "${sku.skuId}-${sku.salesPin}"
                                if (skuMap.containsKey(key)) {
                                    skuMap[key]?.let { it.tradeNum = (skuMap[key]?.tradeNum ?: 0) + (sku.tradeNum ?: 0) }
                                    skuMap[key]?.let{ it.subAmount = ((skuMap[key]?.subAmount?.toLong() ?: 0L) + (sku.subAmount?.toLong() ?: 0L)).toString()}
                                }else{
                                    // The first line of a key is stored as a Gson round-trip copy,
                                    // so the later sums change the copy and not the caller's list
                                    // items.
                                    skuMap.put(key,Gson().fromJson(Gson().toJson(sku),PosVSCashierOrderDetail::class.java) )
                                }
                            }
                        }
                        // Each merged entry becomes one stkList map, and null fields are sent as
                        // empty strings.
                        skuMap.values.map {
                            HashMap<String, Any>().apply {
                                put("stkId", it.skuId ?: "")
                                put("useNum", it.tradeNum ?: "")
                                put("saleAmount", it.subAmount ?: "")
                                put("salesPin", it.salesPin ?: "")
                            }
                        }
                    })
            }).compose(presenter.handleEverythingResult(false))
            .onErrorReturn {
                BaseDataEntity3<UsableCoupon>().apply {
                    data = UsableCoupon(null, null, null, 0L)
                    code = "0"
                }
            }
            .let {
                // only replacement flag "0" uses the queried coupons
                if (TextUtils.equals(
                        replacementFlag, "0"
                    )
                ) it
                else Observable.just(BaseDataEntity3<UsableCoupon>().apply {
                    // The same placeholder as the error fallback, so callers get an empty coupon
                    // for any other flag.
                    data = UsableCoupon(null, null, null, 0L)
                    code = "0"
                })
            }.zipWith(
                posApi.listPayTypes(PosServerUrl.POS_PAY_TYPE_LIST, PayListRequest().apply {
                    // One timestamp feeds both the request field and the signature map, so the two
                    // match.
                    val timestamp = "${System.currentTimeMillis()}"
                    // Without login info the platform number is an empty string, both here and in
                    // the signature.
                    this._platform_num = if (BSInternal.getInstance().lsLoginInfoModel != null) BSInternal.getInstance().lsLoginInfoModel.platformNum else ""
                    this.replacement_flag = replacementFlag
                    this.deptcode = PosUtils.getPosSettingModel().deptCode
                    this.timestamp = timestamp
                    this.orderSource = 1
                    val signMap = HashMap<String, String>()
                    signMap["_platform_num"] =  if (null == BSInternal.getInstance().lsLoginInfoModel) "" else BSInternal.getInstance().lsLoginInfoModel.platformNum
                    signMap["replacement_flag"] =  replacementFlag
                    signMap["timestamp"] = timestamp
                    // Only _platform_num, replacement_flag and timestamp are signed; deptcode and
                    // orderSource are sent but not included in sign.
                    sign = SignUtil.sign(signMap)
                }).compose(presenter.handleEverythingResult(false))
                    .filter {
                        // A null or empty pay-type result throws inside filter, which Rx turns
                        // into onError; the subscriber then toasts it and calls fail. Otherwise
                        // filter passes every item.
                        if (it.content.result == null || it.content.result.isEmpty()) {
                            throw KidException("未获取到支付方式")
                        }
                        true
                    },
                BiFunction<BaseDataEntity3<UsableCoupon>, BaseAppEntity<PayTypeListResponse>, ZipData> { response1, response2 ->
                    ZipData(response1.data, response2.content.result)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    success(it.payTypeInfo, it.usableCoupon)
                },
                {
                    (presenter.view as BSBaseView?)?.showToast(it.message)
                    // fail receives an empty string when the throwable has no message.
                    fail(it.message ?: "")
                })
    }

    /**
     * Sends a signed check for the given pay number and interface code. Any successful response
     * calls success without its body being read, while errors are only toasted and success is
     * never called.
     */
    @SuppressLint("CheckResult")
    fun queryPayStatus(code: String, interface_code: String, success: () -> Unit) {

        posApi.checkTryCardPay(PosServerUrl.POS_IS_TRY_CARD_PAY,
            IsTryCardPayRequest().apply {
                val timestamp = "${System.currentTimeMillis()}"
                this._platform_num = BSInternal.getInstance().lsLoginInfoModel.platformNum
                this.paynumber = code
                this.interface_code = interface_code
                this.timestamp = timestamp
                val signMap = HashMap<String, String>()
                signMap["_platform_num"] =  if (null == BSInternal.getInstance().lsLoginInfoModel) "" else BSInternal.getInstance().lsLoginInfoModel.platformNum
                signMap["paynumber"] =  code
                signMap["interface_code"] = interface_code
                signMap["timestamp"] = timestamp
                sign = SignUtil.sign(signMap)
            }
        ).compose(presenter?.handleOnlyNetworkResult())
            .subscribe(PayCompleteConsumer(success),
                Consumer<Throwable> {
                    (presenter?.view as BSBaseView?)?.showToast(it.message)
                })
    }

    /**
     * Completes the request with the platform number, the fastjson text of detail, a timestamp and
     * a signature before sending it. It also adds a wallet discount block when detail carries
     * wallet bonus entries.
     */
    @SuppressLint("CheckResult")
    fun recallPay(
        request: PayrecallRequest,
        detail: PaidListBean,
        success: (CashierPaidInfo) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        val timestamp = "${System.currentTimeMillis()}"
        request.apply {
            val signMap = HashMap<String, String>()
            signMap["_platform_num"] =  if (null == BSInternal.getInstance().lsLoginInfoModel) "" else BSInternal.getInstance().lsLoginInfoModel.platformNum
            signMap["paynumber"] =  this.paynumber
            // The signature covers the same fastjson text that is stored in payDetail below.
            signMap["payDetail"] = JSON.toJSONString(detail)
            signMap["timestamp"] = timestamp
            this._platform_num = BSInternal.getInstance().lsLoginInfoModel.platformNum
            this.payDetail = JSON.toJSONString(detail)
            this.timestamp = timestamp
            sign = SignUtil.sign(signMap)
            // Each bonus entry maps to a SkuListBean: goodsId to skuErpCode, goodsExtraId to
            // skuTradeId, rechargeSharePrice to renewAmount and bonusSharePrice to luckyAmount.
            if (detail.wallet_bonus_detail != null) {
                val rawWalletBonusDetail = detail.wallet_bonus_detail
                val walletDiscountBean = PayrecallRequest.WalletDiscountBean()
                val skuListBeans =
                    mutableListOf<PayrecallRequest.WalletDiscountBean.SkuListBean>()
                if (rawWalletBonusDetail != null) {
                    for (bean in rawWalletBonusDetail) {
                        val skuListBean = PayrecallRequest.WalletDiscountBean.SkuListBean()
                        skuListBean.skuId = bean.skuId
                        skuListBean.skuErpCode = bean.goodsId
                        skuListBean.skuTradeId = bean.goodsExtraId
                        skuListBean.renewAmount = bean.rechargeSharePrice
                        skuListBean.luckyAmount = bean.bonusSharePrice
                        skuListBeans.add(skuListBean)
                    }
                }
                walletDiscountBean.skuList = skuListBeans
                walletDiscountBean.totalAmount = detail.total_fee
                // Sums the amounts of fund channels named "bonus" and skips entries whose channel
                // or amount is empty; for example, bonus "300", balance "700" and bonus "200" give
                // "500".
                var luckMoney = 0L
                val fundChannelList = detail.fund_channel_list
                if (fundChannelList != null) {
                    if (!fundChannelList.isEmpty()) {
                        for (dto in fundChannelList) {
                            if (!TextUtils.isEmpty(dto.fund_channel) && !TextUtils.isEmpty(dto.amount)) {
                                if (dto.fund_channel == "bonus") {
                                    luckMoney += dto.amount.toLong()
                                }
                            }
                        }
                    }
                }
                walletDiscountBean.luckyMoney = luckMoney.toString()
                // String template of wallet_bonus_type, so a null type becomes the text "null".
                walletDiscountBean.redPackType = "${detail.wallet_bonus_type}"
                this.walletDiscount = walletDiscountBean
            }
        }
        // On success PaidInfoConsumer passes the unwrapped content to success, and on error
        // ErrorMessageConsumer passes the message to fail.
        posApi.recallPayment(PosServerUrl.POS_PAY_RECALL, request)
            .compose(presenter.handleEverythingResult(true))
            .subscribe(PaidInfoConsumer(success), ErrorMessageConsumer(fail))
    }

    /**
     * Asks the server for a card payment trial for the member and amount. Returns silently without
     * a PosSettingModel, and calls success only when the server reports cards to pay with.
     */
    @SuppressLint("CheckResult")
    fun calculateCardPay(
        memberLoginInfo: MemberLoginInfo,
        code: String,
        paid: Int,
        virtualSkuList: String,
        success: (result: CardListResponse) -> Unit
    ) {
        if (PosUtils.getPosSettingModel() == null) {
            return
        }
        // cardPayType "2", empty password and payment code, and virtualSku "true" are fixed for
        // this trial; store and sales person come from the POS settings.
        val params = CardPayRequest().apply {
            this.uid = memberLoginInfo.uid
            this.userNickname = memberLoginInfo.nick_name
            this.userName = memberLoginInfo.real_name
            this.userMobile = memberLoginInfo.mobile_num
            this.orderCode = code
            this.cardPayType = "2"
            this.password = ""
            this.paymentCode = ""
            this.createPin = PosUtils.getPosSettingModel().salesId
            this.createPinName = PosUtils.getPosSettingModel().salesName
            this.storeCode = PosUtils.getPosSettingModel().deptCode
            this.storeName = PosUtils.getPosSettingModel().deptName
            this.source = 1
            this.payAmount = paid
            this.virtualSku = "true"
        }
        // The request goes as a fastjson string together with the caller's virtualSkuList and a
        // fixed empty JSON array.
        posApi.listCards(
            PosServerUrl.POS_CARD_LIST,
            JSON.toJSONString(params),
            virtualSkuList,
            "[]"
        ).compose(presenter.handleOnlyNetworkResult())
            .subscribe(object : Consumer<BaseDataEntity7<CardListResponse?>> {
                override fun accept(response: BaseDataEntity7<CardListResponse?>) {
                    // Each card in allCardList is replaced by the cardRealPayItem entry with the
                    // same virtualOrderNo, marked selected; unmatched cards stay as they are. For
                    // example, [A, B, C] with real-pay [B'] becomes [A, B' selected, C].
                    val cardRealPayArray = response.data?.cardRealPayItem
                    if (cardRealPayArray != null && !cardRealPayArray.isEmpty()) {
                        val allCardList: ArrayList<CardListResponse.CardInfo> =
                            ArrayList()
                        for (card in response.data!!.allCardList) {
                            var newCard: CardListResponse.CardInfo = card
                            for (cardReal in cardRealPayArray) {
                                if (TextUtils.equals(
                                        card?.virtualOrderNo,
                                        cardReal?.virtualOrderNo
                                    )
                                ) {
                                    cardReal._select = true
                                    newCard = cardReal
                                    // The first matching real-pay entry wins.
                                    break
                                }
                            }
                            allCardList.add(newCard)
                        }
                        // The merged list replaces allCardList before the same response data goes
                        // to success.
                        response.data!!.allCardList = allCardList
                        success(response.data!!)
                    } else {
                        // With no real-pay items, the server's tips text, or a default message
                        // when tips is empty, is toasted and success is not called.
                        val errorMsg =
                            if (!TextUtils.isEmpty(response.data?.tips)) response.data!!.tips else "卡试算失败"
                        (presenter?.view as BSBaseView).showToast(errorMsg)
                    }
                }
            }, object : Consumer<Throwable> {
                // Network or transformer errors are only toasted; the caller gets no callback.
                override fun accept(throwable: Throwable) {
                    (presenter?.view as BSBaseView?)?.showToast(throwable.message)
                }
            })
    }

    /**
     * Returns the original fee with the response, so the caller knows which amount the result
     * belongs to; the model is asserted non-null.
     */
    private class PayResultConsumer(val success: (PayResponseModel,Int) -> Unit,val fee: Int) : Consumer<PayResponseModel> {
        override fun accept(model: PayResponseModel?) {
            success(model!!,fee)
        }

    }

    /**
     * Carries the zipped pair from loadCouponAndPayTypes: the coupon, which may be null, and the
     * non-empty pay-type list.
     */
    data class ZipData(var usableCoupon: UsableCoupon? = null, var payTypeInfo: List<PayTypeInfo>)



}
