/*
 * A view model for the print count dialog: it holds the dialog title, a fixed list of count
 * choices from 1 to 10 built at construction, and the one PrintCountRequest it owns.
 */
package com.quarinex.pos.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.model.PrintCountModel
import item.PrintCountItem
import request.PrintCountRequest

class PrintCountSettingDialogViewModel : JPBaseViewModel() {

    val title = ObservableField<String>()

    val printCountList = MutableLiveData<List<PrintCountItem>>()

    val request = PrintCountRequest(this)

    /**
     * The only request delegate this view model owns is request.
     */
    override fun getRequests(): List<RequestDelegate> {
        return listOf(request)
    }

    // 最多支持打印10份
    init {
        val list = arrayListOf<PrintCountItem>()
        for (i in 1..10) {
            list.add(PrintCountModel(i))
        }
        // The list is set once at construction, so any observer gets the full list as soon as it
        // becomes active.
        printCountList.value = list
    }

}
