/*
 * Sends the coupon-selection network calls for a view model and writes each reply back into its
 * LiveData. requestUsableCoupons merges the sale lines into a per-SKU list, fetches the usable
 * coupons and keeps earlier check marks. toggleCouponCheck flips check marks in place.
 * refreshUsableCoupons sends the checked codes with the secretKey from the last reply held in
 * data, saves the result to CouponStore and then finishes.
 */
package com.quarinex.pos.activity.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.activity.mvvm.viewmodel.PosChoiceCoupon4VSViewModel
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.model.UsableCoupon
import com.quarinex.pos.model.UsableCouponItem
import com.quarinex.pos.util.PosUtils
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi
import store.CouponStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PosChoiceCouponRequest(private val viewModel: PosChoiceCoupon4VSViewModel) : RequestDelegate() {

    private val api: PosApi = ServiceFactory.create(PosApi::class.java)

    @SuppressLint("CheckResult")
    fun requestUsableCoupons() {
        val path = ApiPaths.POS_GET_USABLE_COUPON
        val params = HashMap<String, Any>()
        params["uid"] = viewModel.uid.value ?: ""
        val dept = PosUtils.getPosSettingModel().deptCode
        params["storeCode"] = dept

        var skuMap = HashMap<String, PosVSCashierOrderDetail>()
        var cashierList = viewModel.pos_vs_sale_cashier_list.value
        cashierList?.let {
            // Only lines with buyType "1" and a positive subAmount count. A null subAmount counts
            // as 0, so that line is dropped.
            var filterNormalSKU = it.filter { cashier-> TextUtils.equals("1",cashier.buyType) && (cashier.subAmount?.toLong()?:0L) > 0}
            for (item in filterNormalSKU){
                // Lines are merged by skuId and salesPin. Two lines for the same pair with
                // tradeNum 1 and 2 and subAmount "500" and "300" become one entry with tradeNum 3
                // and subAmount "800".
                if (skuMap.containsKey("${item.skuId}-${item.salesPin}")){
                    skuMap["${item.skuId}-${item.salesPin}"]?.tradeNum = (skuMap["${item.skuId}-${item.salesPin}"]?.tradeNum ?:0) + (item.tradeNum ?:0)
                    skuMap["${item.skuId}-${item.salesPin}"]?.subAmount = ((skuMap["${item.skuId}-${item.salesPin}"]?.subAmount?.toLong() ?:0L) + (item.subAmount?.toLong() ?:0L)).toString()
                }else {
                    // The first line of a pair is copied through a Gson round trip, so the summing
                    // above changes the copy and not the cashier list's own item.
                    skuMap["${item.skuId}-${item.salesPin}"] = Gson().fromJson(Gson().toJson(item), PosVSCashierOrderDetail::class.java)
                }
            }
        }
        val skuList = mutableListOf<Map<String, Any>>()
        skuMap.values.forEach { item ->
            val sku = hashMapOf<String, Any>()
            // Null fields are replaced with empty strings, so every map carries all four keys.
            sku["stkId"] = item.skuId ?: ""
            sku["useNum"] = item.tradeNum ?: ""
            sku["saleAmount"] = item.subAmount ?: ""
            sku["salesPin"] = item.salesPin ?: ""
            skuList.add(sku)
        }
        params["stkList"] = skuList

        api.listUsableCouponsForOrder(path, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Check marks from the previous usableCoupon are carried over by coupon code, so
                // reloading keeps the user's selection.
                it.data.couponList?.forEach { item ->
                    item.check = viewModel.usableCoupon.value?.isChecked(item.couponCode ?: "") ?: false
                }
                viewModel.data.value = it.data
                // After this line, data and usableCoupon hold the same object.
                viewModel.usableCoupon.value = it.data
            }, Consumer {
                showToast(it.message)
                // On failure, the error message is shown and data is reset to an empty
                // UsableCoupon.
                viewModel.data.value = UsableCoupon()
            })
    }

    fun refreshUsableCoupons() {
        val path = ApiPaths.POS_REFRESH_USABLE_COUPON
        val params = HashMap<String, Any>()
        params["uid"] = viewModel.uid.value ?: ""
        params["secretKey"] = viewModel.data.value?.secretKey ?: ""
        val codes = mutableListOf<String>()

        // The checked codes are read from listData, not from data.
        val list = viewModel.listData.value?.getList()
        list?.forEach {
            if (it.check) codes.add(it.couponCode ?: "")
        }
        params["couponCodeList"] = codes

        api.listUsableCouponsForCart(path, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                viewModel.data.value = it.data
                CouponStore.save(it.data)
                // The result is stored in CouponStore before finish is called.
                finish()
            }, Consumer {
                showToast(it.message)
                viewModel.data.value = UsableCoupon()
            })
    }

    fun toggleCouponCheck(item: UsableCouponItem) {
        viewModel.data.run {
            value?.couponList?.forEach {
                // Every coupon whose code matches is flipped, so coupons sharing a code flip
                // together.
                if (TextUtils.equals(it.couponCode, item.couponCode)) {
                    it.check = !it.check
                }
            }
            // Reassigning the same object makes data's observers see the change made in place.
            value = value
        }
    }

}
