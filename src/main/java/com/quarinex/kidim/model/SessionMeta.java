/*
 * Holds one server time, kept as the text it arrives as and never parsed here.
 */
package com.quarinex.kidim.model;

/** What a session list answer says besides its rows: the server time of the list. */
public class SessionMeta {

    private String msgTime;

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
