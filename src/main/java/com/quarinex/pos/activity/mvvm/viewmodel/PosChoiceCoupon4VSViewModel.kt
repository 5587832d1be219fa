/*
 * Holds the state of the coupon-picking screen. Setting data recomputes listData, which wraps the
 * coupon list for the adapter, and sumTips, which builds the HTML line showing how many coupons
 * are checked and their total discount. The screen fills uid, usableCoupon and the cashier list
 * from its intent, and request is built around this view model as its only request.
 */
package com.quarinex.pos.activity.mvvm.viewmodel

import android.text.Html
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.activity.mvvm.request.PosChoiceCouponRequest
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.model.UsableCoupon
import com.quarinex.pos.model.UsableCouponItem
import response.ListResponse
import app.format.AmountFormatter

class PosChoiceCoupon4VSViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val data = MutableLiveData<UsableCoupon>()
    /**
     * A null couponList becomes an empty list, so the adapter always gets a list.
     */
    val listData = data.map {
        val list = it.couponList ?: arrayListOf()
        ListResponse<UsableCouponItem>(
            list, true
        )
    }
    val sumTips = data.map {
        var sumCouponAmount = 0L
        var checkCouponCount = 0
        val listItem = it.couponList?.filter { it.check }
        listItem?.forEach {
            checkCouponCount++
            sumCouponAmount += (it.couponAmount?.toDoubleOrNull()?.toLong() ?: 0L)
        }

        var tips = "已选择<font color=\'#de302e\'>$checkCouponCount</font>张"
        // The total is shown only when it is above zero. For example, two checked coupons worth
        // "0" and "abc" show just the count of 2.
        if (sumCouponAmount > 0) {
            tips += ",共优惠¥<font color=\'#de302e\'>${AmountFormatter.formatLongMoney(sumCouponAmount)}</font>"
        }
        return@map Html.fromHtml(tips)
    }
    val request = PosChoiceCouponRequest(this)
    val uid: MutableLiveData<String> = MutableLiveData<String>()
    val usableCoupon: MutableLiveData<UsableCoupon> = MutableLiveData<UsableCoupon>()
    val pos_vs_sale_cashier_list: MutableLiveData<List<PosVSCashierOrderDetail>> = MutableLiveData<List<PosVSCashierOrderDetail>>()

    override fun getRequests(): List<RequestDelegate> {
        return listOf(
            request
        )
    }
}
