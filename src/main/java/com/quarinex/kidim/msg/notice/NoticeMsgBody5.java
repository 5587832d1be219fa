/*
 * Holds a notice about a reply from another user: the ids and nicknames of the sender and the
 * replier, avatar, level, user type and its name, message title, content, picture, links and time.
 * getShowContent shows the message content, or "" when it is null. Every other accessor stores and
 * returns its field unchanged, with no defaults.
 */
package com.quarinex.kidim.msg.notice;

public class NoticeMsgBody5 extends NoticeMsgBody {
    private String replyUid;
    private String msgPicUrl;
    /**
     * level, type and userType are ints that read 0 until set, so 0 cannot be told apart from a
     * value that was never given.
     */
    private int level;
    private String photo;
    private int type;
    private String replyNick;
    private String jumpUrl;
    private String nick;
    /**
     * uid is a String here but an int in NoticeMsgBody7, so the same id needs converting when
     * moving between the two bodies.
     */
    private String uid;
    private String msgContent;
    private String msgTitle;
    private String userTypeName;
    private String msgRightLinkUrl;
    private int userType;
    /**
     * The time is kept as text, whereas NoticeMsgBody3 and NoticeMsgBody8 hold their times as long
     * values.
     */
    private String time;

    @Override
    public String getShowContent() {
        // Only null is replaced. An empty msgContent already yields "".
        return msgContent == null ? "" : msgContent;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setMsgPicUrl(String msgPicUrl) {
        this.msgPicUrl = msgPicUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReplyNick(String replyNick) {
        this.replyNick = replyNick;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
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

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getPhoto() {
        return photo;
    }

    public int getType() {
        return type;
    }

    public String getReplyNick() {
        return replyNick;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    public String getMsgContent() {
        return msgContent;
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

    public int getUserType() {
        return userType;
    }

    public String getTime() {
        return time;
    }
}
