/*
 * Contract a chat view uses to query and update its host, generic over the message type T, plus an
 * enum mapping integer business codes.
 */
package com.quarinex.bbkf.ui;

import android.view.View;

import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.msg.model.ChatMsgBody;

public interface IChatViewCallback<T> {

    int getChatType();

    ChatBusinessType getChatBusinessType();

    String getTargetId();

    String getSingleChatAvatar();

    void addMessage(T msg);

    String getMessageKey(T msg);

    void updateMessage(T msg);

    void addLocalMsgBody(ChatMsgBody body);

    void removeMessage(T msg);

    boolean isChatFinished();

    void openMediaPreview(ChatMediaItem mediaItem);

    void addMediaItem(ChatMediaItem mediaItem);

    String translateText(String text);

    void resendMessage(T msg);

    void bindMessageView(T msg, View view);

    boolean isLoadingHistory();

    void onUnreadCountChanged(int count);

    enum ChatBusinessType {

        NORMAL(1), KTALK(2);

        /**
         * Integer code for each constant: NORMAL is 1 and KTALK is 2.
         */
        int value;

        ChatBusinessType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to NORMAL: getMode(2) gives KTALK, while getMode(7) or
         * getMode(0) gives NORMAL.
         */
        public static ChatBusinessType getMode(int intValue) {
            ChatBusinessType businessType = NORMAL;
            switch (intValue) {
                case 1:
                    businessType = NORMAL;
                    break;
                case 2:
                    businessType = KTALK;
                    break;
                default:
                    break;
            }
            return businessType;
        }
    }

}
