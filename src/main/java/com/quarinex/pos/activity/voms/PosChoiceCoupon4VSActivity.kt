/*
 * Shows the coupon list for the cashier and lets the user check coupons. initViewModel assigns the
 * activity-scoped view model, and the view model must exist before initDataBindConfig and
 * bindData, since both read it. bindData copies the intent extras into the view model and starts a
 * refresh when the list is empty. Refresh and load-more both call the same request and ignore the
 * page number. Each row gets a CouponActionHandler that sends reload and check clicks to the view
 * model's request.
 */
package com.quarinex.pos.activity.voms

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import binding.VariableIds
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.activity.mvvm.viewmodel.PosChoiceCoupon4VSViewModel
import com.quarinex.pos.databinding.PosVsChoiceCouponItemLayoutBinding
import com.quarinex.pos.databinding.PosVsChoiceCouponLayoutBinding
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.model.UsableCoupon
import com.quarinex.pos.model.UsableCouponItem
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import databind.DataBindConfig
import router.Route

@Route(path = "choicecoupon4vs")
class PosChoiceCoupon4VSActivity : JPBaseActivity<PosVsChoiceCouponLayoutBinding>() {

    /**
     * Reading this before initViewModel runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mPageViewModel: PosChoiceCoupon4VSViewModel

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("优惠券")

        // A missing uid or usableCoupon extra leaves that value null.
        mPageViewModel.uid.value = intent.getStringExtra("uid")
        mPageViewModel.usableCoupon.value = intent.getParcelableExtra<UsableCoupon>("usableCoupon")
        // A missing list falls back to an empty list, so the value is never null.
        mPageViewModel.pos_vs_sale_cashier_list.value =
            intent.getParcelableArrayListExtra<PosVSCashierOrderDetail>("pos_vs_sale_cashier_list") ?: arrayListOf()
        // listData comes from data, not from usableCoupon. Until data holds coupons, this finds no
        // list and starts a refresh.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            binding.recyclerView.startRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_vs_choice_coupon_layout
    }


    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

    }

    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(getLayoutId())
            .addBindingParam(VariableIds.vm, mPageViewModel)
            .addBindingParam(VariableIds.click, CouponActionHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)

        // Pull-to-refresh is on, but the refresh on start is off, so the first load comes only
        // from the check in bindData.
        binding.recyclerView
            .withAdapter(ChoiceCouponAdapter(mContext))
            .withPullRefresh(true)
            .withRefreshOnStart(false)
            .withStartPage(1)
            .withRequestListener(object : AbsBBSRecyclerView.OnRequestListener {
                // refresh and page are ignored, so every refresh fetches the same coupon request.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    requestCoupons()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    requestCoupons()
                }

            }).build()

    }

    /**
     * Holds no state, so any number of instances act the same on the shared view model.
     */
    inner class CouponActionHandler {

        fun reloadCouponList() {
            mPageViewModel.request.refreshUsableCoupons()
        }

        fun onCouponChecked(item: UsableCouponItem) {
            mPageViewModel.request.toggleCouponCheck(item)
        }
    }

    inner class ChoiceCouponAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<UsableCouponItem>(context) {

        override fun getLayoutResId(viewType: Int): Int {
            // View type 0 is a coupon row; any other type uses the base adapter's layout.
            return when (viewType) {
                0 -> R.layout.pos_vs_choice_coupon_item_layout
                else -> super.getLayoutResId(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PosVsChoiceCouponItemLayoutBinding) {
                // dataPosition indexes the adapter's own data list, not the view model's coupon
                // list.
                val vm = getData()[dataPosition]
                binding.setVm(vm)
                binding.setClick(CouponActionHandler())
            }
        }

        /**
         * Reports that more can always be loaded, so load-more requests keep the same unpaged
         * call.
         */
        override fun needLoadMore(): Boolean {
            return true
        }

        fun isAutoLoadEnabled(): Boolean {
            return true
        }
    }

    private fun requestCoupons() {
        mPageViewModel.request.requestUsableCoupons()
    }

    override fun initViewModel(): JPBaseViewModel {
        // Scoped to the activity, so the binding and every row share this one instance.
        mPageViewModel = getActivityViewModel(PosChoiceCoupon4VSViewModel::class.java)
        return mPageViewModel
    }

    override fun onResume() {
        super.onResume()
        // The refer URL may be null, and it is passed through to Monitor as is.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity",
            "com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }
}
