/*
 * Holds a notice as received and turns its JSON content into a body object on demand.
 * getChatMsgBody picks the body class from templateType, parses content with Gson and caches the
 * result. The setters of templateType and content clear that cache, so the next call parses again
 * with the new values.
 */
package com.quarinex.kidim.msg.notice;

import com.google.gson.Gson;
import com.quarinex.kidim.msg.model.ChatMsgBody;

/**
 * One system notice of a notice list: its business type (msgType, what a list asks for), its card
 * kind (templateType 1 to 11: NoticeMsgBodyN shown by NoticeViewN), its time and its body as JSON.
 */
public class NoticeMessage {

    private String msgId;
    private String msgType;
    private int templateType;
    private long createTime;
    private String content;
    /**
     * transient keeps Gson from reading or writing the cached body when the notice itself is
     * serialized or deserialized.
     */
    private transient ChatMsgBody body;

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

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
        this.body = null;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        this.body = null;
    }

    /** The body of the card kind, read from the content; null for a kind this app does not show. */
    public ChatMsgBody getChatMsgBody() {
        // A failed or unmapped parse leaves body null, so such notices are parsed again on every
        // call; a null content always gives null.
        if (body == null && content != null) {
            Class<? extends ChatMsgBody> type = bodyType(templateType);
            if (type != null) {
                try {
                    body = new Gson().fromJson(content, type);
                } catch (RuntimeException e) {
                    body = null;
                }
            }
        }
        return body;
    }

    /**
     * Maps card kinds to body classes; kind 9 and any unlisted kind return null, which ChatHost
     * then shows as the not-supported card.
     */
    private static Class<? extends ChatMsgBody> bodyType(int templateType) {
        switch (templateType) {
            case 1: return NoticeMsgBody1.class;
            case 2: return NoticeMsgBody2.class;
            case 3: return NoticeMsgBody3.class;
            case 4: return NoticeMsgBody4.class;
            case 5: return NoticeMsgBody5.class;
            case 6: return NoticeMsgBody6.class;
            case 7: return NoticeMsgBody7.class;
            case 8: return NoticeMsgBody8.class;
            case 10: return NoticeMsgBody10.class;
            case 11: return NoticeMsgBody11.class;
            default: return null;
        }
    }
}
