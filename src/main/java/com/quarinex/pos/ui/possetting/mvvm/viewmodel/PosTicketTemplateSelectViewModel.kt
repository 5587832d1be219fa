/*
 * Holds the template choice screen's state: the title, the template list response in LiveData, and
 * a Boolean LiveData for list change signals; it returns no request delegates, so it loads nothing
 * itself.
 */
package com.quarinex.pos.ui.possetting.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.model.PosTicketTemplateResult
import response.ListResponse

/** The ticket template choice: its title and the templates listed. */
class PosTicketTemplateSelectViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val listData = MutableLiveData<ListResponse<PosTicketTemplateResult>>()
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    override fun getRequests(): List<RequestDelegate> = emptyList()
}
