/*
 * Hosts one booking-order list, filtered by a state number and driven by LTOrderToStorePresenter.
 * On first lazy load it reads the state, reads the shop-manager flag from login info, and builds
 * the refreshable, pageable list around the subclass's adapter. Each page request goes to the
 * presenter with the view's current page. The results come back through setData. Write-off clicks
 * travel from the adapter to writeOff and then to the presenter. On success, onWriteOffSuccess
 * either refreshes the item in place or removes it.
 */
package com.telvivio.businessbase.appointtoshop

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.function.BSInternal
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.util.DensityUtil
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerPresenter
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView
import com.telvivio.businessbase.AppointToStoreFragment
import com.telvivio.businessbase.BookingOrder
import com.telvivio.businessbase.LTOrderToStorePresenter
import com.telvivio.businessbase.LTOrderToStoreView
import com.telvivio.businessbase.R
import com.telvivio.businessbase.SdeerOrderUser

abstract class BaseAppointToShopFragment : BSBaseFragment<LTOrderToStoreView, LTOrderToStorePresenter>(), LTOrderToStoreView {

    private var shopManager = false

    companion object {
        const val ARG_STATE = "state"
        const val ARG_TAG = "tag"
        const val ARG_IS_SHOP = "is_shop"

        /**
         * This builds the concrete AppointToStoreFragment. Only ARG_STATE is read back here. The
         * shop-manager value actually used comes from login info, not ARG_IS_SHOP.
         */
        fun newFragment(state: Int, tag: String = "", shopManager: Boolean = false): AppointToStoreFragment {
            return AppointToStoreFragment().apply {
                val args = Bundle()
                args.putInt(ARG_STATE, state)
                args.putString(ARG_TAG, tag)
                args.putBoolean(ARG_IS_SHOP, shopManager)
                arguments = args
            }
        }
    }

    private var state = 1

    /**
     * This is assigned only in initRecyclerView, during doLazyRequest. Using it earlier, for
     * example in onWriteOffSuccess, throws.
     */
    private lateinit var mAdapter: BaseAppointToShopAdapter
    override fun createPresenter(): LTOrderToStorePresenter {
        return LTOrderToStorePresenter()
    }

    override fun doLazyRequest() {
        super.doLazyRequest()
        // With no arguments or no stored state, the list falls back to state 1.
        state = arguments?.getInt(ARG_STATE, 1) ?: 1
        shopManager = BSInternal.getInstance().lsLoginInfoModel.isShopManagerFlag
        initRecyclerView()
    }


    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<AbsBBSRecyclerView<*, *>>(R.id.bbs_recyclerView)
        // This adds 12dp of vertical spacing between cards.
        recyclerView.getRecyclerView().addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(12f)))
        mAdapter = getAdapter()
        requireView().findViewById<BBSRecyclerView<BookingOrder>>(R.id.bbs_recyclerView)
                .setBBSAdapter(mAdapter)
                .setLayoutManager(LinearLayoutManager(activity))
                .setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setStartPage(1)
                .setBBSPresenter(BBSRecyclerPresenter(requireView().findViewById<BBSRecyclerView<BookingOrder>>(R.id.bbs_recyclerView)))
                .setBBSRequestListener(object : AbsBBSRecyclerView.BBSRequestListener {
                    // Pull-down refresh and load-more both use loadOrders. The page number comes
                    // from the view itself, which starts counting at 1.
                    override fun sendRequestData(isPullDown: Boolean, page: Int) {
                        loadOrders()
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                        loadOrders()
                    }

                })
                .build()
    }

    private fun loadOrders() {
        presenter?.apply {
            loadOrderList(requireView().findViewById<AbsBBSRecyclerView<*, *>>(R.id.bbs_recyclerView).getCurrentPage(), state, shopManager)
        }
    }

    abstract fun getAdapter(): BaseAppointToShopAdapter

    /**
     * The rows go to the list view first and the loading state is closed afterwards, so the view
     * can add the page and then end its refresh or load-more.
     */
    override fun setData(mDatas: List<BookingOrder>?) {
        val bbsView = requireView().findViewById<AbsBBSRecyclerView<*, BookingOrder>>(R.id.bbs_recyclerView)
        bbsView.bbsExecuteListener.executeOnLoadDataSuccess(mDatas)
        bbsView.bbsExecuteListener.executeOnLoadFinish()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_to_shop
    }

    override fun writeOff(reservationId: Int) {
        presenter?.apply {
            requestWriteOff(reservationId)
        }
    }

    /**
     * This finds the written-off order and marks it serviced (state 3) with the current time. On
     * the state-3 list the item stays and the whole list is redrawn. On any other list it is
     * removed. For example, on a state-1 list with the match at index 2, row 2 is removed, an
     * event to decrease the workbench tab count is posted, and only that row is animated out.
     */
    override fun onWriteOffSuccess(reservationId: Int) {
        // -2: the item stays in this list and is refreshed, -1: no such item
        val index = mAdapter.data?.let {
            // An empty or null list ends the method, as does a missing data list.
            if (it.isNullOrEmpty()) {
                return
            }
            it.forEachIndexed { index, orderItem ->
                if (orderItem.id == reservationId) {
                    orderItem.reservationState = 3
                    orderItem.writeoffTime = System.currentTimeMillis()
                    return@let if (state == 3) -2 else index
                }
            }
            -1
        } ?: return
        if (index == -2) {
            mAdapter.notifyDataSetChanged()
        } else if (index != -1) {
            mAdapter.data.removeAt(index)
            BaseDataEntity3<String>().apply {
                data = "work_bench_tab_count_auto_minus"
                EventBusHelper.post(this)
            }
            mAdapter.notifyItemRangeRemoved(index, 1)
        }

    }

    /**
     * This screen does not use order-user lists, so the callback is left empty.
     */
    override fun setOrderUserList(orderUserList: List<SdeerOrderUser>) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
