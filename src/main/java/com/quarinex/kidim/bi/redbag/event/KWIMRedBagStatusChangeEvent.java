/*
 * Event carrying one ChatMessage plus the integer code for BaseEvent; unlike the product order
 * event, the constructor takes the message first and the code second.
 */
package com.quarinex.kidim.bi.redbag.event;

import com.quarinex.component.eventbus.BaseEvent;
import com.quarinex.kidim.external.ChatMessage;

public class KWIMRedBagStatusChangeEvent extends BaseEvent {

    private ChatMessage chatMsg;

    public ChatMessage getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMessage chatMsg) {
        this.chatMsg = chatMsg;
    }

    public KWIMRedBagStatusChangeEvent(ChatMessage chatMsg, int what) {
        super(what);
        this.chatMsg = chatMsg;
    }

}
