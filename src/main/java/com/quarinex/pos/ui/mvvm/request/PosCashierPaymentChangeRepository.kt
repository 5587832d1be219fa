/*
 * Loads, edits and submits the cashier's payment change entries for a chosen sale date and keeps
 * them in the view model's listData. loadChangeList sends the signed request built by getParam and
 * stores the first result's start and end times in `收银时间`. It then merges amounts already held in
 * the view model's list into the fetched entries through syncCashierMoney. A failed call shows the
 * error message and publishes an empty list. updateMoneyAt sets one row's amount in cents and
 * marks it edited, and submitSelection posts every current entry in an event before calling
 * finish.
 */
package com.quarinex.pos.ui.mvvm.request

import android.annotation.SuppressLint

import app.format.ToastUtils2

import response.ListResponse

import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.common.function.BSInternal
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.pos.event.PosCashierPayChangeEvent
import com.quarinex.pos.model.PosCashierPaymentChangeModel
import com.quarinex.pos.model.PosCashierPaymentChangeRequest
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentChangeViewModel
import com.quarinex.pos.util.PosUtils

import network.ServiceFactory

import sign.SignUtil

import pos.api.PosApi
import pos.api.ApiPaths

import java.util.HashMap
import kotlin.math.roundToLong

class PosCashierPaymentChangeRepository(private val viewModel: PosCashierPaymentChangeViewModel) :
    RequestDelegate() {
    private val posApi = ServiceFactory.create(PosApi::class.java)

    // Carries the amounts from the current payment list over to the matching change entries
    private fun syncCashierMoney(list: MutableList<PosCashierPaymentChangeModel>): MutableList<PosCashierPaymentChangeModel> {
        list.forEach { change ->
            viewModel.list.value?.let { paymentList ->
                paymentList.forEach { payment ->
                    if (payment.paymentcode == change.paymentcode) {
                        // With isCheckEdit 0 the entry takes systemmoney, otherwise the cashier's
                        // amount. If several payments share a code the last one wins, and with a
                        // null payment list entries stay as returned.
                        change.cashiermoney =
                            if (payment.isCheckEdit == 0) payment.systemmoney
                            else payment.cashiermoney
                        change.isCheckEdit = payment.isCheckEdit
                    }
                }
            }
        }
        return list
    }

    fun updateMoneyAt(position: Int, content: String?) {
        // Empty, null or non-numeric input counts as 0. The amount is then stored in cents,
        // rounded to the nearest cent. For example, "19.99" gives 1999, though the floating
        // point product comes out just below it.
        val cashierMoney = content?.toDoubleOrNull() ?: 0.0
        val cashierMoneyInCent = (cashierMoney * 100).roundToLong()
        // The list is changed in place and the same object is posted again so observers are told.
        // A position outside the list changes nothing but still posts.
        val responseListData = viewModel.listData
        responseListData.value?.list?.forEachIndexed { index, model ->
            if (index == position) {
                model.cashiermoney = cashierMoneyInCent
                model.isCheckEdit = 1
            }
        }
        responseListData.postValue(responseListData.value)
    }

    @SuppressLint("CheckResult")
    fun loadChangeList(activityId: String?) {
        // getParam runs on each call, so the signature covers the date chosen at that moment.
        posApi.changeCashierPayment(ApiPaths.CASHIER_PAYMENT_CHANGE_URL, getParam())
            .compose(handleEverythingResult(true))
            .subscribe({ response ->
                val list = mutableListOf<PosCashierPaymentChangeModel>()
                // This runs before the success check, so the time text updates even when the
                // response is not a success.
                response.content?.result?.firstOrNull()?.let {
                    viewModel.收银时间.value = it.cashierStartTime + "-" + it.cashierEndTime
                }
                if (response.isSuccess && response.content?.result?.isNotEmpty() == true) {
                    // Entries are taken only on success with a non-empty result, and null items
                    // are dropped.
                    list.addAll(response.content.result!!.filterNotNull())
                }
                val filterList = syncCashierMoney(list)
                viewModel.listData.value = ListResponse(filterList, true)
            }, { error ->
                ToastUtils2.show(UVBaseApplication.instance.applicationContext, error.message)
                // The error path still publishes a list, so listData gets a new value after every
                // call.
                val filterList = syncCashierMoney(mutableListOf())
                viewModel.listData.value = ListResponse(filterList, true)
            })
    }

    fun submitSelection() {
        val selectItemList = mutableListOf<PosCashierPaymentChangeModel>()
        val list = viewModel.listData.value?.list
        // Null and empty lists both stop here, before any event is posted.
        if (list.isNullOrEmpty()) {
            showToast("当前没有可保存的数据！")
            return
        }
        viewModel.listData.value?.list?.let {
            selectItemList.addAll(it)
        }
        // The event holds a new list, but its elements are the same objects that stay in listData.
        EventBusHelper.post(PosCashierPayChangeEvent(selectItemList))
        finish()
    }

    fun getParam(): PosCashierPaymentChangeRequest {
        // The map is used only to compute the signature. cashierTerminal and isFilterPayin are set
        // on the request but are not in the signed map.
        val paramsMap = HashMap<String, String>()
        paramsMap["deptcode"] = PosUtils.getPosSettingModel().getDeptCode()
        paramsMap["_platform_num"] = BSInternal.getInstance().platformNum
        paramsMap["cashiercode"] = BSInternal.getInstance().lsLoginInfoModel.code.orEmpty()
        // A null date becomes the text "null", and removing dashes turns a yyyy-MM-dd value into
        // yyyyMMdd.
        paramsMap["saledate"] = viewModel.choseDateStr.value.toString().trim().replace("-", "")
        // The signed map holds the string form of this value, while the request gets the raw
        // value.
        paramsMap["storeTag"] = PosUtils.getPosSettingModel().getIs_outside().toString()

        val request = PosCashierPaymentChangeRequest()
        request._platform_num = BSInternal.getInstance().platformNum
        request.deptcode = PosUtils.getPosSettingModel().getDeptCode()
        request.cashiercode = BSInternal.getInstance().lsLoginInfoModel.code.orEmpty()
        request.saledate = viewModel.choseDateStr.value.toString().trim().replace("-", "")
        request.storeTag = PosUtils.getPosSettingModel().getIs_outside()
        request.cashierTerminal = "1"
        request.isFilterPayin = "1"
        val sign = SignUtil.sign(paramsMap)
        request.sign = sign
        return request
    }
}
