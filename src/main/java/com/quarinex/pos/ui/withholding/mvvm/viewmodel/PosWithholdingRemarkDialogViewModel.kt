/*
 * Holds one observable string, name, for the remark dialog and gives the base view model an empty
 * request list, so no request runs through it.
 */
package com.quarinex.pos.ui.withholding.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate

/** The withholding remark dialog's state: the text its remark request answers with (`name`). */
class PosWithholdingRemarkDialogViewModel : JPBaseViewModel() {
    val name = MutableLiveData<String>()

    override fun getRequests(): List<RequestDelegate> = emptyList()
}
