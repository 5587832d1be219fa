/*
 * Holds the market coupons of one payment. queryRules fetches the coupon rules for the payment
 * code, and chooseRule picks one and empties the entered coupons. verify checks each coupon at the
 * server before adding it. The caller fills fee, paymentCode and params first, because both
 * requests are built from params; isEntered and isFull guard entry, and payMoney and vouchers give
 * the result for the payment.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosMarketCouponContent
import com.quarinex.pos.model.PosMarketCouponModel
import com.quarinex.pos.model.PosVerifyMarketVoucherModel
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi

/** The market-coupon screen: its pages (rule choice, coupon input) talk to the presenter they share. */
interface PosMarketCouponView : BSBaseView

/**
 * The market coupons of one payment: the order's coupon rules, the rule chosen, and the coupons
 * entered for it, each checked at the server before it counts. Coupons used on earlier visits
 * (oldMarketCouponList) may not be entered again.
 */
class PosMarketCouponPresenter(oldMarketCouponList: ArrayList<PosMarketCouponModel>?) : BSBasePresenterImpl<PosMarketCouponView>() {

    private val posApi: PosApi = ServiceFactory.create(PosApi::class.java)
    /**
     * This is a copy, so later changes to the caller's list do not affect it; a null list becomes
     * empty.
     */
    val oldCoupons = ArrayList<PosMarketCouponModel>(oldMarketCouponList ?: arrayListOf())
    val coupons = ArrayList<PosMarketCouponModel>()
    var rule: PosMarketCouponContent.Rule? = null
    /**
     * The amount still to pay, and the cap for payMoney.
     */
    var fee = 0
    var paymentCode: String? = null
    var params: Map<String, String> = emptyMap()
    /** Told when the rule or the coupons change (the input page shows them). */
    var onChange: (() -> Unit)? = null

    /**
     * Coupons already entered were checked against the old rule, so they are dropped before
     * listeners are told of the change.
     */
    fun chooseRule(chosen: PosMarketCouponContent.Rule) {
        rule = chosen
        coupons.clear()
        onChange?.invoke()
    }

    @SuppressLint("CheckResult")
    fun queryRules(onRules: (List<PosMarketCouponContent.Rule>) -> Unit, onError: (String) -> Unit) {
        // A copy is made, so payment_code is never written into the shared params.
        val body = HashMap(params)
        body["payment_code"] = paymentCode ?: ""
        posApi.getMarketCoupon(ApiPaths.MARKET_COUPON, body)
                .compose(handleOnlyNetworkResult<BaseAppEntity<PosMarketCouponContent>>())
                .subscribe({
                    // A failed reply passes its message to onError, or an empty string when there
                    // is none.
                    if (it.isSuccessful) onRules(it.content?.result ?: emptyList()) else onError(it.message ?: "")
                }, { onError(it.message ?: "") })
    }

    /** A coupon typed or scanned for the rule chosen: checked, then added. */
    @SuppressLint("CheckResult")
    fun verify(couponCode: String, onAdded: () -> Unit, onError: (String) -> Unit) {
        val body = HashMap<String, Any>(params)
        body["couponCode"] = couponCode
        // With no rule chosen, ruleId is sent empty.
        body["ruleId"] = rule?.ruleId ?: ""
        posApi.verifyMarketVoucher(ApiPaths.VERIFY_MARKET_VOUCHER, body)
                .compose(handleOnlyNetworkResult<BaseAppEntity<PosVerifyMarketVoucherModel>>())
                .subscribe({
                    val coupon = it.content?.result
                    // A coupon counts only when the reply succeeds and carries a result. verify
                    // does not check for duplicates itself; isEntered does.
                    if (it.isSuccessful && coupon != null) {
                        coupons.add(coupon)
                        onChange?.invoke()
                        onAdded()
                    } else {
                        onError(it.message ?: "")
                    }
                }, { onError(it.message ?: "") })
    }

    /**
     * Checks this visit's coupons and earlier ones alike, so a coupon used before is treated as
     * already entered.
     */
    fun isEntered(couponCode: String) = (coupons + oldCoupons).any { it.couponCode == couponCode }

    /**
     * With no rule the limit is 0, so this is always true; with couponQty 2, two coupons make it
     * full.
     */
    fun isFull() = coupons.size >= (rule?.couponQty ?: 0)

    /** What the coupons pay: their worth, at most the amount still to pay. */
    fun payMoney() = minOf(fee, coupons.sumOf { it.money })

    /**
     * Builds new payment voucher details from each coupon's code, name and money, in entry order.
     */
    fun vouchers() = ArrayList(coupons.map {
        PayrecallRequest.PayVouchersDetail().apply {
            couponCode = it.couponCode
            couponName = it.couponName
            money = it.money
        }
    })
}
