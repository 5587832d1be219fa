/*
 * Callbacks through which WorkBenchPresenter reports each workbench section. Each section has a
 * success and a failure path, except task counts, where a null list stands for the failure.
 */
package com.quarinex.workbench.mvp

import com.quarinex.common.base.BSBaseView
import com.quarinex.common.model.BaseContentEntity
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.workbench.model.Content
import com.quarinex.workbench.model.TargetBoardResponseModel
import com.quarinex.workbench.model.WorkBenchModel
import com.quarinex.workbench.model.WorkBenchTabCountModel

/**
 * The workbench tab: its cards, the user's tools, the target board and the task tab counts.
 */
interface WorkBenchView : BSBaseView {
    fun showWorkBenchData(data: WorkBenchModel?)
    fun getWorkBenchCmsFail()

    /**
     * The user's tools, and whether they came from the server.
     */
    fun showTools(pair: Pair<MutableList<Content>, Boolean>)
    fun getToolsFail()

    /**
     * Receives the whole response entity, not only its data.
     */
    fun showTargetBoard(data: BaseContentEntity<TargetBoardResponseModel?>?)
    fun getTargetBoardFail()

    fun showTaskCounts(list: MutableList<WorkBenchTabCountModel>?)

    fun onEventMainThread(event: LoginEvent?)
}
