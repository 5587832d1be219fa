/*
 * Holds the LiveData state of a message-box screen: a list response of LSMessage, a redraw flag
 * and a contact-entry flag. getRequests hands the single MsgBoxRequest to the base class.
 */
package com.quarinex.im.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import response.ListResponse
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.im.model.LSMessage
import com.quarinex.im.mvvm.request.MsgBoxRequest

class MsgBoxViewModel : JPBaseViewModel() {



    override fun getRequests(): List<RequestDelegate> {
        return listOf(request)
    }

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListResponse<LSMessage>>()
    val showContactEntry = MutableLiveData<Boolean>()

    val request = MsgBoxRequest(this)

    init {
        // The flag starts false, so observers get a defined value before any request updates it.
        showContactEntry.value = false
    }
}
