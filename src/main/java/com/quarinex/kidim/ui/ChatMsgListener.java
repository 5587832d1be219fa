/*
 * Implemented by the chat screen; ChatAdapterCallback calls onMsgItemClick with the tapped message
 * and its row for every tap that isn't on a picture.
 */
package com.quarinex.kidim.ui;

import android.view.View;

/** What the message list tells its chat screen: taps on messages and on the list's extra rows. */
public interface ChatMsgListener<T> {
    void onItemClick(Object msg);

    void onItemLongClick(Object msg);

    String getItemTag(Object msg);

    void onMsgItemClick(T msg, View view);

    void onBottomItemClick(int position);

    void onExtraAction();

    void onPushText(String content);
}
