/*
 * One chat message as a stored row and as a ChatMessage. The content column holds the body's JSON:
 * getChatMsgBody builds a ChatMsgBody from contentType and content on its first call and caches
 * it, and setChatMsgBody goes the other way so the two stay in step. The body and the multi-select
 * state are transient and excluded from fastjson, so they are rebuilt rather than stored. Several
 * overridden getters translate local ints into ChatMessage's codes.
 */
package com.quarinex.kidim.msg.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.quarinex.kidim.external.ChatMessage;

import msgbody.ChatMsgBodyFactory;

/**
 * One chat message as stored and shown: who sent it to whom in which thread (businessKey), when,
 * and its content (JSON of a {@link ChatMsgBody} of kind contentType).
 */
public class ChatMsg extends ChatMessage implements Comparable {

    /**
     * Values for sendStatus; a new object's sendStatus is 0, which reads as sending.
     */
    public static final int SEND_STATUS_SENDING = 0;
    public static final int SEND_STATUS_OK = 1;
    public static final int SEND_STATUS_FAIL = 2;

    /** Local row id; 0 until stored. */
    public long id;
    /** Server message id. */
    public String msgId;
    public String threadId;
    public String businessKey;
    public String targetId;
    public String fromUserId;
    public String toUserId;
    public String sceneType;
    public int contentType;
    public String content;
    /** 1 when the signed-in user sent it. */
    public int sendFlag;
    public int sendStatus;
    public long msgTime;
    public int chatType;
    public int isRead;
    public int unreadCount;
    public String nickName;
    /** The session's state flag as the server sends it (customer-service sessions). */
    public int sessionFlag;
    public String headUrl;
    public String cachedContent;
    public String atContent;
    public String msgPacketId;
    /** Link to the previous message of the thread (for time separators). */
    public long preMsgTime;

    @JSONField(serialize = false, deserialize = false)
    private transient ChatMsgBody chatMsgBody;

    /**
     * TextUtils.isEmpty covers both null and empty text, so a message that has only a business key
     * still reports a thread.
     */
    @Override
    public String getThread() {
        return TextUtils.isEmpty(threadId) ? businessKey : threadId;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    public String getFromUserID() {
        return fromUserId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSceneType() {
        return sceneType;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getMsgPacketId() {
        return msgPacketId;
    }

    @Override
    public int getMsgChannel() {
        return isSelf() ? 1 : 0;
    }

    /**
     * isRead 1 gives status 2 and any other value gives 0; setMsgReceivedStatus inverts this, so
     * only status 2 marks the message read.
     */
    @Override
    public int getMsgReceivedStatus() {
        return isRead == 1 ? 2 : 0;
    }

    @Override
    public void setMsgReceivedStatus(int status) {
        isRead = status == 2 ? 1 : 0;
    }

    /** The sender's user type as the server sends it. */
    public int userType;
    /** A chat row's multi-select state: 0 not selectable, 1 not checked, 2 checked; and when it was checked. */
    @JSONField(serialize = false, deserialize = false)
    private transient int checkMode;
    @JSONField(serialize = false, deserialize = false)
    private transient int checkOrderIndex;

    public int getUserType() {
        return userType;
    }

    public int getMsgSendStatus() {
        return sendStatus;
    }

    public int getReadStatus() {
        return isRead;
    }

    public String getWhoSay() {
        return nickName;
    }

    public String getAvatarUrl() {
        return headUrl;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setkwBubbleCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public void setkwBubbleCheckOrderIndex(int index) {
        this.checkOrderIndex = index;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isSelf() {
        return sendFlag == 1;
    }

    /**
     * Built once from contentType and content and cached. Changing those fields directly later
     * does not refresh the cached body, so change both through setChatMsgBody.
     */
    @Override
    @JSONField(serialize = false, deserialize = false)
    public ChatMsgBody getChatMsgBody() {
        if (chatMsgBody == null) {
            chatMsgBody = ChatMsgBodyFactory.create(contentType, content);
        }
        return chatMsgBody;
    }

    /**
     * Copies the body's contentType and JSON text into the stored fields. A null body only clears
     * the cache, so the next getChatMsgBody rebuilds from the old content.
     */
    @JSONField(serialize = false, deserialize = false)
    public void setChatMsgBody(ChatMsgBody body) {
        this.chatMsgBody = body;
        if (body != null) {
            this.contentType = body.contentType;
            this.content = String.valueOf(body.toJson());
        }
    }

    /** Two messages are the same when their packet ids (or server ids) match. */
    public boolean isSameMsg(ChatMsg other) {
        if (other == null) {
            return false;
        }
        // The packet id is checked first and the server id second; two messages with both ids
        // empty never count as the same.
        if (!TextUtils.isEmpty(msgPacketId) && TextUtils.equals(msgPacketId, other.msgPacketId)) {
            return true;
        }
        return !TextUtils.isEmpty(msgId) && TextUtils.equals(msgId, other.msgId);
    }

    /** Messages sort by time, oldest first. */
    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException for anything that is not a ChatMsg.
        return compareByTime((ChatMsg) another);
    }

    /**
     * A null other gives -1, so this message sorts before it. Otherwise the result comes from
     * Long.compare: msgTime 100 against 200 gives a negative result, and equal times give 0.
     */
    public int compareByTime(ChatMsg other) {
        return other == null ? -1 : Long.compare(msgTime, other.msgTime);
    }
}
