/*
 * Event-bus event that carries a ChatKfSessionMsg next to its int type. The message is stored as
 * given in the constructor, may be null, and is read back through the getter, with no setter.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;
import com.quarinex.kidim.bi.kfb.module.ChatKfSessionMsg;

/**
 * 转接聊天成功的通知事件
 */
public class KWTransferChatSuccessEvent extends BaseEvent {

    private ChatKfSessionMsg mChatKfSessionMsg;

    public KWTransferChatSuccessEvent(int type, ChatKfSessionMsg chatKfSessionMsg) {
        super(type);
        this.mChatKfSessionMsg = chatKfSessionMsg;
    }

    public ChatKfSessionMsg getChatKfSessionMsg() {
        return mChatKfSessionMsg;
    }
}
