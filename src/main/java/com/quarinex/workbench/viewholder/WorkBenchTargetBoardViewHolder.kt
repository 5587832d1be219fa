/*
 * Renders the board from a Cms52001Item. The period tabs are wired once in init to post their
 * period code. setData marks the tab that matches the data's targetType and rebuilds one row per
 * figure. A click never changes the highlighted tab by itself; the highlight follows the data of
 * the next bind.
 */
package com.quarinex.workbench.viewholder

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quarinex.cms4.Events.ChangeTargetTypeEvent
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.item.Cms52001Item
import workbench.item.WorkbenchItem

/**
 * The target board: the chosen period's figures (achieved, target, rate); picking another period
 * posts ChangeTargetTypeEvent, and the tips button shows how the figures are counted.
 */
class WorkBenchTargetBoardViewHolder(itemView: View) : WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.ll_target_list)
    /**
     * Maps each period view to the code that is posted and compared with targetType. These are the
     * same codes WorkBenchPresenter documents for its target period.
     */
    private val periods = mapOf(R.id.tv_target_day to "1", R.id.tv_target_week to "2", R.id.tv_target_month to "3")
    /**
     * Updated on each bind. The tips button reads it at click time and shows nothing while it is
     * null or empty.
     */
    private var tips: String? = null

    init {
        periods.forEach { (id, type) ->
            itemView.findViewById<View>(id).setOnClickListener { EventBusHelper.post(ChangeTargetTypeEvent(type)) }
        }
        itemView.findViewById<View>(R.id.iv_target_tips).setOnClickListener {
            if (!tips.isNullOrEmpty()) {
                AlertDialog.Builder(itemView.context).setMessage(tips).setPositiveButton(R.string.workbench_known, null).show()
            }
        }
    }

    override fun setData(model: WorkbenchItem?) {
        container.removeAllViews()
        val data = (model as? Cms52001Item)?.data?.data
        tips = data?.tips
        // When the data is missing, no tab is selected.
        periods.forEach { (id, type) -> itemView.findViewById<View>(id).isSelected = type == data?.targetType }
        val list = data?.list
        if (list.isNullOrEmpty()) {
            val empty = TextView(itemView.context)
            empty.setText(R.string.workbench_target_empty)
            container.addView(empty)
            return
        }
        val inflater = LayoutInflater.from(itemView.context)
        list.forEach { item ->
            val row = inflater.inflate(R.layout.work_bench_target_item, container, false)
            row.findViewById<TextView>(R.id.tv_target_title).text = item.title
            val amount = row.findViewById<TextView>(R.id.tv_target_amount)
            // A missing amount, target or rate shows "--". The amount also takes the item's own
            // text color.
            amount.text = item.amount ?: "--"
            amount.setTextColor(item.textColor)
            row.findViewById<TextView>(R.id.tv_target_target).text = item.target ?: "--"
            row.findViewById<TextView>(R.id.tv_target_percent).text = item.percent ?: "--"
            container.addView(row)
        }
    }
}
