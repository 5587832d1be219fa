/*
 * Holds one message box row: a message type code, its display name, the newest message's text,
 * time and icon, and a count of unread messages. The time is kept as the string it was given and
 * is never parsed here. Rows arrive as a list through MsgBoxRequest.
 */
package com.quarinex.im.model;

/** One row of the message box: a message type with its latest message and unread count. */
public class LSMessage {
    private String msgType;
    private String msgTypeName;
    private String lastContent;
    private String lastTime;
    private String iconUrl;
    /**
     * Starts at 0, so a row whose count was never set reports nothing unread.
     */
    private int unreadCount;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Counts only positive values as unread. For example, 3 gives true, while 0 or -1 give false.
     */
    public boolean hasUnread() {
        return unreadCount > 0;
    }
}
