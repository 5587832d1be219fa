/*
 * Rebuilds the entrance row on each bind, inflating one cell per content item. A click routes to
 * the item's link and passes the tab codes along as an extra.
 */
package com.quarinex.workbench.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.item.ContentItem
import workbench.item.WorkbenchItem

/**
 * The entrance row (big shortcuts at the top of the workbench); each opens its link.
 */
class WorkBenchEntranceViewHolder(itemView: View, private val appTabCodes: String?) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.ll_entrance)

    override fun setData(model: WorkbenchItem?) {
        container.removeAllViews()
        // For an item that is not a ContentItem, or has no content list, the row stays cleared and
        // keeps its previous visibility.
        val contents = (model as? ContentItem)?.content ?: return
        // An empty list hides the whole card.
        itemView.visibility = if (contents.isEmpty()) View.GONE else View.VISIBLE
        val inflater = LayoutInflater.from(itemView.context)
        contents.forEach { content ->
            val cell = inflater.inflate(R.layout.work_bench_entrance_cell, container, false)
            cell.findViewById<TextView>(R.id.tv_entrance_text).text = content.text
            val icon = cell.findViewById<ImageView>(R.id.iv_entrance_icon)
            if (!content.image.isNullOrEmpty()) Glide.with(itemView.context).load(content.image).into(icon)
            cell.setOnClickListener {
                if (!content.link.isNullOrEmpty()) {
                    Router.getInstance().build(content.link).withString("key_appTabCodes", appTabCodes)
                        .navigation(itemView.context)
                }
            }
            // Width 0 with weight 1 shares the row equally, so four cells each take a quarter of
            // it.
            container.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
