/*
 * Gson fills these private fields from a notice's content in NoticeMessage.getChatMsgBody, so
 * their names must match the JSON keys; the preview shows msgContent, or nothing when it is
 * absent.
 */
package com.quarinex.kidim.msg.notice;

/** A notice of a title, a text, an icon and a link. */
public class NoticeMsgBody1 extends NoticeMsgBody {

    private String msgTitle;
    private String msgContent;
    private String msgPicUrl;
    private String jumpUrl;

    @Override
    public String getShowContent() {
        return msgContent == null ? "" : msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
