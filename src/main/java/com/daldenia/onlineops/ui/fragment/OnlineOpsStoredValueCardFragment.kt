/*
 * Shows a paged list of stored-value card items, each with a name, a price, reward text and an
 * image, and offers two ways to share each item. The fragment gives its base class a type key, an
 * adapter and request hooks, and leaves loading to the presenter's loadStoredValueCards. Tapping a
 * row first shows a tip dialog: confirming opens the share board, while cancelling opens a
 * mini-program page for that sku. The share icon skips the dialog. Views looked up by id are kept
 * in a map, which is emptied when the view is destroyed.
 */
package com.daldenia.onlineops.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.net.host.HostConfig
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.router.Router
import com.daldenia.component.util.image.ImageLoader2
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter
import app.format.AmountFormatter
import callback.CancelCallback
import sharetip.ShareTipDialog

class OnlineOpsStoredValueCardFragment : OnlineOpsItemBaseFragment<OnlineOpsShareProfitsModel>() {
    
    /**
     * Returns the fixed type key "6" for this list.
     */
    override fun getItemFragmentType(): String {
        return "6";
    }

    override fun createAdapter(): KWRecyclerLoadMoreAdapter<OnlineOpsShareProfitsModel> {
        return object : OnlineOpsFragmentAdapter<OnlineOpsShareProfitsModel>(mContext, R.layout.sdeer_item_share_profits) {

            /**
             * Both dialog callbacks act on the item that was captured when the row was bound.
             */
            fun showSharePrompt(item: OnlineOpsShareProfitsModel) {
                ShareTipDialog.show(childFragmentManager, object : CancelCallback {
                    override fun onConfirm() {
                        openShareBoard(item)
                    }

                    override fun onCancel() {
                        // The inner page address carries the item's skuId and goes through
                        // Uri.encode, so it travels as a single value of the src query parameter.
                        val url: String = HostConfig.MiniProgram.BASE_URL +
                                "pages/index/index?cmd=openminip&username=&tocmd=h5Page&src=" + Uri.encode("https://minih5.shop.example/common//m/module/service/qianbao?stkid="+item.skuId+"&theme=#121212&wxatype=2")
                        Router.getInstance().build(url).navigation(mContext)
                    }
                })
            }

            fun openShareBoard(item: OnlineOpsShareProfitsModel) {
                // The bundle gives the "shareboard" route the item's picture, name, raw storePrice
                // and skuId, with shareType fixed at 4. Unlike the row text, the price is not
                // formatted here.
                val extras = Bundle()
                extras.putInt("shareType", 4)
                extras.putString("picUrl", item.skuPicUrl)
                extras.putString("desc", item.skuName)
                extras.putString("price", item.storePrice)
                extras.putString("stkid", item.skuId)
                Router.getInstance().build("shareboard").with(extras).navigation(mContext)
                // The tracking JSON is built by string concatenation, so a skuId of 123 gives
                // {"skuid":"123"}.
                reportTrackParam("{\"skuid\":\"" + item.skuId + "\"}")
            }

            @SuppressLint("SetTextI18n")
            override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder?, dataPosition: Int) {
                // dataPosition indexes the adapter's data list, and the cast expects every entry
                // there to be an OnlineOpsShareProfitsModel.
                val item = data[dataPosition] as OnlineOpsShareProfitsModel
                val vh = holder as RecyclerViewHolder
                val title = vh.getView<TextView>(R.id.tv_title)
                val price = vh.getView<TextView>(R.id.tv_prom_price)
                val profits = vh.getView<TextView>(R.id.tv_profits)
                val iv_image = vh.getView<ImageView>(R.id.iv_image)
                val iv_share = vh.getView<ImageView>(R.id.iv_share)
                title.text = item.skuName
                price.text = "¥" + AmountFormatter.formatHundredth(item.storePrice)
                profits.text = item.rewardInfo
                ImageLoader2.loadUrlMiddle(item.skuPicUrl, iv_image)

                // Listeners are set again on every bind, so a recycled holder acts on the item it
                // currently shows.
                vh.itemView.setOnClickListener {
                    showSharePrompt(item)
                }
                iv_share.setOnClickListener {
                   openShareBoard(item)
                }
            }
        }
    }

    override fun sendRequestData(refresh: Boolean, page: Int) {
        // A refresh requests page 1, and nothing is requested while presenter is null.
        presenter?.also {
            it.loadStoredValueCards(1)
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    override fun sendRequestLoadMoreData(page: Int) {
        presenter?.also {
            // Load-more takes its page number from bbsRecyclerView.currentPage.
            it.loadStoredValueCards(bbsRecyclerView.currentPage)
        }
    }

    fun clearCachedViews() {
        viewCache?.clear()
    }

    fun reportTrackParam(trackParam: String?) {

    }

    /**
     * 根据viewId获取并缓存View
     */
    fun getCachedView(viewId: Int): View? {
        // The map is created on first use. A hit returns the cached view; a miss searches the
        // fragment's root view and stores what it finds. The result is null when there is no root
        // view or no view with that id, and null is not stored, so a later call tries again.
        if (viewCache == null) viewCache = HashMap()
        return viewCache!![viewId] ?: getView()?.findViewById<View>(viewId)?.apply { viewCache!![viewId] = this }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super keeps views from the destroyed hierarchy from being handed out once
        // the fragment's view is recreated.
        clearCachedViews()
    }

}
