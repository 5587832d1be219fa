/*
 * Every loader calls the service on an IO thread, switches to the main thread and reports to the
 * view only while it is still attached. getWorkBenchCms chains the rest, while getTaskCount runs
 * on its own. targetType is the state shared by changeTargetType and getTargetBoard, so the board
 * is always requested for the last period chosen.
 */
package com.quarinex.workbench.mvp

import android.annotation.SuppressLint
import api.WorkbenchService
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseContentEntity
import com.quarinex.workbench.model.TargetBoardResponseModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ServiceFactory
import urls.OpportunityUrls

/**
 * Loads the workbench of the tab given by appTabCodes: the cards first, then the tools and the
 * target board (single cards are only taken once the cards are in), and the task counts.
 */
class WorkBenchPresenter(private val appTabCodes: String?) : BSBasePresenterImpl<WorkBenchView>() {

    private val service: WorkbenchService = ServiceFactory.create(WorkbenchService::class.java)

    /**
     * Period of the target board: "1" day, "2" week, "3" month.
     */
    private var targetType: String = "1"

    fun getTargetTime(): String = targetType

    @SuppressLint("CheckResult")
    fun getWorkBenchCms() {
        // A null tab code is sent as an empty string, here and in the other tab requests.
        service.getWorkBenchCms(OpportunityUrls.WORKBENCH_CMS, appTabCodes ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                if (!isViewAttached) return@subscribe
                view.showWorkBenchData(entity.data)
                // These two start together, so their results can reach the view in either order.
                // After a card failure neither of them runs.
                getTools()
                getTargetBoard()
            }, {
                if (!isViewAttached) return@subscribe
                view.getWorkBenchCmsFail()
            })
    }

    @SuppressLint("CheckResult")
    fun getTools() {
        service.getTools(OpportunityUrls.TOOLS, appTabCodes ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                if (!isViewAttached) return@subscribe
                val tools = entity.data
                // A success that carries no data is reported the same way as a failure.
                if (tools == null) {
                    view.getToolsFail()
                } else {
                    view.showTools(Pair(tools.toMutableList(), true))
                }
            }, {
                if (!isViewAttached) return@subscribe
                view.getToolsFail()
            })
    }

    @SuppressLint("CheckResult")
    fun getTaskCount() {
        service.getTaskCount(OpportunityUrls.TASK_COUNT, appTabCodes ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                if (!isViewAttached) return@subscribe
                view.showTaskCounts(entity.data?.toMutableList())
            }, {
                if (!isViewAttached) return@subscribe
                // No separate failure callback exists for counts; passing null tells the view the
                // counts could not be loaded.
                view.showTaskCounts(null)
            })
    }

    fun changeTargetType(type: String?) {
        // A null or empty type keeps the current period and sends no request. For example, "2"
        // switches the board to week and reloads it at once.
        if (type.isNullOrEmpty()) return
        targetType = type
        getTargetBoard()
    }

    @SuppressLint("CheckResult")
    fun getTargetBoard() {
        service.getTargetBoard(OpportunityUrls.TARGET_BOARD_URL, targetType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                if (!isViewAttached) return@subscribe
                // The cast only restates the generic type; it is unchecked and does not convert
                // the entity.
                @Suppress("UNCHECKED_CAST")
                view.showTargetBoard(entity as BaseContentEntity<TargetBoardResponseModel?>)
            }, {
                if (!isViewAttached) return@subscribe
                view.getTargetBoardFail()
            })
    }
}
