/*
 * Shows a cashier's payment rows for one chosen cashier date, and lets the user change that date,
 * edit a row's amount, save the payment and print a payment slip. bindData copies the intent flags
 * into PosCashierPaymentViewModel, resets the chosen date and registers observers for the reminder
 * and payment-number LiveData. It then either runs the dept-code check or starts loading the list.
 * Every reload goes through refreshList, and the date picker set up in initView feeds the chosen
 * date back into the request. Change events from elsewhere go to the request, and destroying the
 * page posts a refresh event.
 */
package com.quarinex.pos.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import binding.VariableIds
import callback.CancelCallback
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ToastUtils
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.BSInternal
import com.blankj.utilcode.util.ClickUtils
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.view.titlebar.ActionList
import com.quarinex.component.view.titlebar.ImageAction
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ItemCashierPaymentBinding
import com.quarinex.pos.databinding.PosCashierPaymentLayoutBinding
import com.quarinex.pos.dialog.PosInputJeDialog
import com.quarinex.pos.event.PosCashierPayChangeEvent
import com.quarinex.pos.event.PosCashierPayRefreshEvent
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel
import com.quarinex.pos.util.PosUtils
import com.quarinex.router.Router
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import convert.ConvertUtils
import app.callback.CancelListener
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import inputfilter.AmountInputFilter
import databind.DataBindConfig
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Route
import template.TicketTemplateLoader
import kotlin.collections.ArrayList

@Route(path = "poscashierpayment")
class PosCashierPaymentActivity : JPBaseActivity<PosCashierPaymentLayoutBinding>() {

    private val presenter: CommonPresenter = CommonPresenter()

    private lateinit var mPageViewModel: PosCashierPaymentViewModel

