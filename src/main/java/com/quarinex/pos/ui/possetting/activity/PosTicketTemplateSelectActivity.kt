/*
 * Shows a list of ticket templates supplied by the caller and returns the tapped one through a
 * static callback. The caller sets TemplateSelectLauncher.callback with withCallback, then launch
 * routes here with the list as a parcelable extra, and initData copies it into templateList. The
 * list view's refresh request fetches nothing; it publishes that local list to the view model's
 * listData. Tapping a row passes its item to the callback and closes the page. The callback lives
 * in a singleton object, so it stays set across launches until it is overwritten.
 */
package com.quarinex.pos.ui.possetting.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import binding.VariableIds
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.utils.onViewClick
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.databinding.PosTicketTemplateSelectItemLayoutBinding
import com.quarinex.pos.databinding.PosTicketTemplateSelectLayoutBinding
import com.quarinex.pos.model.PosTicketTemplateResult
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSelectViewModel
import com.quarinex.router.Router
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import databind.DataBindConfig
import response.ListResponse
import router.Route

@Route(path = "postickettemplateselect")
class PosTicketTemplateSelectActivity : JPBaseActivity<PosTicketTemplateSelectLayoutBinding>() {
    /**
     * Assigned in initViewModel, which must run before initDataBindConfig and bindData read it.
     */
    private lateinit var mPageViewModel: PosTicketTemplateSelectViewModel
    private val templateList = arrayListOf<PosTicketTemplateResult>()
    private var templateType: String? = null

    override fun getLayoutId(): Int = R.layout.pos_ticket_template_select_layout

    override fun initData(bundleExtra: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundleExtra, savedInstanceState)
        templateType = intent.getStringExtra("template_type")
        // A missing extra leaves the list empty instead of failing.
        templateList.addAll(intent.getParcelableArrayListExtra("pos_ticket_template_list") ?: emptyList())
    }

    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(layoutId).addBindingParam(VariableIds.vm, mPageViewModel)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("\u9009\u62e9\u6a21\u7248")
        // Triggers the first refresh only while listData holds no rows, so a list that is already
        // filled is not reloaded.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            binding.recyclerCateList.refreshData()
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.recyclerCateList.run {
            (this as BBSRecyclerView2<PosTicketTemplateResult>).withAdapter(TemplateListAdapter(mContext))
                .withRefreshEnabled(true)
                .withLoadMoreEnabled(false)
                .withRequestListener(object : AbsBBSRecyclerView.OnRequestListener {
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        // refresh and page are ignored. Each request republishes the whole
                        // in-memory list wrapped in a ListResponse.
                        mPageViewModel.listData.value = ListResponse(templateList, true)
                    }

                    // Load more is switched off in the builder above, so the entire list arrives
                    // in a single refresh.
                    override fun sendRequestLoadMoreData(page: Int) {
                    }

                }).build()
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(PosTicketTemplateSelectViewModel::class.java)
        return mPageViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        TemplateSelectLauncher.release()
    }

    override fun onResume() {
        super.onResume()
        // Reports the page entry together with the referring URL
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSelectActivity",
            "com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSelectActivity", "onResume", false,
            arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }

    inner class TemplateListAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PosTicketTemplateResult>(context) {
        override fun needLoadMore(): Boolean = false
        fun canPreload(): Boolean = true

        /**
         * Only view type 0 uses the template row layout. Every other type falls back to the base
         * adapter's layouts.
         */
        override fun getLayoutResId(viewType: Int): Int {
            return when (viewType) {
                0 -> R.layout.pos_ticket_template_select_item_layout
                else -> super.getLayoutResId(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            // Bindings from the base adapter's other layouts are skipped here.
            if (binding is PosTicketTemplateSelectItemLayoutBinding) {
                val itemInfo = getData()[dataPosition]
                binding.vm = itemInfo
                // The callback runs before finishActivity, so the caller receives the item before
                // this page closes. If no callback is set, nothing is delivered, but the page
                // still closes.
                binding.rootLayout.onViewClick {
                    TemplateSelectLauncher.callback?.invoke(itemInfo)
                    finishActivity()
                }
            }
        }
    }

    object TemplateSelectLauncher {
        var callback: ((PosTicketTemplateResult) -> Unit)? = null

        /**
         * Navigation carries only the list and no result, so the callback has to be set before
         * this is called.
         */
        fun launch(context: Context, list: ArrayList<PosTicketTemplateResult>) {
            Router.getInstance().build("postickettemplateselect")
                .withParcelableArrayList("pos_ticket_template_list", list)
                .navigation(context)
        }

        /**
         * Replaces any earlier callback and returns the object itself, so
         * withCallback(...).launch(...) can be chained.
         */
        fun withCallback(callback: ((PosTicketTemplateResult) -> Unit)): TemplateSelectLauncher {
            this.callback = callback
            return this
        }

        fun release() {
        }
    }
}
