/*
 * Builds the task tabs from counts observed on the activity's WorkBenchViewModel and swaps the
 * category list into task_container through the given fragment manager. counts and
 * selectedCategory are the shared state. bindTabs redraws the tabs from them whenever the counts
 * change or the card is bound. showCategory keeps the selection, the tab highlight and the shown
 * fragment in step.
 */
package com.quarinex.workbench.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import com.quarinex.workbench.fragment.WorkBenchTaskDetailFragment
import com.quarinex.workbench.model.WorkBenchTabCountModel
import com.quarinex.workbench.viewmodel.WorkBenchViewModel
import workbench.item.WorkbenchItem

/**
 * The task card at the end of the workbench: one tab per task category with its waiting count,
 * and under it the chosen category's list (a WorkBenchTaskDetailFragment), given the height left
 * below the title bar.
 */
class WorkBenchTaskViewHolder(itemView: View, height: Int, private val fragmentManager: FragmentManager) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val tabs: LinearLayout = itemView.findViewById(R.id.ll_task_tabs)
    private val emptyView: View = itemView.findViewById(R.id.tv_task_empty)
    private var counts: List<WorkBenchTabCountModel> = emptyList()
    private var selectedCategory: String? = null

    /** Whether the outer list has reached this card, so the task list takes the scrolling. */
    var atBottom = false
        private set

    init {
        if (height > 0) {
            itemView.layoutParams = itemView.layoutParams?.apply { this.height = height }
        }
        val activity = itemView.context as? FragmentActivity
        // Without a FragmentActivity context, no counts are ever observed and the card shows only
        // its empty view.
        activity?.let {
            ViewModelProvider(it).get(WorkBenchViewModel::class.java).taskCountLiveData.observe(it) { list ->
                counts = list?.sortedBy { model -> model.showIndex?.toIntOrNull() ?: Int.MAX_VALUE } ?: emptyList()
                bindTabs()
            }
        }
    }

    override fun setData(model: WorkbenchItem?) {
        bindTabs()
    }

    fun onScrollToBottom() {
        atBottom = true
    }

    private fun bindTabs() {
        tabs.removeAllViews()
        emptyView.visibility = if (counts.isEmpty()) View.VISIBLE else View.GONE
        if (counts.isEmpty()) return
        // A selection that is no longer among the counts is dropped, so the first category is
        // shown below.
        if (counts.none { it.categoryId == selectedCategory }) {
            selectedCategory = null
        }
        val inflater = LayoutInflater.from(itemView.context)
        counts.forEach { count ->
            val tab = inflater.inflate(R.layout.work_bench_task_tab, tabs, false) as TextView
            val number = count.count?.toIntOrNull() ?: 0
            // The count is appended only when positive. A waitDesc "A" with count "3" reads A(3),
            // while "0" or a non-numeric count shows A alone.
            tab.text = if (number > 0) "${count.waitDesc ?: ""}($number)" else count.waitDesc ?: ""
            tab.isSelected = count.categoryId == selectedCategory
            tab.setOnClickListener { showCategory(count.categoryId) }
            tabs.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        if (selectedCategory == null) {
            showCategory(counts.first().categoryId)
        }
    }

    private fun showCategory(categoryId: String?) {
        if (categoryId == null) return
        val changed = categoryId != selectedCategory
        selectedCategory = categoryId
        // Tabs and counts are matched by position, which holds because bindTabs adds one tab per
        // count, in order.
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).isSelected = counts.getOrNull(i)?.categoryId == categoryId
        }
        // The fragment is replaced only when the category changes or the container is empty, so
        // tapping the selected tab again keeps the list as it is.
        if (changed || fragmentManager.findFragmentById(R.id.task_container) == null) {
            if (fragmentManager.isDestroyed) return
            fragmentManager.beginTransaction()
                .replace(R.id.task_container, WorkBenchTaskDetailFragment.newInstance(categoryId))
                .commitAllowingStateLoss()
        }
    }
}
