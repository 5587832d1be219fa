/*
 * Callbacks the presenter calls on the main thread: either the member list, which is never null,
 * or an error message.
 */
package com.quarinex.workbench.mvp

import com.quarinex.common.base.BSBaseView
import com.quarinex.workbench.model.ToManageList

/**
 * The list of members the user is to look after.
 */
interface ToManageListView : BSBaseView {
    fun showMemberList(data: List<ToManageList.MemberListBean>)
    fun showErrorMessage(msg: String)
}
