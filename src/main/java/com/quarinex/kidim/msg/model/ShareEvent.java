/*
 * Pairs a share's type with its message JSON; setData sets both together, and they stay 0 and null
 * until then.
 */
package com.quarinex.kidim.msg.model;

/** Something shared into the open chat (from an H5 page): msgJson is {msgType, msgContent}; type 600. */
public class ShareEvent {
    public static final int TYPE_SHARE = 600;

    private int type;
    private String msgJson;

    public void setData(int type, String msgJson) {
        this.type = type;
        this.msgJson = msgJson;
    }

    public int getType() {
        return type;
    }

    public String getMsgJson() {
        return msgJson;
    }
}
