/*
 * Generic over the row type, so each list screen receives its own comment model.
 */
package com.telvivio.businessbase

import com.quarinex.common.base.BSBaseView

/** A comment list screen: a page of comments, or null when the page is empty or failed to load. */
interface CommentListView<T> : BSBaseView {

    fun setCommentList(list: List<T>?)
}
