/*
 * Feeds workbench cards to a RecyclerView from a SparseArray keyed by card type, so cards appear
 * in ascending key order and each key is both a card's identity and its view type. replaceModels
 * loads a batch and stores the height for task cards, while updateModel inserts or refreshes a
 * single card with item-level notifications. Setting the public isRefresh flag makes the next
 * replaceModels or updateModel wipe every card first, once. updateBelongStore edits the store card
 * in place and leaves notifying to the caller, which gets the position back.
 */
package com.quarinex.workbench.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.workbench.R
import com.quarinex.workbench.viewholder.WorkBenchBannerViewHolder
import com.quarinex.workbench.viewholder.WorkBenchBelongStoreViewHolder
import com.quarinex.workbench.viewholder.WorkBenchEntranceViewHolder
import com.quarinex.workbench.viewholder.WorkBenchNoticeViewHolder
import com.quarinex.workbench.viewholder.WorkBenchTargetBoardViewHolder
import com.quarinex.workbench.viewholder.WorkBenchTaskViewHolder
import com.quarinex.workbench.viewholder.WorkBenchToolsViewHolder
import workbench.item.WorkbenchItem
import workbench.item.StoreNameItem

class WorkBenchAdapter(
    private val inflater: LayoutInflater,
    var fragmentManager: FragmentManager,
    var appTabCodes: String?,
    var refreshBelongStore: () -> Unit
) : RecyclerView.Adapter<WorkBenchAdapter.RKCardViewHolder>() {

    /**
     * One card per type; a later put with the same key replaces the earlier card.
     */
    private val models: SparseArray<WorkbenchItem> = SparseArray()
    /**
     * While true, the next resetModels clears all cards and sets this back to false; it starts
     * true, and callers raise it again to request a wipe.
     */
    var isRefresh: Boolean = true
    /**
     * Height given to task card holders, 0 until the first replaceModels.
     */
    private var height: Int = 0

    private fun resetModels() {
        synchronized(isRefresh) {
            if (isRefresh) {
                models.clear()
                isRefresh = false
            }
        }
    }

    fun updateModel(model: WorkbenchItem) {
        synchronized(models) {
            // Single updates are ignored while the list is empty, so a replaceModels call must
            // come first.
            if (models.size() < 1) return
            // Read before resetModels lowers the flag: if this update wiped the list, only the new
            // card remains, so the whole list is redrawn.
            val cleared = isRefresh
            resetModels()
            // Looked up before the put, so a negative value means the type is new.
            val pos = models.indexOfKey(model.type)
            models.put(model.type, model)
            if (cleared) {
                notifyDataSetChanged()
                return
            }
            // Example: with keys 8, 10, 13, a new type 9 gives a negative pos and sits at index 1
            // after the put, so item 1 is inserted; updating type 10 instead gives pos 1, so item
            // 1 is changed.
            pos.let { it1 ->
                models.indexOfKey(model.type).let {
                    if (it1 < 0) notifyItemInserted(it) else notifyItemChanged(it1)
                }
            }
        }
    }

    /**
     * Sets the name on the type-8 card without notifying; returns its position for the caller to
     * refresh, or -1 when there is no type-8 StoreNameItem.
     */
    fun updateBelongStore(storeName: String): Int {
        models.get(8)?.let {
            if (it is StoreNameItem) {
                it.belongStoreName = storeName
                return models.indexOfKey(8)
            }
        }
        return -1
    }

    override fun onBindViewHolder(rkCardViewHolder: RKCardViewHolder, position: Int) {
        // Adapter positions are SparseArray indexes, which follow ascending key order.
        rkCardViewHolder.setData(models.valueAt(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RKCardViewHolder {
        // View types are the card keys; an unknown key falls back to an empty banner holder on a
        // new empty view.
        return when (viewType) {
            9 -> WorkBenchTargetBoardViewHolder(
                inflater.inflate(
                    R.layout.work_bench_target_board,
                    viewGroup,
                    false
                )
            )
            // The store card gets the refresh callback passed into the adapter.
            8 -> WorkBenchBelongStoreViewHolder(
                inflater.inflate(
                    R.layout.work_bench_belong_store,
                    viewGroup,
                    false
                ),
                refreshBelongStore
            )

            10 -> WorkBenchEntranceViewHolder(
                inflater.inflate(
                    R.layout.work_bench_entrance,
                    viewGroup,
                    false
                ), appTabCodes
            )
            11 -> WorkBenchToolsViewHolder(
                inflater.inflate(
                    R.layout.work_bench_tools,
                    viewGroup,
                    false
                ), appTabCodes
            )
            12 -> WorkBenchNoticeViewHolder(
                inflater.inflate(
                    R.layout.work_bench_notice,
                    viewGroup,
                    false
                )
            )
            // Only the task card receives the stored height and the fragment manager.
            15 -> WorkBenchTaskViewHolder(
                inflater.inflate(
                    R.layout.work_bench_task_fragment,
                    viewGroup,
                    false
                ), height,
                fragmentManager
            )
            13 -> WorkBenchBannerViewHolder(
                inflater.inflate(
                    R.layout.work_bench_banner_item,
                    viewGroup,
                    false
                )
            )
            else -> WorkBenchBannerViewHolder(
                View(viewGroup.context) //空视图
            )
        }
    }

    override fun getItemCount(): Int {
        return models.size()
    }

    override fun getItemViewType(position: Int): Int {
        // The card's key doubles as its view type, which onCreateViewHolder maps to a holder.
        return models.keyAt(position)
    }

    /**
     * Merges unless isRefresh is set: keys missing from modes stay, and matching keys are
     * overwritten.
     */
    fun replaceModels(modes: SparseArray<WorkbenchItem>, height: Int) {
        synchronized(models) {
            resetModels()
            val len = modes.size()
            for (i in 0 until len) {
                models.put(modes.keyAt(i), modes.valueAt(i))
            }
            // Stored before notifying, so task holders inflated from here on use the new height.
            this.height = height
            notifyDataSetChanged()
        }
    }

    /**
     * Base for every card holder; setData receives the card at the bound position.
     */
    abstract class RKCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun setData(model: WorkbenchItem?)
    }
}
