/*
 * Has the same two fields as KwimMessage but is a type of its own, so share calls and chat calls
 * take different classes. Both fields are mutable, and they are 0 and null until set.
 */
package com.quarinex.component.function.kwim;

/** A chat message handed to another conversation: its content type and content JSON. */
public class ShareMessage {

    private int msgContentType;
    private String msgContent;

    public int getMsgContentType() {
        return msgContentType;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
