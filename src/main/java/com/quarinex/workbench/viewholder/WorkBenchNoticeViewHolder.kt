/*
 * Binds only the first notice of a NoticeItem; any other item or an empty list shows empty text.
 */
package com.quarinex.workbench.viewholder

import android.view.View
import android.widget.TextView
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.item.NoticeItem
import workbench.item.WorkbenchItem

/**
 * The notice bar: the first notice's text; a tap opens its link.
 */
class WorkBenchNoticeViewHolder(itemView: View) : WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val noticeText: TextView = itemView.findViewById(R.id.tv_notice)

    override fun setData(model: WorkbenchItem?) {
        val notice = (model as? NoticeItem)?.noticeList?.firstOrNull()
        noticeText.text = notice?.text ?: ""
        // The listener is replaced on each bind, so a tap opens the link of the notice bound last.
        // With no notice or no link, a tap does nothing.
        itemView.setOnClickListener {
            val link = notice?.link
            if (!link.isNullOrEmpty()) Router.getInstance().build(link).navigation(itemView.context)
        }
    }
}
