/*
 * The base of every message body: it carries contentType and the persistent flag, a Parcel form
 * and a JSON form whose default is an empty object. Subclasses call super in both Parcel
 * directions, so contentType comes first, then append their own fields in the same order for
 * reading and writing. toJsonString and toString both turn toJson into text, so an override of
 * toJson changes what is stored and what is printed.
 */
package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The content of one chat message. Each kind of message (text, audio, system notice ...) is a
 * subclass with its own fields; it is stored as JSON in the message's content column and rebuilt
 * from it by {@link #parseFromJson(String)}.
 */
public abstract class ChatMsgBody implements Parcelable {

    /**
     * Codes for contentType; some subclasses define further codes of their own, such as 515 and
     * 600.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_EMOTICON = 5;
    public static final int TYPE_SYS = 10;
    public static final int TYPE_SYS_ACTION = 11;
    public static final int TYPE_TEXT_HINT = 12;
    public static final int TYPE_TEXT_HINT_EVENT = 13;
    public static final int TYPE_ROBOT = 14;
    public static final int TYPE_DRAFT = 99;
    public static final int TYPE_NOT_SUPPORT = -1;

    public int contentType;
    /** False for bodies shown only on this device (not stored with the thread). */
    public boolean persistent = true;

    public ChatMsgBody() {
    }

    public ChatMsgBody(Parcel parcel) {
        this.contentType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.contentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The text shown for this message in lists and notifications. */
    public abstract String getShowContent();

    /**
     * The default for bodies with no fields of their own; subclasses extend this object with put
     * calls, and the callers turn it into text with String.valueOf.
     */
    public Object toJson() {
        return new JSONObject();
    }

    /** The body as its stored JSON text. */
    public String toJsonString() {
        return String.valueOf(toJson());
    }

    /** Fills the body from its stored JSON; bodies read whole by their owner (notices) need none. */
    public void parseFromJson(String jsonString) {
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    public String toString() {
        return String.valueOf(toJson());
    }
}
