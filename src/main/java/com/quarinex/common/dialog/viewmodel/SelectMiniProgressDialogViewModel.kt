/*
 * Holds the state for a selection dialog: a bindable title, a live list of AuthAppModel.Data
 * items, and a live flag for list changes.
 */
package com.quarinex.common.dialog.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import response.ListResponse
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.common.authapp.AuthAppModel

class SelectMiniProgressDialogViewModel : JPBaseViewModel() {

    /**
     * Returns null, so no request delegates are registered.
     */
    override fun getRequests(): MutableList<RequestDelegate>? {
        return null
    }

    val title = ObservableField<String>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListResponse<AuthAppModel.Data>>()

}
