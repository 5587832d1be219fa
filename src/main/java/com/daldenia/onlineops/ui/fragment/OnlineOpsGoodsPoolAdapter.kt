/*
 * Binds each goods-pool item to a row showing its image, title, promotional price and a
 * struck-through original price that appears only when it is higher. A tap on the row opens the
 * product detail H5 page through Router. A tap on the share icon routes to either the material
 * list or the share board, depending on a fragment flag. Both clicks then report a Monitor event
 * carrying the list position and a parameter built from the fragment's tab name and the skuid.
 * Because fragment state and string resources are read at click time, the fragment must still be
 * attached when a click happens.
 */
package com.daldenia.onlineops.ui.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.AmountFormatter
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.daldenia.component.util.image.ImageLoader2
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.OnlineOpsGoodsPoolDetail
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter
import config.OnlineOpsServerUrl

/**
 * 商品池
 */
class OnlineOpsGoodsPoolAdapter(private val fragment: OnlineOpsGoodsPoolFragment, context: Context?, layoutId: Int) : OnlineOpsFragmentAdapter<OnlineOpsGoodsPoolDetail>(context, layoutId) {
    /**
     * Returning false keeps this list from ever asking for further pages.
     */
    override fun needLoadMore(): Boolean = false

    override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder?, dataPosition: Int) {
        val detail = (data[dataPosition]);
        if (holder == null) return
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        ImageLoader2.loadUrlMiddle(detail.picurl, imageView)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = detail.name
        val tvPromPrice = holder.itemView.findViewById<TextView>(R.id.tv_prom_price)
        // A null multiprice is shown as the formatted value of 0 rather than hidden.
        tvPromPrice.text = java.lang.String.format("¥%s", AmountFormatter.formatLongMoney(detail.multiprice ?: 0L))
        val tvOriginPrice = holder.itemView.findViewById<TextView>(R.id.tv_origin_price)
        tvOriginPrice.text = java.lang.String.format("¥%s", AmountFormatter.formatLongMoney(detail.price ?: 0L))
        // This assignment replaces all existing paint flags, leaving strike-through as the only
        // one set.
        tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // Nulls count as 0, so both null hides the original price. With price 1000 and multiprice
        // 800 it stays visible and struck through, while with price 800 and multiprice 800 it is
        // GONE.
        tvOriginPrice.visibility = if ((detail.price ?: 0L) <= (detail.multiprice ?: 0L)) View.GONE else View.VISIBLE
        val ivShare = holder.itemView.findViewById<ImageView>(R.id.iv_share)
        // New listeners are made on every bind, so a recycled view always acts on the item and
        // position it was last bound to.
        ivShare.setOnClickListener(ShareClickListener(this, detail, dataPosition))
        holder.itemView.setOnClickListener(ProductClickListener(this, detail, dataPosition))
    }


    private fun trackOnProduct(positionId: String, positionParam: String) {
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment\$createAdapter\$1",
                "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment", "trackOnProduct", false,
                arrayOf<Any?>(positionId, positionParam), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                20155.toString(), "03", positionId.toString(), positionParam.toString(), null, null)
    }

    private fun trackOnShareProduct(positionId: String, positionParam: String) {
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment\$createAdapter\$1",
                "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment", "trackOnShareProduct", false,
                arrayOf<Any?>(positionId, positionParam), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                20156.toString(), "03", positionId.toString(), positionParam.toString(), null, null)
    }

    private class ProductClickListener(private val adapter: OnlineOpsGoodsPoolAdapter, private val detail: OnlineOpsGoodsPoolDetail, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // The skuid is substituted into the product-detail URL format before routing.
            val url = String.format(OnlineOpsServerUrl.H5PAGE.URL_PRODUCT_DETAIL, detail.skuid)
            Router.getInstance().build(url).navigation(adapter.context)
            // Tracking runs after navigation; its parameter fills the fragment's track_value_2
            // format with the pairs Tabname/tabName and skuid/skuid.
            adapter.trackOnProduct(position.toString(), String.format(adapter.fragment.getString(R.string.track_value_2), "Tabname", adapter.fragment.tabName, "skuid", detail.skuid))
        }
    }

    private class ShareClickListener(private val adapter: OnlineOpsGoodsPoolAdapter, private val detail: OnlineOpsGoodsPoolDetail, private val position: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            val params = Bundle().apply {
                putInt("shareType", 3)
                putString("picUrl", detail.picurl)
                putString("desc", detail.name)
                // The raw multiprice long is passed unformatted, or null when absent.
                putString("price", detail.multiprice?.toString())
                putString("skuid", detail.skuid)
            }
            // The same Bundle goes to either route; only the destination depends on the fragment's
            // supportMaterialShare flag.
            if (adapter.fragment.supportMaterialShare) {
                Router.getInstance().build("product_material_list").with(params).navigation(adapter.context)
            } else {
                Router.getInstance().build("shareboard").with(params).navigation(adapter.context)
            }
            adapter.trackOnShareProduct(position.toString(), String.format(adapter.fragment.getString(R.string.track_value_2), "Tabname", adapter.fragment.tabName, "skuid", detail.skuid))
        }
    }

}
