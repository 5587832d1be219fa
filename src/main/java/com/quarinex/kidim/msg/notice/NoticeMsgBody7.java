/*
 * Holds a user notice much like NoticeMsgBody5, but with an int uid, a msgUrl field and no replier
 * fields. getShowContent shows msgContent, or "" when it is null. All other accessors store and
 * return their fields unchanged.
 */
package com.quarinex.kidim.msg.notice;

public class NoticeMsgBody7 extends NoticeMsgBody {

    private String nick;
    /**
     * As an int, uid defaults to 0, so an id that was never set reads as 0 rather than null.
     */
    private int uid;
    private String msgContent;
    private String msgPicUrl;
    private String msgTitle;
    private String userTypeName;
    private String msgRightLinkUrl;
    private String photo;
    private String msgUrl;
    /**
     * This time is a String, unlike the long times in NoticeMsgBody3 and NoticeMsgBody8.
     */
    private String time;
    private int userType;
    private int type;

    @Override
    public String getShowContent() {
        // An empty msgContent is returned as is, and a null one becomes "".
        return msgContent == null ? "" : msgContent;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgPicUrl(String msgPicUrl) {
        this.msgPicUrl = msgPicUrl;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public void setMsgRightLinkUrl(String msgRightLinkUrl) {
        this.msgRightLinkUrl = msgRightLinkUrl;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNick() {
        return nick;
    }

    public int getUid() {
        return uid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getMsgRightLinkUrl() {
        return msgRightLinkUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getTime() {
        return time;
    }

    public int getUserType() {
        return userType;
    }

    public int getType() {
        return type;
    }
}
