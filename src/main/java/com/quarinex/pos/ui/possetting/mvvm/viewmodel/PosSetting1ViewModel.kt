/*
 * Holds the settings page's observable state, and PosSettingRequest, built with this view model,
 * writes the store and template lists into it.
 */
package com.quarinex.pos.ui.possetting.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.model.PosTicketTemplateResult
import com.quarinex.pos.model.StoreInfo
import com.quarinex.pos.ui.possetting.mvvm.request.PosSettingRequest

/** The POS settings page: its title, the print count, the cashier's stores and the store's ticket templates. */
class PosSetting1ViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val printCount = MutableLiveData<Int>()
    val storeList = MutableLiveData<List<StoreInfo>>()
    val ticketTemplateList = MutableLiveData<List<PosTicketTemplateResult>>()
    /**
     * Built with this so its callbacks write into storeList and ticketTemplateList; it is the only
     * delegate getRequests returns.
     */
    val request = PosSettingRequest(this)

    override fun getRequests(): List<RequestDelegate> = listOf(request)
}
