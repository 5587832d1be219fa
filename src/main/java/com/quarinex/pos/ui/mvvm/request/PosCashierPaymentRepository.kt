/*
 * Drives the cashier payment (cash-in) screen: it fills the shared PosCashierPaymentViewModel from
 * POS settings and server calls, and writes results back into its LiveData fields. The usual path
 * is ensureDeviceRegistered, which gets a posid, then loadSysParamsThenPayments, which caches
 * three system parameters in the view model and SpHelper, then queryPayments, which loads the
 * payment rows into listData. Edits from the UI or change events rewrite listData. savePayment
 * turns those rows into a signed save request and stores the returned bill number, which
 * buildPrintRequest then sends when printing the slip. Each request is signed over a map that
 * mirrors its fields, so the map and the model must be kept in step.
 */
package com.quarinex.pos.ui.mvvm.request

import android.annotation.SuppressLint
import response.ListResponse
import storage.SpHelper
import com.google.gson.Gson
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.common.function.BSInternal
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.event.PosCashierPayChangeEvent
import com.quarinex.pos.model.CashierDetail
import com.quarinex.pos.model.GetSystemParamsRequest
import com.quarinex.pos.model.PosCashierPaymentChangeModel
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.model.PosCashierPaymentPrintRequest
import com.quarinex.pos.model.PosCashierPaymentRequest
import com.quarinex.pos.model.PosCashierPaymentSaveRequest
import com.quarinex.pos.model.RegisterDeviceModel
import com.quarinex.pos.model.SystemParamsResponse
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel
import com.quarinex.pos.util.MacUtils
import com.quarinex.pos.util.PosUtils
import com.quarinex.router.util.TextUtils
import app.format.DateUtils
import sign.SignUtil
import io.reactivex.Observable
import pos.api.PosApi
import pos.api.ApiPaths
import network.ServiceFactory
import java.util.Date

/**
 * Holds no list state of its own: every read and write goes through the injected view model, so
 * the UI observes the results directly.
 */
class PosCashierPaymentRepository constructor(private val viewModel: PosCashierPaymentViewModel) : RequestDelegate() {

    /**
     * One API client per repository instance, used for all five remote calls below.
     */
    private val posApi: PosApi = ServiceFactory.create(PosApi::class.java)

    fun setChoseDate(date: Date) {
        viewModel.choseDate.value = date
    }

    /**
     * 员工拥有指定操作时，打印显示金额
     */
    @SuppressLint("CheckResult")
    fun checkOperationThenPrint(num: String) {
        // Looks up the logged-in employee's POS operations; the slip shows amounts only if an
        // operation with the key below is present, and any request error prints without amounts
        // through the default showMoney = false.
        val params = HashMap<String, String>()
        params["code"] = BSInternal.getInstance().lsLoginInfoModel.getCode()
        posApi.getEmployeePosOperation(ApiPaths.employeePosOperation, params)
                .compose(handleEverythingResult(false))
                .subscribe({
                    val operationBean = it.content?.result?.opertion?.find { item ->
                        item.operKey == "fjklrxsje"
                    }
                    printPaymentSlip(num, operationBean != null)
                }, {
                    printPaymentSlip(num)
                })
    }


    /**
     * 重置选择日期
     */
    fun resetChoseDate() {
        // When gotoPayment is true, the date becomes DateUtils.getOffsetDate(-1); otherwise, and
        // also when gotoPayment is null, it becomes the current moment.
        viewModel.choseDate.value = if (viewModel.gotoPayment.value == true) DateUtils.getOffsetDate(-1) else Date()
    }

    /**
     * 修改item输入金额
     *
     * @param position 序列号
     * @param money    修改后金额
     */
    fun updateItemMoney(position: Int, money: Long) {
        // Mutates the row objects in place and re-posts the same ListResponse; an out-of-range
        // position matches no row, but the list is still posted.
        val listModel = viewModel.listData.value
        listModel?.list?.filterIndexed { index, posCashierPaymentModel ->
            index == position
        }?.forEach {
            // Rows with isPayin 0 keep the typed amount in cashiermoney, others in systemmoney;
            // setting isCheckEdit to 1 makes saveParam send cashiermoney for isPayin 0 rows.
            if (it.isPayin == 0) {
                it.cashiermoney = money
            } else {
                it.systemmoney = money
            }
            it.isCheckEdit = 1
        }
        viewModel.listData.postValue(listModel)
    }

