/*
 * Centres a row's children horizontally so a conversation notice sits mid-row; everything else
 * comes from ChatView.
 */
package com.quarinex.kidim.ui.chat;

import android.content.Context;

import com.quarinex.kidim.ui.ChatItemCallback;

/** A message row in the middle of the chat list (a notice of the conversation, no sides). */
public abstract class ChatMiddleView extends ChatView {

    public ChatMiddleView(Context context, ChatItemCallback callback) {
        super(context, callback);
        // Runs after ChatView's constructor has already inflated the row, so it applies to those
        // children.
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
    }
}
