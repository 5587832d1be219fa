/*
 * Shows cashier payment change items in a refreshable list bound to
 * PosCashierPaymentChangeViewModel, and tapping an item's amount opens an input dialog whose
 * result goes back through updateMoneyAt. bindData copies the intent extras into the view model,
 * starts a refresh only when no list data is held yet, and closes the screen when the login code
 * is empty. Every refresh request and settings event reload runs through loadPaymentData.
 * mPageViewModel is lateinit and set only in initViewModel, so anything reading it depends on that
 * call having run first.
 */
package com.quarinex.pos.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import binding.VariableIds
import app.callback.CancelListener
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.function.BSInternal
import com.blankj.utilcode.util.ClickUtils
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ItemCashierPaymentChangeBinding
import com.quarinex.pos.databinding.PosCashierPaymentChangeLayoutBinding
import com.quarinex.pos.dialog.PosInputJeDialog
import com.quarinex.pos.event.PosSettingEvent
import com.quarinex.pos.model.PosCashierPaymentChangeModel
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentChangeViewModel
import com.quarinex.pos.util.PosUtils
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import databind.DataBindConfig
import inputfilter.AmountInputFilter
import template.TicketTemplateLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Route

@Route(path = "poscashierpaymentchange")
class PosCashierPaymentChangeActivity : JPBaseActivity<PosCashierPaymentChangeLayoutBinding>() {

    /**
     * Reading this before initViewModel assigns it throws an UninitializedPropertyAccessException.
     */
    private lateinit var mPageViewModel: PosCashierPaymentChangeViewModel

    inner class PaymentChangeAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PosCashierPaymentChangeModel>(context) {
        /**
         * Only view type 0 uses the payment row layout; other types fall back to the base
         * adapter's layout.
         */
        override fun getLayoutResId(viewType: Int): Int {
            return if (viewType == 0) {
                R.layout.item_cashier_payment_change
            } else super.getLayoutResId(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, position: Int) {
            if (binding is ItemCashierPaymentChangeBinding) {
                // The position is passed on to the dialog, so updateMoneyAt changes the item at
                // that index.
                val data = data[position]

                binding.vm = data
                // Debouncing keeps a quick double tap from opening two amount dialogs.
                ClickUtils.applySingleDebouncing(binding.tvCashierMoney) {
                    showAmountDialog(position)
                }
            }
        }

        /**
         * This agrees with setLoadMoreEnable(false) in initView, so the list is only ever reloaded
         * as a whole.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        fun showEmptyView(): Boolean {
            return true
        }

    }

    /**
     * The layout reaches these as the click binding: refreshData submits the current selection and
     * finishHost closes the screen.
     */
    inner class ActivityActions {
        fun refreshData() {
            mPageViewModel.request.submitSelection()
        }

        fun finishHost() {
            finish()
        }

    }

    /**
     * The dialog limits input with AmountInputFilter and passes the raw string, which may be null,
     * on success; cancel changes nothing.
     */
    private fun showAmountDialog(pos: Int) {
        PosInputJeDialog.Builder().setTitle("修改金额").setMessage("修改金额").setInputFilter(AmountInputFilter())
            .setListener(object : CancelListener {
                override fun onSuccess(input: String?) {
                    mPageViewModel.request.updateMoneyAt(pos, input)
                }

                override fun onCancel() {
                }
            }).build().show(supportFragmentManager, null)
    }

    /**
     * The refresh listener and the settings event both call this, always with the same argument.
     */
    private fun loadPaymentData() {
        mPageViewModel.request.loadChangeList("xxx")
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        if (intent != null) {
            // The title suffix, date, shift-close flag and payment list are copied into view model
            // LiveData for the layout to read.
            mPageViewModel.titleSuffix.value = (intent.getStringExtra("titleNext"))
            mPageViewModel.choseDateStr.value = (intent.getStringExtra("date"))
            mPageViewModel.收银缴款结班.value = (intent.getBooleanExtra("收银缴款结班", false))
            mPageViewModel.list.value = (intent?.getSerializableExtra("data") as ArrayList<PosCashierPaymentModel>)
        }

        // If the list data already holds items, no refresh is started here.
        val values = mPageViewModel.listData.value?.list
        if (values.isNullOrEmpty()) {
            binding.recyclerView.startRefresh()
        }

        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel
        // With no cashier code the screen shows a toast, closes and returns, so the template load
        // below never runs.
        if (TextUtils.isEmpty(lsLoginInfoModel.code)) {
            showToast("收银员工号为空请重新登陆")
            finish()
            return
        }

        val tmpSettingModel = PosUtils.getPosSettingModel()
        // Because of the safe call, a null setting model also counts as empty and loads template
        // "12".
        if (TextUtils.isEmpty(tmpSettingModel?.deptCode)) {
            TicketTemplateLoader.create {}.load(this@PosCashierPaymentChangeActivity, "12")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_cashier_payment_change_layout
    }

    override fun initData(viewSavedState: Bundle?, savedInstanceState: Bundle?) {
        super.initData(viewSavedState, savedInstanceState)
    }

    override fun initDataBindConfig(): DataBindConfig {
        // The view model and actions are exposed to the layout as vm and click.
        return DataBindConfig(getLayoutId()).addBindingParam(
            VariableIds.vm,
            mPageViewModel
        ).addBindingParam(VariableIds.click, ActivityActions())
    }

    override fun initView(savedInstanceState: View?) {
        super.initView(savedInstanceState)
        // Refresh starts at page 1, and both request paths run the same full reload; not on start:
        // bindData loads the first page once the date is read.
        binding.recyclerView.setBBSAdapter(PaymentChangeAdapter(mContext)).setRefreshEnable(true)
            .setLoadMoreEnable(false).setStartPage(1).withRefreshOnStart(false)
            .addItemDecoration(SpacesItemDecoration(0, com.blankj.utilcode.util.SizeUtils.dp2px(20f)))
            .setRequestListener(
                object : AbsBBSRecyclerView.RequestListener {
                    override fun sendRequestData(
                        initRequest: Boolean,
                        curPage: Int
                    ) {
                        loadPaymentData()
                    }

                    override fun sendRequestLoadMoreData(curPage: Int) {
                        loadPaymentData()
                    }
                }).build()
    }

    override fun initViewModel(): JPBaseViewModel {
        // This is the only assignment of mPageViewModel.
        mPageViewModel =
            getActivityViewModel(PosCashierPaymentChangeViewModel::class.java)
        return mPageViewModel
    }

    /**
     * Delivered on the main thread, so the view model request and finishActivity run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PosSettingEvent?) {
        // A null event skips this close check but still reaches the reload below.
        if (event != null && !event.haveSetting) {
            finishActivity()
        }

        val tmpSettingModel = PosUtils.getPosSettingModel()
        // The reload runs only when a setting model exists with a non-empty dept code, and it
        // happens even after finishActivity was called above.
        if (!TextUtils.isEmpty(tmpSettingModel?.deptCode)) {
            loadPaymentData()
        }
    }

    override fun onResume() {
        super.onResume()

        // As in the other screens, the refer url comes from the "key_refer_url" extra.
        Monitor.onMonitorEnter(
            this,
            javaClass.name,
            javaClass.name,
            "onResume",
            false,
            emptyArray(),
            null,
            Void.TYPE,
            0,
            null, null, "", null, null, null, intent?.getStringExtra("key_refer_url")
        )
    }

}
