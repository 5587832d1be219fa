/*
 * Shows the goods pool of one column, whose id is taken from the "column_id" argument. Every
 * refresh and page request makes the same presenter call with that id, and load-more requests do
 * nothing.
 */
package com.daldenia.onlineops.ui.fragment

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.OnlineOpsGoodsPoolDetail

class OnlineOpsGoodsPoolFragment : OnlineOpsItemBaseFragment<OnlineOpsGoodsPoolDetail>() {

    /**
     * Lazy and nullable, so a missing argument or a missing key leaves it null.
     */
    private val columnId: String? by lazy {
        arguments?.getString("column_id")
    }

    fun setTrackParam(trackParam: String?){

    }

    override fun sendRequestLoadMoreData(page: Int) {
        // 不显示分页
    }

    override fun createAdapter(): KWRecyclerLoadMoreAdapter<OnlineOpsGoodsPoolDetail> {
        return OnlineOpsGoodsPoolAdapter(this, context, R.layout.online_ops_goods_pools_item)
    }

    override fun sendRequestData(refresh: Boolean, page: Int) {
        // The refresh and page arguments are not used, so every load repeats the same request.
        getPresenter()?.db(columnId)
    }

    override fun getItemFragmentType(): String = "8"
}
