/*
 * Fetches the cashier's stores and one store's ticket templates through PosApi, and writes each
 * result into the LiveData of the PosSetting1ViewModel that owns this request, which the settings
 * page observes.
 */
package com.quarinex.pos.ui.possetting.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.common.function.BSInternal
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosSetting1ViewModel
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi

/** Loads the stores the cashier may sell in and the ticket templates of a store. */
class PosSettingRequest(private val viewModel: PosSetting1ViewModel) : RequestDelegate() {
    private val api = ServiceFactory.create(PosApi::class.java)

    @SuppressLint("CheckResult")
    fun request() {
        // Both calls turn a response with no content or no result into an empty list, so observers
        // get an empty list and never null.
        val login = BSInternal.getInstance().lsLoginInfoModel
        // With no login info, the platform number and mobile are both sent as empty strings.
        api.listStores(ApiPaths.STORE_LIST, login?.platformNum ?: "", login?.mobile ?: "")
            .compose(handleEverythingResult(true))
            .subscribe({ viewModel.storeList.value = it.content?.result ?: emptyList() }, handleThrowableConsumer("门店加载失败"))
    }

    @SuppressLint("CheckResult")
    fun requestTemplateList(deptCode: String) {
        // The department code is the only query entry, and failures go to the error consumer with
        // their own message.
        api.getTicketTemplate(ApiPaths.TICKET_TEMPLATE_URL, hashMapOf("deptCode" to deptCode))
            .compose(handleEverythingResult(true))
            .subscribe({ viewModel.ticketTemplateList.value = it.content?.result ?: emptyList() }, handleThrowableConsumer("模版加载失败"))
    }
}