    private var pickerBuilder: TimePickerBuilder? = null
    private var pickerView: TimePickerView? = null
    /**
     * Builds a new formatter on each call in the default locale, giving zero-padded year-month-day
     * text for the picker's label.
     */
    private fun formatDate(date: Date): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(date)
    }

    private fun setupDatePicker() {

        // 设置默认选中的时间
        val selectedDate = Calendar.getInstance()
        // Writes back the year, month and day the Calendar already holds, so the picker's default
        // stays on the day setupDatePicker ran.
        selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
            selectedDate[Calendar.DATE]

        // 设置合法时间范围（可选）
        val startDate = Calendar.getInstance()
        // These set calls change only year, month and day, so both bounds keep the current time of
        // day.
        val endDate = Calendar.getInstance()
        startDate[2000, 1] = 1
        endDate[2100, 12] = 31
        var tvTime: TextView? = null

        // On confirm, the picked date goes into the request and the list reloads for that date.
        pickerBuilder = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            // 处理选中时间
            mPageViewModel.request.setChoseDate(date)
            refreshList()

        })
            .setDate(selectedDate)
            .setRangeDate(startDate, endDate) // 设置合法时间范围
            .setLayoutRes(
                R.layout.pos_pickerview_custom_payment,
                CustomListener { v ->
                    tvTime = v.findViewById(R.id.tv_time)
                    // tvTime is captured here when the custom layout inflates. Until then the
                    // change listener's safe call skips the label update. The first label shows
                    // the setup-time default, not the view model's chosen date.
                    tvTime?.setText(formatDate(selectedDate.time))
                    val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                    tvFinish.setOnClickListener {
                        // returnData fires the OnTimeSelectListener above with the wheels' current
                        // date. pickerView is already assigned by showDatePicker before the dialog
                        // can be tapped.
                        pickerView!!.returnData()
                        pickerView?.dismiss()
                    }
                    val tvCancel: TextView = v.findViewById(R.id.tv_cancel)
                    tvCancel.setOnClickListener {
                        pickerView?.dismiss()
                    }
                }) // 布局自定义
            .setLineSpacingMultiplier(2.5f)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setDividerColor(resources.getColor(R.color.line_color))
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { date ->
                tvTime?.setText(formatDate(date))
            })
    }

    override fun getLayoutId(): Int = R.layout.pos_cashier_payment_layout

    /**
     * mPageViewModel is lateinit and every other member reads it, so reading it before this
     * assignment throws UninitializedPropertyAccessException.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(PosCashierPaymentViewModel::class.java)
        return mPageViewModel
    }

    /**
     * Exposes the view model and a PosCashierPaymentActions instance to the layout, whose click
     * bindings call that inner class's methods.
     */
    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(layoutId)
            .addBindingParam(
                VariableIds.vm, mPageViewModel
            )
            .addBindingParam(VariableIds.click, PosCashierPaymentActions())

    }

    override fun initView(view: View?) {
        super.initView(view)
        // Must run before showDatePicker; with pickerBuilder still null, the picker simply never
        // appears.
        setupDatePicker()

        val actionList = ActionList()
        actionList.apply {
            // Title-bar icon, 50dp wide and full height, that reruns the dept-code check and
            // reloads.
            add(object : ImageAction(R.drawable.ls_sz) {
                override fun getLayoutParams(): ViewGroup.LayoutParams {
                    return ViewGroup.LayoutParams(DensityUtil.dip2px(50f), ViewGroup.LayoutParams.MATCH_PARENT)
                }

                override fun performAction(view: View) {
                    checkDeptCode()
                }
            })
        }
        mPageViewModel.actions.set(actionList)

            // Both request callbacks ignore the page number and call refreshList. Load-more is
            // switched off, so pull-to-refresh is the list-side trigger.
            binding.recyclerCateList.setBBSAdapter(PaymentListAdapter(mContext))
                .setRefreshEnable(true)
                .setLoadMoreEnable(false)
                .setSpanCount(1)
                .addItemDecoration(SpacesItemDecoration(0, com.blankj.utilcode.util.SizeUtils.dp2px(20f)))
                .setRequestListener(object : AbsBBSRecyclerView.BBSRequestListener {
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        refreshList()
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                        refreshList()
                    }
                }).build()
    }

    /**
     * position is the adapter position captured when the row was bound, and updateItemMoney
     * receives it unchanged.
     */
    private fun showAmountDialog(position: Int) {
        PosInputJeDialog.Builder()
            .setTitle("修改金额")
            .setMessage("修改金额")
            .setListener(object : CancelListener {
                override fun onSuccess(content: String?) {
                    // A null or blank entry only shows the "enter an amount" toast.
                    if (TextUtils.isEmpty(content?.trim())) {
                        showToast("请输入金额")
                    } else {
                        try {
                            // Used only to validate the text, which is not trimmed here. "abc" or
                            // " 12" makes the constructor throw, and the catch shows the
                            // format-error toast.
                            BigDecimal(content)
                            // ConvertUtils.getUnitFen's result is narrowed with toLong and stored
                            // for the row.
                            val moneyFen = ConvertUtils.getUnitFen(content)
                            val moneyFenLong = moneyFen.toLong()
                            mPageViewModel.request.updateItemMoney(position, moneyFenLong)
                        } catch (e: Exception) {
                            showToast("金额格式错误")
                        }
                    }
                }

                override fun onCancel() {
                }
            }).setInputFilter(AmountInputFilter()).build()
            .show(supportFragmentManager, null)
    }

    /**
     * The settings check runs inside the callback passed to TicketTemplateLoader.create, after
     * loading template "12". An empty dept code closes the page. Otherwise store info is
     * initialised before the list reloads.
     */
    private fun checkDeptCode() {
        TicketTemplateLoader.create {
            val posSetting = PosUtils.getPosSettingModel()
            if (TextUtils.isEmpty(posSetting.getDeptCode())) {
                finishActivity()
            } else {
                mPageViewModel.request.initStoreInfo()
                refreshList()
            }
        }.load(this, "12")
    }

    /**
     * Every reload in this activity, whether from the picker, pull-to-refresh, the title action or
     * a finished payment, goes through this single request call.
     */
    private fun refreshList() {
        mPageViewModel.request.ensureDeviceRegistered()
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)
        if (intent != null) {
            // A missing extra defaults gotoPayment to false and canFix to true.
            mPageViewModel.gotoPayment.setValue(getIntent().getBooleanExtra("gotoPayment", false))
            mPageViewModel.canFix.setValue(
                getIntent().getBooleanExtra("canFix", true)
            )
        }
        // Reset before the observers below are attached, so they start from the reset chosen date.
        mPageViewModel.request.resetChoseDate()

        // Only an exact true opens the reminder; null or false is ignored. The reminder's listener
        // does nothing, so closing it just dismisses the dialog.
        setLiveDataObserver(mPageViewModel.缴款提醒) { show ->
            if (show != true) return@setLiveDataObserver
            BaseConfirmDialog.createTitledWithCancel(
                "缴款提醒",
                "当前选择的收银日期" + SimpleDateFormat("yyyy-MM-dd").format(
                    mPageViewModel.choseDate.value
                ) + "已日结缴款，不能缴款",
                false,
                PaymentDialogListener()
            ).show(supportFragmentManager, null)
        }

        // An empty payment number is ignored. Any other value shows the print prompt and reloads
        // the list at once, without waiting for the user's choice.
        setLiveDataObserver(mPageViewModel.缴款单号) { paymentNo ->
            if (TextUtils.isEmpty(paymentNo)) return@setLiveDataObserver

            BaseConfirmDialog.createMessageFull(
                "缴款成功\n\n收银日期" + mPageViewModel.choseDateStr.value + "\n缴款成功，是否打印缴款单？",
                false,
                true,
                "取消", "打印", object : CancelCallback {
                    override fun onConfirm() {
                        mPageViewModel.request.checkOperationThenPrint(paymentNo ?: "")
                    }

                    override fun onCancel() {
                        // Cancelling closes the page only when canFix is exactly false; a null
                        // value keeps it open.
                        if (mPageViewModel.canFix.value == false) finishActivity()
                    }
                }).show(supportFragmentManager, null)
            refreshList()

        }

        // The observers above are already registered, but an empty cashier code ends the page
        // before any loading starts.
        val loginInfo = BSInternal.getInstance()
            .getLsLoginInfoModel()
        if (TextUtils.isEmpty(loginInfo.getCode())) {
            showToast("收银员工号为空请重新登陆")
            finish()
            return
        }
        // A missing dept code must pass the settings check first. Otherwise the list loads only
        // when it is empty, so coming back to this page keeps rows already shown; the slip's
        // template (type 12) is loaded with it.
        if (TextUtils.isEmpty(mPageViewModel.deptCode.value)) {
            checkDeptCode()
        } else if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            // The empty callback means nothing waits on the template here, unlike checkDeptCode,
            // and the list request starts right away.
            TicketTemplateLoader.create {}.load(this, "12")
            mPageViewModel.request.ensureDeviceRegistered()
        }
    }
    override fun initData(
        bundle: Bundle?,
        savedInstanceState: Bundle?
    ) {
        super.initData(bundle, savedInstanceState)
    }
    /**
     * Runs on the main thread and hands each change event to the request object unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PosCashierPayChangeEvent) {
        mPageViewModel.request.onPaymentChanged(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not a payment was saved.
        EventBusHelper.post(PosCashierPayRefreshEvent())
    }

    override fun onResume() {
        super.onResume()
        // The refer URL comes from the "key_refer_url" extra and is null when there is no intent.
        val referUrl = if (intent != null) intent.getStringExtra("key_refer_url") else null
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.activity.PosCashierPaymentActivity",
            "com.quarinex.pos.activity.PosCashierPaymentActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }

    inner class PosCashierPaymentActions {

        /**
         * Called from the layout's click bindings, as are the other methods here.
         */
        fun finishPage() {
            finish()
        }

        /**
         * Sends the chosen date, title suffix, the close-shift flag and the current rows to the
         * change page, using request code 1. When listData or its list is null, an empty ArrayList
         * is sent instead.
         */
        fun openChangePage() {
            val bundle = Bundle()
            bundle.putString(
                "date",
                mPageViewModel.choseDateStr.value
            )
            bundle.putString(
                "titleNext", mPageViewModel.titleSuffix.value
            )
            bundle.putBoolean(
                "收银缴款结班",
                mPageViewModel.收银缴款结班.value ?: false
            )
            bundle.putSerializable(
                "data",
                mPageViewModel.listData.value?.list as ArrayList<PosCashierPaymentModel>? ?: arrayListOf<PosCashierPaymentModel>()
            )
            Router.getInstance().build("poscashierpaymentchange").with(bundle)
                .navigation(mContext, 1)
        }

        fun showDatePicker() {
            // Builds a new picker from the same builder on each call, so every opening starts at
            // the setup-time default date.
            pickerView = pickerBuilder?.build()
            pickerView?.show()
        }

        fun requestData() {
            mPageViewModel.request.savePayment()
        }
    }

    inner class PaymentListAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PosCashierPaymentModel>(context) {

        /**
         * Load-more is disabled for this list, and view type 0 uses the cashier payment row
         * layout.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        fun useDataBinding(): Boolean {
            return true
        }

        override fun getLayoutResId(viewType: Int): Int {
            return when (viewType) {
                0 -> R.layout.item_cashier_payment
                else -> super.getLayoutResId(viewType)
            }
        }

        /**
         * Binds each row to its model and to the page view model. Tapping the remark field only
         * shows a toast. Tapping the amount opens the amount dialog for this row's position.
         */
        override fun bindItem(itemBinding: ViewDataBinding, position: Int) {
            if (itemBinding is ItemCashierPaymentBinding) {
                val itemData = getData()[position]
                itemBinding.setVm(itemData)
                itemBinding.mainVm = mPageViewModel
                ClickUtils.applySingleDebouncing(itemBinding.etCashierRemark) {
                    ToastUtils.showShort("修改备注")
                }
                ClickUtils.applySingleDebouncing(itemBinding.tvPaymentAmount) {
                    showAmountDialog(position)
                }
            }
        }
    }

    /**
     * Both callbacks are empty, so the reminder dialog's buttons only dismiss it.
     */
    class PaymentDialogListener : CancelCallback {
        override fun onConfirm() {

        }

        override fun onCancel() {
        }
    }
}
