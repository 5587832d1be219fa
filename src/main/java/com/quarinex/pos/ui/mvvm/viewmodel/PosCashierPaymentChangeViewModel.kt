/*
 * Holds the state for a payment adjustment screen. The store name is filled once from the POS
 * settings when the model is built, and the title follows titleSuffix. Three running totals are
 * recomputed from listData each time it gets a new response. Requests go through a single
 * repository that is given this view model.
 */
package com.quarinex.pos.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.model.PosCashierPaymentChangeModel
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.ui.mvvm.request.PosCashierPaymentChangeRepository
import com.quarinex.pos.util.PosUtils
import response.ListResponse

class PosCashierPaymentChangeViewModel : JPBaseViewModel() {

    val storeName = MutableLiveData<String>()
    val titleSuffix = MutableLiveData<String>()
    val title = titleSuffix.map { "缴款调整$it" }
    val choseDateStr = MutableLiveData<String>()
    val list = MutableLiveData<ArrayList<PosCashierPaymentModel>>()
    val 收银时间 = MutableLiveData<String>()
    val listData = MutableLiveData<ListResponse<PosCashierPaymentChangeModel>>()


    /**
     * Adds up cashiermoney as a Long over every row. A null list gives 0, and rows of 100 and 250
     * give 350.
     */
    val cashiermoney = listData.map {
        var total = 0L
        it.list?.forEach {
            total += it.cashiermoney
        }
        total
    }

    val systemmoney = listData.map {
        var total = 0L
        it.list?.forEach {
            total += it.systemmoney
        }
        total
    }

    /**
     * Uses each row's own diffMoney() result and sums the values the same way as the two totals
     * above.
     */
    val diffMoney = listData.map {
        var total = 0L
        it.list?.forEach {
            total += it.diffMoney()
        }
        total
    }

    val 收银缴款结班 = MutableLiveData<Boolean>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val request = PosCashierPaymentChangeRepository(this)
    /**
     * Returns the one repository built above.
     */
    override fun getRequests(): List<RequestDelegate> {
        return listOf(request)
    }

    init {
        storeName.value = PosUtils.getPosSettingModel().deptName
    }

}
