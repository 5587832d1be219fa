/*
 * Loads one page of the user's own comments from the personal comment endpoint. It uses the shared
 * paging and filter parameters plus group_name set to all, then gives the list to the attached
 * view on the main thread; an empty result and a failed request both end in setCommentList(null).
 */
package com.telvivio.businessbase

import android.annotation.SuppressLint

import constants.ApiUrls

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyCommentListPresenter : BaseCommentListPresenter<ExtendMyComment?>() {
    @SuppressLint("CheckResult")
    override fun loadComments(page: Int, isTimeUp: Boolean, isOnlyNoRePlay: Boolean, isShowNegativeComment: Boolean) {
        val paramsMin: MutableMap<String, String> = buildParams(
            page, isTimeUp, isOnlyNoRePlay, isShowNegativeComment
        )
        paramsMin["group_name"] = "all"
        api.getCommentList(ApiUrls.PERSONAL_COMMENT, paramsMin)
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ everyThing ->
                if (everyThing.data == null || everyThing.data.list == null || everyThing.data.list.isEmpty()) {
                    // RxJava passes an exception thrown in the success lambda to the error
                    // consumer below, so empty data is handled the same way as a failure.
                    throw RuntimeException("数据为空")
                } else {
                    (view as CommentListView<ExtendMyComment>?)!!.setCommentList(everyThing.data!!.list)
                }
            }, {
                (view as CommentListView<ExtendMyComment?>).setCommentList(null)
            })
    }
}
