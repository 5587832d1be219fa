/*
 * Abstract, serializable view of one chat message: subclasses supply every value through the
 * abstract getters, and the base holds only a progress number that callers set. Because it is
 * Serializable, any non-transient field a subclass adds must be serializable too.
 */
package com.quarinex.kidim.external;

/** A chat message as the socket and the media screens see it: its thread, id and kind. */
public abstract class ChatMessage implements java.io.Serializable {

    public abstract String getThread();

    public abstract String getMsgId();

    public abstract int getContentType();

    public abstract com.quarinex.kidim.msg.model.ChatMsgBody getChatMsgBody();

    /** 0: a message the user received, 1: one the user sent. */
    public abstract int getMsgChannel();

    public abstract long getId();

    public abstract String getSceneType();

    public abstract String getFromUserID();

    /** 2 once a voice message was played. */
    public abstract int getMsgReceivedStatus();

    /**
     * Lets a reader change the received status, such as marking a voice message as played.
     */
    public abstract void setMsgReceivedStatus(int status);

    /** How far a media message's upload or download got (percent). */
    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
