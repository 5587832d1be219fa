/*
 * Holds the four strings sent when a card action is submitted: the business key, the message that
 * carried the card, and the picked action's type and value.
 */
package com.quarinex.kidim.bi.kfb.module;

/** An answer the user picked on a service card (which card, which action). */
public class SubmitActionRequest {
    private String businessKey;
    /**
     * Names the card's message, so the answer is tied to that one card in the conversation.
     */
    private String msgId;
    private String actionType;
    private String actionValue;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
