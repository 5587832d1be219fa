/*
 * Adds two callbacks to the refreshable list view, and NoticeMsgPresenter calls both of them.
 * showMessages receives each loaded page, and showMessage receives a failure's text.
 */
package com.quarinex.im.model;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

import java.util.List;

/** The view of the message list of one type. */
public interface NoticeMsgMvpView extends BaseRecyclerRefreshContact.View {

    void showMessages(List<NoticeSessionMsg> messageList);

    void showMessage(String message);
}
