package com.quarinex.kidim.external;

/** A chat message as the socket and the media screens see it: its thread, id and kind. */
public abstract class ChatMessage implements java.io.Serializable {

    public abstract String getThread();

    public abstract String getMsgId();

    public abstract int getContentType();
}
