/*
 * Each loadMessages call sends one message box request with an empty parameter map. The answer, or
 * an empty error result, replaces the value in MsgBoxViewModel.listData, so the newest answer
 * always wins. The view model is held from construction on, and this request only writes to it.
 */
package com.quarinex.im.mvvm.request

import app.urls.DeptUrls
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.im.api.ImApi
import com.quarinex.im.model.LSMessage
import com.quarinex.im.mvvm.viewmodel.MsgBoxViewModel
import network.ServiceFactory
import response.ListResponse

/**
 * The message box's request: the message types with their newest message and unread count
 * (DeptUrls.MSG_LIST_URL), posted to the view model's listData; a failed load posts an empty
 * list marked as error.
 */
class MsgBoxRequest(private val viewModel: MsgBoxViewModel) : RequestDelegate() {

    /**
     * Builds the API proxy once per request object, and every later load reuses it.
     */
    private val api: ImApi = ServiceFactory.create(ImApi::class.java)

    fun loadMessages() {
        // When the server sends null data, the list becomes an empty one, so an empty box shows as
        // a normal result rather than an error.
        api.getMsgBoxList(DeptUrls.MSG_LIST_URL, HashMap())
            .compose(handleEverythingResult<BaseDataEntity3<List<LSMessage>>>(false))
            .subscribe({ entity ->
                viewModel.listData.value = ListResponse(entity.data ?: emptyList())
            }, { throwable ->
                viewModel.listData.value = ListResponse(emptyList(), true, true)
                // A failure is reported twice: once through listData, and once as a toast with the
                // failure's message.
                showToast(throwable.message)
            })
    }
}
