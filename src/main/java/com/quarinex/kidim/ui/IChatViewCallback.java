/*
 * Declares the callbacks a chat view uses to reach its host: acting on message items of type T,
 * sending, adding and updating ChatMessage objects, and reading chat details such as target id,
 * chat type and business type. ChatBusinessType maps integer codes to modes.
 */
package com.quarinex.kidim.ui;

import android.view.View;

import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsgBody;

/**
 * IM聊天需要的一些接口回调
 */
public interface IChatViewCallback<T> {

    void removeItem(T t);

    void onItemClick(T t, View view);

    void retryItem(T t);

    void deleteItem(T t);

    void cancelItem(T t);

    boolean isChatEnabled();

    void sendMessage(ChatMsgBody msgBody);

    void addMessage(ChatMessage msg);

    void updateMessage(ChatMessage msg);

    String getTargetId();

    int getChatType();

    boolean isChatFinished();

    String getSingleChatAvatar();

    String resolveUrl(String rawUrl);

    void setProgress(int progress);

    String getItemKey(T t);

    ChatBusinessType getChatBusinessType();

    enum ChatBusinessType {
        NORMAL(1),
        KTALK(2);
        int value;

        ChatBusinessType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 1 or 2, for example 0 or 3, falls back to NORMAL, so this never
         * returns null.
         */
        public static ChatBusinessType getMode(int businessType) {
            switch (businessType) {
                case 1:
                    return NORMAL;
                case 2:
                    return KTALK;
                default:
                    return NORMAL;
            }
        }
    }
}
