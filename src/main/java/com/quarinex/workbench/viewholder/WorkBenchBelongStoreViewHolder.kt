/*
 * Shows the store name from a StoreNameItem. It falls back to a fixed text when the item is of
 * another type or the name is null or empty. The refresh button calls the callback the adapter
 * supplies.
 */
package com.quarinex.workbench.viewholder

import android.view.View
import android.widget.TextView
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.item.StoreNameItem
import workbench.item.WorkbenchItem

/**
 * The store the user belongs to; its refresh button asks the main screen to load it again.
 */
class WorkBenchBelongStoreViewHolder(itemView: View, private val refreshBelongStore: () -> Unit) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val storeName: TextView = itemView.findViewById(R.id.tv_belong_store)

    init {
        // Set once in init, so rebinding never adds extra listeners.
        itemView.findViewById<View>(R.id.iv_refresh_store).setOnClickListener { refreshBelongStore() }
    }

    override fun setData(model: WorkbenchItem?) {
        val name = (model as? StoreNameItem)?.belongStoreName
        storeName.text = if (name.isNullOrEmpty()) itemView.context.getString(R.string.workbench_no_belong_store) else name
    }
}
