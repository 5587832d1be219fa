/*
 * Callbacks from a task presenter to its tab: showTaskList receives null on a failed load, and
 * onTaskCompleted receives the same row object that was completed.
 */
package com.telvivio.furniture.presenter

import com.quarinex.common.base.BSBaseView
import com.telvivio.furniture.model.FurnitureTaskRow

/** A furniture task tab: a page of its tasks, a task done. */
interface FurnitureTaskView<M> : BSBaseView {
    fun showTaskList(rows: List<FurnitureTaskRow<M>>?)

    fun onTaskCompleted(row: FurnitureTaskRow<M>)
}
