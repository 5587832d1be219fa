/*
 * Carries one read receipt: the thread's business key and the id of the message that was read.
 * Both fields are final and set only in the constructor, so an event never changes after it is
 * created.
 */
package com.quarinex.kidim.base.bridge.socket;

/** The other side read a message of a thread. */
public class KWChatMsgReadEvent {
    private final String businessKey;
    private final String msgId;

    public KWChatMsgReadEvent(String businessKey, String msgId) {
        this.businessKey = businessKey;
        this.msgId = msgId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getMsgId() {
        return msgId;
    }
}
