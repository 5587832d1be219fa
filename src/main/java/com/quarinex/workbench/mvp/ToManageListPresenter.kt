/*
 * Fetches the to-manage member list for the logged-in user's department code on an IO thread and
 * delivers it to the attached view on the main thread.
 */
package com.quarinex.workbench.mvp

import android.annotation.SuppressLint
import api.WorkbenchService
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.function.BSInternal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ServiceFactory
import urls.OpportunityUrls

/**
 * Loads the members to look after in the user's store.
 */
class ToManageListPresenter : BSBasePresenterImpl<ToManageListView>() {

    private val service: WorkbenchService = ServiceFactory.create(WorkbenchService::class.java)

    @SuppressLint("CheckResult")
    fun loadMemberList() {
        // Without login info or a department code, an empty code is sent instead of skipping the
        // request.
        val deptCode = BSInternal.getInstance().lsLoginInfoModel?.deptCode ?: ""
        service.getToManageList(OpportunityUrls.TO_MANAGE_LIST, deptCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                if (!isViewAttached) return@subscribe
                // Results that arrive after the view has detached are dropped. A missing data or
                // list becomes an empty list.
                view.showMemberList(entity.data?.memberList ?: emptyList())
            }, { throwable ->
                if (!isViewAttached) return@subscribe
                // An error without a message falls back to a fixed text, so the view always gets a
                // non-null string.
                view.showErrorMessage(throwable.message ?: "加载失败")
            })
    }
}
