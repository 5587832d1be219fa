/*
 * Holds the sync time as text, exactly as received; nothing here parses or compares it.
 */
package com.quarinex.kidim.model;

/** When the session list was last synced (server time). */
public class SessionSyncResult {
    private String msgTime;

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