    /**
     * Builds a fresh query request on each read. The signed map mirrors the request fields, except
     * cashierTerminal, which is set on the request but left out of the signature.
     */
    val param: PosCashierPaymentRequest
        get() {
            val params = HashMap<String, String>()
            val setting = PosUtils.getPosSettingModel()
            params["deptcode"] = setting.deptCode
            params["_platform_num"] = BSInternal.getInstance().platformNum
            params["cashiercode"] = BSInternal.getInstance().lsLoginInfoModel.getCode()
                    ?: ""
            // Dashes are stripped, so a "yyyy-MM-dd" style string is sent as "yyyyMMdd"; a null
            // date string becomes an empty value.
            params["saledate"] = viewModel.choseDateStr.value?.trim()?.replace("-", "")
                    ?: ""
            params["storeTag"] = PosUtils.getPosSettingModel().is_outside.toString()
            val request = PosCashierPaymentRequest()
            request.set_platform_num(BSInternal.getInstance().platformNum)
            request.deptcode = PosUtils.getPosSettingModel().deptCode
            request.cashiercode = BSInternal.getInstance().lsLoginInfoModel.getCode() ?: ""
            request.saledate = viewModel.choseDateStr.value?.trim()?.replace("-", "") ?: ""
            request.storeTag = PosUtils.getPosSettingModel().is_outside
            request.cashierTerminal = "1"
            request.sign = SignUtil.sign(params)
            return request
        }
    /**
     * Builds the save request on each read from the current rows. The cashier detail JSON and
     * cashierTerminal are part of the signed map, and the model fields are copied back out of that
     * map so the signature matches the body.
     */
    val saveParam: PosCashierPaymentSaveRequest
        get() {
            val params = HashMap<String, String>()
            val setting = PosUtils.getPosSettingModel()
            params["deptcode"] = setting.deptCode
            params["_platform_num"] = BSInternal.getInstance().platformNum
            params["cashiercode"] = BSInternal.getInstance().lsLoginInfoModel.getCode()
                    ?: ""
            params["saledate"] = viewModel.choseDateStr.value?.trim()?.replace("-", "") ?: ""
            params["cashiername"] = BSInternal.getInstance().lsLoginInfoModel.getName() ?: ""
            params["storeTag"] = PosUtils.getPosSettingModel().is_outside.toString()
            params["deptname"] = PosUtils.getPosSettingModel().deptName
            // Start and end times exist only after queryPayments found a row; otherwise both keys
            // are left out of the signature and the model.
            viewModel.cashierStartTime?.apply {
                params["cashierStartTime"] = this
            }
            viewModel.cashierEndTime?.apply {
                params["cashierEndTime"] = this
            }
            val cashierDetailList = ArrayList<CashierDetail>()
            val items = viewModel.listData.value?.list
            if (items != null) {
                for (item in items) {
                    val cashierDetailItem = CashierDetail()
                    cashierDetailItem.isCheckEdit = item.isCheckEdit
                    // For isPayin 0 rows the unedited system amount is sent unless the user edited
                    // the row. For example, systemmoney 500 and cashiermoney 480 send 500 when
                    // isCheckEdit is 0 and 480 when it is 1. Other rows always send systemmoney.
                    if (item.isPayin == 0) {
                        if (cashierDetailItem.isCheckEdit == 0) {
                            cashierDetailItem.cashiermoney = item.systemmoney
                        } else {
                            cashierDetailItem.cashiermoney = item.cashiermoney
                        }
                    } else {
                        cashierDetailItem.cashiermoney = item.systemmoney
                    }
                    cashierDetailItem.paymentcode = item.paymentcode
                    cashierDetailItem.paymentname = item.paymentname
                    cashierDetailItem.cashierRemark = item.cashierRemark
                    cashierDetailList.add(cashierDetailItem)
                }
            }
            params["cashierDetail"] = Gson().toJson(cashierDetailList) //详细
            params["cashierTerminal"] = "1"
            val model = PosCashierPaymentSaveRequest()
            model.set_platform_num(params["_platform_num"] ?: "")
            model.deptcode = params["deptcode"] ?: ""
            model.cashiercode = params["cashiercode"] ?: ""
            model.cashiername = params["cashiername"] ?: ""
            model.saledate = params["saledate"] ?: ""
            model.storeTag = PosUtils.getPosSettingModel().is_outside
            model.cashierDetail = cashierDetailList
            model.deptname = params["deptname"] ?: ""
            params["cashierStartTime"]?.apply {
                model.cashierStartTime = this
            }
            params["cashierEndTime"]?.apply { model.cashierEndTime = this }
            model.cashierTerminal = "1"
            model.sign = SignUtil.sign(params)
            return model
        }

