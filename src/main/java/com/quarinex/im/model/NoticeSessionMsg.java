/*
 * Holds one message of a single message box type: its id, type, title, body, send time, an
 * optional link, and a numeric read state. NoticeMsgPresenter loads these a page at a time. It
 * reads isRead on each message to decide whether the type must be marked read on the server.
 */
package com.quarinex.im.model;

/** One message of the message box list of a type (title, text, time, read state). */
public class NoticeSessionMsg {
    private String msgId;
    private String msgType;
    private String title;
    private String content;
    private String sendTime;
    private String linkUrl;
    /**
     * Starts at 0, so a message whose state was never set counts as unread.
     */
    private int readStatus;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Counts only the value 1 as read. A state of 0, 2 or any other number counts as unread, so it
     * makes NoticeMsgPresenter send its mark-read request.
     */
    public boolean isRead() {
        return readStatus == 1;
    }
}
