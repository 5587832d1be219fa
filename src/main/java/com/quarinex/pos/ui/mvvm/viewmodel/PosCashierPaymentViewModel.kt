/*
 * Holds the state for the cashier payment screen. At init, the store flag, name and code are read
 * from the POS settings, and gotoPayment and canFix get their starting values. The raw mode
 * strings stay in private fields, are exposed through getters, and are combined into boolean
 * flags. The store flag and 缴款模式 together build the title suffix. listData drives everything shown
 * from the list: its first row supplies the header, status and time, and all rows are summed into
 * the total.
 */
package com.quarinex.pos.ui.mvvm.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.basic.base.jetpack.util.combine
import com.quarinex.component.view.titlebar.ActionList
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.ui.mvvm.request.PosCashierPaymentRepository
import com.quarinex.pos.util.PosUtils
import response.ListResponse
import java.text.SimpleDateFormat
import java.util.Date

class PosCashierPaymentViewModel : JPBaseViewModel() {

    val posid = MutableLiveData<String>()
    val companyid = MutableLiveData<String>()
    val gotoPayment = MutableLiveData<Boolean>()
    val canFix = MutableLiveData<Boolean>()
    val actions = ObservableField<ActionList>()

    private val _收银结班模式 = MutableLiveData<String>()
    private val _收银缴款模式 = MutableLiveData<String>()
    private val _POS收银控制强制缴款 = MutableLiveData<String>()
    val 收银结班模式 get() = _收银结班模式
    val 收银缴款模式 get() = _收银缴款模式
    val POS收银控制强制缴款 get() = _POS收银控制强制缴款
    /**
     * The result is true only for closeShiftMode "1" together with payMode "0". For example,
     * "1"/"0" gives true, while "1"/"1" or "0"/"0" give false.
     */
    private val _收银缴款结班 = _收银结班模式.combine(_收银缴款模式) { closeShiftMode, payMode ->
        closeShiftMode == "1" && payMode == "0"
    }

    val cashierTimeTip = MutableLiveData<String?>(null)
    val 收银缴款结班 get() = _收银缴款结班

    val 店铺标识 = MutableLiveData<Int>()
    /**
     * True only when the payment mode string is exactly "1".
     */
    val 缴款模式 = _收银缴款模式.map {
        it == "1"
    }
    /**
     * Builds the suffix by appending the two labels in a fixed order. A flag of 1 with wholeStore
     * true gives "(店外)(全店)", and a flag of 0 with false gives "", so the title is just the prefix.
     * Comparing with == true lets a null wholeStore count as false.
     */
    val titleSuffix = 店铺标识.combine(缴款模式) { storeFlag, wholeStore ->
        var 标题 = ""
        if (storeFlag == 1) {
            标题 += "(店外)"
        }

        if (wholeStore == true) {
            标题 += "(全店)"
        }
        标题
    }
    val title = titleSuffix.map {
        "收银员缴款$it"
    }
    val storeName = MutableLiveData<String>()
    val deptCode = MutableLiveData<String>()
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData: MutableLiveData<ListResponse<PosCashierPaymentModel>> = MutableLiveData()
    /**
     * Emits the first row of the list, or null when the list is null or empty. The two maps below
     * both handle that null.
     */
    val 更新表头 = listData.map {
        if (!it.list.isNullOrEmpty()) {
            return@map it.list!![0]
        }
        return@map null
    }
    /**
     * Sums 缴款金额() over all rows. A null list is treated as empty, so the total is 0.
     */
    val allCashierMoney = listData.map {
        var total: Long = 0L
        for (item in it.list.orEmpty()) {
            total += item.缴款金额()
        }
        total
    }
    /**
     * Only the status code "1" maps to "已缴款". A null header row or any other code shows "未缴款".
     */
    val cashierStatus = 更新表头.map {
        when (it?.cashierStatus) {
            "1" -> "已缴款"
            else -> "未缴款"
        }
    }


    /**
     * Falls back to "暂无" when the header row is null or its cashierTime is empty.
     */
    val 缴款时间 = 更新表头.map {
        if (TextUtils.isEmpty(it?.cashierTime)) {
            "暂无"
        } else {
            it?.cashierTime
        }
    }
    var cashierStartTime: String? = null
    var cashierEndTime: String? = null
    val choseDate = MutableLiveData<Date?>()
    /**
     * Creates a new yyyy-MM-dd formatter on each emission. A null date gives an empty string.
     */
    val choseDateStr = choseDate.map {
        if (it != null) {
            SimpleDateFormat("yyyy-MM-dd").format(it)
        } else {
            ""
        }
    }

    private val _缴款单号 = MutableLiveData<String>()
    private val _缴款提醒 = MutableLiveData<Boolean>()

    val 缴款提醒: MutableLiveData<Boolean> get() = _缴款提醒

    val 缴款单号: MutableLiveData<String> get() = _缴款单号

    private val _是否查询系统参数 = MutableLiveData<Boolean>()
    val 是否查询系统参数 get() = _是否查询系统参数

    val request = PosCashierPaymentRepository(this)
    override fun getRequests(): List<RequestDelegate> {
        return listOf(request)
    }

    init {
        店铺标识.value = PosUtils.getPosSettingModel().is_outside
        storeName.value = PosUtils.getPosSettingModel().deptName
        deptCode.value = PosUtils.getPosSettingModel().deptCode
        // Starts with gotoPayment false and canFix true.
        gotoPayment.value = false
        canFix.value = true
    }

}
