/*
 * Base fragment of a task tab. On the base fragment's lazy request it wires the BBSRecyclerView
 * with the subclass's adapter. The list's page requests are routed to the subclass's
 * requestFirstPage, which asks the presenter. Results come back through FurnitureTaskView:
 * showTaskList feeds rows to the list's execute listener, and onTaskCompleted drops the finished
 * row from the adapter. taskComplete is the entry point for a row's action, and it reaches
 * onTaskCompleted only after the presenter's call succeeds.
 */
package com.telvivio.furniture.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerPresenter
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.presenter.FurnitureTaskPresenter
import com.telvivio.furniture.presenter.FurnitureTaskView

/**
 * A furniture task tab of the workbench: its tasks page by page (pull to refresh, more at the end),
 * a task done leaves the list.
 */
abstract class BaseFurnitureTabFragment<M, P : FurnitureTaskPresenter<M>> :
    BSBaseFragment<FurnitureTaskView<M>, P>(), FurnitureTaskView<M> {

    /**
     * Kept from doLazyRequest so that onTaskCompleted can reach the rows. It is null before then,
     * and onTaskCompleted then does nothing.
     */
    private var adapter: KWRecyclerLoadMoreAdapter<FurnitureTaskRow<M>>? = null

    /** Loads the list's current page. */
    abstract fun requestFirstPage()

    /**
     * Called once for each doLazyRequest. The same instance is both stored and set on the list.
     */
    abstract fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<M>>

    override fun getLayoutId(): Int = R.layout.furniture_fragment_task_tab

    /**
     * The list is looked up from the fragment's view on every call. requireView throws if the view
     * does not exist yet or has already been destroyed.
     */
    private fun list(): BBSRecyclerView<FurnitureTaskRow<M>> = requireView().findViewById(R.id.furniture_recyclerView)

    /**
     * The list is wired when the lazy request fires rather than when the view is created.
     * setStartPage(1) makes the list count its pages from 1.
     */
    override fun doLazyRequest() {
        super.doLazyRequest()
        val rowsAdapter = getAdapter()
        adapter = rowsAdapter
        list().setBBSAdapter(rowsAdapter)
            .setLayoutManager(LinearLayoutManager(activity))
            .setRefreshEnable(true)
            .setLoadMoreEnable(true)
            .setStartPage(1)
            .setBBSPresenter(BBSRecyclerPresenter(list()))
            .setBBSRequestListener(object : AbsBBSRecyclerView.BBSRequestListener {
                override fun sendRequestData(isPullDown: Boolean, page: Int) {
                    requestFirstPage()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    requestFirstPage()
                }
            })
            .build()
    }

    /**
     * Null rows, from a failed load, are passed on unchanged. executeOnLoadFinish runs after every
     * result, whether it is a page or null.
     */
    override fun showTaskList(rows: List<FurnitureTaskRow<M>>?) {
        list().bbsExecuteListener.executeOnLoadDataSuccess(rows)
        list().bbsExecuteListener.executeOnLoadFinish()
    }

    /** "I know": the task is done on the server, then leaves the list. */
    fun taskComplete(row: FurnitureTaskRow<M>?) {
        if (row != null) {
            mPresenter?.completeTask(row)
        }
    }

    /**
     * The row is found with indexOf, which compares by equals. A row that is no longer in the
     * data, for example after a refresh replaced it, gives -1 and is ignored.
     */
    override fun onTaskCompleted(row: FurnitureTaskRow<M>) {
        val rowsAdapter = adapter ?: return
        val index = rowsAdapter.data.indexOf(row)
        if (index >= 0) {
            rowsAdapter.data.removeAt(index)
            rowsAdapter.notifyDataSetChanged()
        }
    }
}