    /**
     * Requests all three parameter codes in one comma-separated call.
     */
    @get:SuppressLint("CheckResult")
    val sysParams: Observable<BaseAppEntity<SystemParamsResponse>>
        get() {
            val entity = GetSystemParamsRequest().apply {
                set_platform_num(BSInternal.getInstance().lsLoginInfoModel.platformNum)
                paramCode = "CASHIERPAYMENTMODE,POSCONTROLCOMPULSORYPAY,CASHIERFINISHMODE"
            }
            return posApi.getSystemParams(ApiPaths.systemParams, entity)
                    .onErrorReturn {
                        viewModel.收银缴款模式.value = "0"
                        SpHelper.putString("CASHIERPAYMENTMODE", "0")
                        viewModel.收银结班模式.value = "0"
                        SpHelper.putString("CASHIERFINISHMODE", "0")
                        viewModel.POS收银控制强制缴款.value = "0"
                        SpHelper.putString("POSCONTROLCOMPULSORYPAY", "0")
                        BaseAppEntity<SystemParamsResponse>()
                    }
        }


    fun ensureDeviceRegistered() {
        // A known posid skips registration. Otherwise the device is registered by MAC address, and
        // the returned macCode and companyCode are stored before continuing.
        if (viewModel.posid.value != null) {
            loadSysParamsThenPayments()
        } else {
            val mac = MacUtils.getMac(UVBaseApplication.getInstance())
            CommonPresenter().registerDevice(mac, object : CommonContract.CommonCallback() {
                override fun onSuccess(data: Any) {
                    (data as RegisterDeviceModel).run {
                        viewModel.posid.value = macCode
                        viewModel.companyid.value = companyCode
                        loadSysParamsThenPayments()
                    }
                }

                override fun onFailure(message: String) {
                    // Registration failure only shows the message, so no parameters or payments
                    // are loaded.
                    showToast(message)
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    fun queryPayments() {
        // The request is built from the param getter at call time, so it uses whatever date is
        // chosen at that moment.
        posApi.submitCashierPayment(ApiPaths.submitCashierPayment, param)
                .compose(handleEverythingResult(true))
                .subscribe({
                    // Reads the flag from SpHelper, not the view model, so it sees either the
                    // value cached by loadSysParamsThenPayments or the "0" fallback.
                    val cashierPaymentCompulsory = "1" == SpHelper.getString("POSCONTROLCOMPULSORYPAY")
                    if (it.content.result == null || it.content.result?.isEmpty() == true) {
                        viewModel.cashierTimeTip.value = null
                    } else {
                        // The shift time tip and the start and end times used by saveParam come
                        // from the first row only.
                        it.content?.result?.firstOrNull()?.apply {
                            viewModel.cashierStartTime = this.cashierStartTime
                            viewModel.cashierEndTime = this.cashierEndTime
                            viewModel.cashierTimeTip.value = "${this.cashierStartTime}-${this.cashierEndTime}"
                        }
                    }

                    if (cashierPaymentCompulsory && viewModel.choseDate.value != null) {
                        val model = it.content?.result?.getOrNull(0)
                        // before compares full instants, not calendar days. When the first row has
                        // cashierStatus "1", a reminder is raised and an empty list is shown
                        // instead of the rows.
                        if (viewModel.choseDate.value?.before(Date(System.currentTimeMillis())) == true && model != null) {
                            if (model.cashierStatus != null && model.cashierStatus == "1") {
                                viewModel.缴款提醒.value = true
                                val items = ArrayList<PosCashierPaymentModel>()
                                viewModel.listData.value = ListResponse(items, true)
                                return@subscribe
                            }
                        }
                    }

                    //缴款数据T
                    val items = ArrayList<PosCashierPaymentModel>()
                    // Rows are shown only on a success result. Each row is initialised with the
                    // 收银缴款结班 flag, and a null flag counts as false.
                    if (it.isSuccess) {
                        if (it.content?.result != null && it.content?.result?.isNotEmpty() == true) {
                            items.addAll(it.content?.result!!)
                            items.forEach { model ->
                                model.数据初始化(viewModel.收银缴款结班.value ?: false)
                            }
                        }
                    }
                    viewModel.listData.value = ListResponse(items, true)
                }, {
                    //缴款数据T
                    val items = ArrayList<PosCashierPaymentModel>()
                    // Any request error leaves the screen with an empty list rather than stale
                    // rows.
                    viewModel.listData.value = ListResponse(items, true)
                })
    }

    @SuppressLint("CheckResult")
    fun printPaymentSlip(num: String, showMoney: Boolean = false) {
        // showMoney defaults to false, so callers that skip checkOperationThenPrint print without
        // amounts.
        posApi.printCashierPayment(ApiPaths.printCashierPayment, buildPrintRequest(num, showMoney))
                .compose(handleEverythingResult(true))
                .subscribe({
                    // Printing needs a success result with a non-empty printtext. Anything else
                    // shows the server message, or the fallback text when the message is null.
                    if (it.isSuccess && it.content != null && it.content!!.result != null && !TextUtils.isEmpty(it.content?.result?.printtext)) {
                        PosUtils.printText(UVBaseApplication.getInstance(), it.content!!.result?.printtext)
                        // The screen closes only when canFix is explicitly false; a null value
                        // keeps it open.
                        if (viewModel.canFix.value == false) {
                            finish()
                        }
                    } else {
                        showToast(it.message ?: "获取打印内容失败")
                    }
                }, {
                    showToast(it.message ?: "获取打印内容失败")
                })
    }

    /**
     * Replaces the list with a new empty one instead of clearing the current list in place.
     */
    fun clearListData() {
        viewModel.listData.value = ListResponse(ArrayList(), true)
    }

    private fun loadSysParamsThenPayments() {
        // Once the flag is true, parameters are not fetched again for this view model.
        if (viewModel.是否查询系统参数.value == true) {
            queryPayments()
        } else {
            sysParams.compose(handleEverythingResult()).map {
                // The flag is set inside the loop, so an empty or null result leaves it unset and
                // the next call fetches again. Each value goes to both the view model and
                // SpHelper.
                it.content?.result?.forEach { item ->
                    viewModel.是否查询系统参数.value = true
                    if (item.paramCode.equals("CASHIERPAYMENTMODE")) {
                        viewModel.收银缴款模式.value = item.paramValue
                        SpHelper.putString("CASHIERPAYMENTMODE", item.paramValue)
                    }
                    if (item.paramCode.equals("POSCONTROLCOMPULSORYPAY")) {
                        viewModel.POS收银控制强制缴款.value = item.paramValue
                        SpHelper.putString("POSCONTROLCOMPULSORYPAY", item.paramValue)
                    }
                    if (item.paramCode.equals("CASHIERFINISHMODE")) {
                        viewModel.收银结班模式.value = item.paramValue
                        SpHelper.putString("CASHIERFINISHMODE", item.paramValue)
                    }
                }
            }.subscribe({
                // The outcome is ignored: success or error both go on to load payments.
                queryPayments()
            }, {
                queryPayments()
            })
        }
    }


    @SuppressLint("CheckResult")
    fun savePayment() {
        // On success the returned bill number is stored; buildPrintRequest sends it as billNumber
        // on the next print.
        posApi.saveCashierPayment(ApiPaths.saveCashierPayment, saveParam)
                .compose(handleEverythingResult(true))
                .subscribe({
                    if (it.isSuccess) {
                        viewModel.缴款单号.value = (it.content?.result ?: "")
                    } else {
                        showToast(it.message ?: "保存失败")
                    }
                }, {
                    showToast(it.message ?: "保存失败")
                })
    }

    /**
     * 缴款数据变更
     */
    fun onPaymentChanged(event: PosCashierPayChangeEvent) {
        // Empty events are ignored, and the list is left unchanged.
        if (event.listModel.isEmpty()) {
            return
        }

        val changeData = event.listModel as ArrayList<PosCashierPaymentChangeModel>
        if (changeData.isEmpty()) {
            return
        }

        // Keeps only viewType 0 entries that have a non-empty paymentcode with a non-zero
        // systemmoney, or that have a non-zero cashiermoney; entries with both amounts zero are
        // dropped.
        val bounds = changeData.filter { item ->
            item.viewType == 0 && (!android.text.TextUtils.isEmpty(item.paymentcode) && (item.systemmoney > 0 || item.systemmoney < 0) || item.cashiermoney > 0 || item.cashiermoney < 0)
        }
        // Works on a copy of the current rows and publishes it as a new ListResponse at the end.
        val items = ArrayList<PosCashierPaymentModel>()
        val oldItems = viewModel.listData.value?.list ?: ArrayList()
        items.addAll(oldItems)
        for (bound in bounds) {
            // Finds the first viewType 0 row with the same paymentcode. A match is updated in
            // place, and no match means a new row is inserted.
            var insertIndex = -1
            for (item in items) {
                if (item.viewType == 0 && item.paymentcode == bound.paymentcode) {
                    insertIndex = items.indexOf(item)
                    break
                }
            }
            if (insertIndex < 0) {
                // 新增项插入到最后一项之前
                val insertItem = PosCashierPaymentModel()
                insertItem.isCheckEdit = bound.isCheckEdit
                // The incoming cashiermoney goes to systemmoney when the entry is not user-edited
                // and to cashiermoney when it is, mirroring what saveParam later reads.
                if (insertItem.isCheckEdit == 0) {
                    insertItem.systemmoney = bound.cashiermoney
                } else {
                    insertItem.cashiermoney = bound.cashiermoney
                }
                insertItem.displayMoney = bound.cashiermoney
                insertItem.paymentcode = bound.paymentcode
                insertItem.paymentname = bound.paymentname
                insertItem.isPayin = bound.isPayin
                insertItem.viewType = 0
                // New rows go before the last existing row. With an empty list, the row goes at
                // index 0.
                items.add((items.size - 1).coerceAtLeast(0), insertItem)
            } else {
                // Updating a matched row follows the same split, and the row's isCheckEdit and
                // displayMoney are overwritten by the event's values.
                if (bound.isCheckEdit == 0) {
                    items[insertIndex].systemmoney = bound.cashiermoney
                } else {
                    items[insertIndex].cashiermoney = bound.cashiermoney
                }
                items[insertIndex].isCheckEdit = bound.isCheckEdit
                items[insertIndex].displayMoney = bound.cashiermoney
            }
        }
        viewModel.listData.value = ListResponse(items, true)
    }

    /**
     * The signed map adds posid, a millisecond timestamp, the template code and showMoney ("1" or
     * "0"), so each call produces a different signature.
     */
    fun buildPrintRequest(num: String, showMoney: Boolean): PosCashierPaymentPrintRequest {
        //缴款单打印参数
        val printParams = HashMap<String, String>()
        val setting = PosUtils.getPosSettingModel()
        printParams["deptcode"] = setting.deptCode
        printParams["_platform_num"] = BSInternal.getInstance().platformNum
        printParams["cashiercode"] = BSInternal.getInstance().lsLoginInfoModel.getCode()
                ?: ""
        printParams["saledate"] = viewModel.choseDateStr.value?.trim()?.replace("-", "") ?: ""
        printParams["storeTag"] = PosUtils.getPosSettingModel().is_outside.toString()
        printParams["deptname"] = PosUtils.getPosSettingModel().deptName
        printParams["cashiername"] = BSInternal.getInstance().lsLoginInfoModel.getName() ?: ""
        printParams["tempCode"] = PosUtils.getPosSettingModel().cashierPaymentTemplateCode
        printParams["posid"] = viewModel.posid.value ?: ""
        printParams["timestamp"] = System.currentTimeMillis().toString()
        printParams["showMoney"] = if (showMoney) "1" else "0"
        // billNumber is signed only when a bill number is known; otherwise the request carries an
        // empty billNumber and the key is left out of the signature.
        viewModel.缴款单号.value?.apply {
            printParams["billNumber"] = this
        }
        val cashierPaymentPrint = PosCashierPaymentPrintRequest()
        cashierPaymentPrint._platform_num = BSInternal.getInstance().platformNum
        cashierPaymentPrint.deptcode = PosUtils.getPosSettingModel().deptCode
        cashierPaymentPrint.cashiercode = BSInternal.getInstance().lsLoginInfoModel.getCode()
                ?: ""
        cashierPaymentPrint.saledate = viewModel.choseDateStr.value?.trim()?.replace("-", "") ?: ""
        // storeTag is sent here as the string form of is_outside, while the query and save
        // requests set it directly.
        cashierPaymentPrint.storeTag = printParams["storeTag"] ?: "0"
        cashierPaymentPrint.deptname = printParams["deptname"] ?: ""
        cashierPaymentPrint.cashiername = printParams["cashiername"] ?: ""
        cashierPaymentPrint.posid = printParams["posid"] ?: ""
        cashierPaymentPrint.timestamp = printParams["timestamp"] ?: ""
        cashierPaymentPrint.tempCode = PosUtils.getPosSettingModel().cashierPaymentTemplateCode
        cashierPaymentPrint.showMoney = printParams["showMoney"] ?: ""
        cashierPaymentPrint.billNumber = printParams["billNumber"] ?: ""
        cashierPaymentPrint.sign = SignUtil.sign(printParams)
        return cashierPaymentPrint
    }

    fun initStoreInfo() {
        // Copies the store tag, name and dept code from POS settings into the view model, and sets
        // the chosen date to the current moment.
        viewModel.店铺标识.value = PosUtils.getPosSettingModel().is_outside
        viewModel.storeName.value = PosUtils.getPosSettingModel().deptName
        viewModel.deptCode.value = PosUtils.getPosSettingModel().deptCode
        viewModel.choseDate.value = Date()
    }
}
