/*
 * Stands in for a message whose kind cannot be shown. parseFromJson keeps the whole content text
 * in raw, unparsed, and the Parcel form writes contentType and then raw. getShowContent always
 * returns the same fixed notice, whatever raw holds.
 */
package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A message of a kind this app version cannot show; the raw content is kept. */
public class ChatNotSupportMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatNotSupportMsgBody> CREATOR = new Parcelable.Creator<ChatNotSupportMsgBody>() {
        @Override
        public ChatNotSupportMsgBody createFromParcel(Parcel parcel) {
            return new ChatNotSupportMsgBody(parcel);
        }

        @Override
        public ChatNotSupportMsgBody[] newArray(int i) {
            return new ChatNotSupportMsgBody[i];
        }
    };

    public String raw;

    /**
     * The default code -1 marks an unsupported body; when a caller overwrites contentType with the
     * message's own code, getFromMsgType reports that code.
     */
    public ChatNotSupportMsgBody() {
        contentType = TYPE_NOT_SUPPORT;
    }

    public ChatNotSupportMsgBody(Parcel parcel) {
        super(parcel);
        raw = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(raw);
    }

    /** The content type of the message this body stands in for (set by the body factory). */
    public int getFromMsgType() {
        return contentType;
    }

    @Override
    public String getShowContent() {
        return "[当前版本暂不支持查看此消息]";
    }

    @Override
    public void parseFromJson(String jsonString) {
        raw = jsonString;
    }
}
