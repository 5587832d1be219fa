/*
 * Holds the observable state for a developer-options view: a bindable title, a name, and
 * environment, proxy and loading flags. It also holds one DeveloperRequest built with this view
 * model, which getRequests hands to the base class as its only request.
 */
package com.daldenia.app.developer.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import request.DeveloperRequest

class DeveloperViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val name = MutableLiveData<String>()

    val envOpen = MutableLiveData<Boolean>()
    val proxyOpen = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    /**
     * The flags start as false rather than null, so observers get a definite Boolean before
     * anything else sets them.
     */
    init {
        envOpen.value = false
        proxyOpen.value = false
        loading.value = false
    }

    val request = DeveloperRequest(this)

    override fun getRequests(): List<RequestDelegate> {
        return listOf(request)
    }
}
