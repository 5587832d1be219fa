/*
 * A plain text-hint notice that adds nothing to ChatSysMsgBody and reuses its parcel order, JSON
 * keys and display text. Its own CREATOR makes unparceling return this subclass.
 */
package com.quarinex.bbkf.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatTextHintMsgBody extends ChatSysMsgBody {
    public static final Parcelable.Creator<ChatTextHintMsgBody> CREATOR = new Parcelable.Creator<ChatTextHintMsgBody>() {
        @Override
        public ChatTextHintMsgBody createFromParcel(Parcel parcel) {
            return new ChatTextHintMsgBody(parcel);
        }

        @Override
        public ChatTextHintMsgBody[] newArray(int i) {
            return new ChatTextHintMsgBody[i];
        }
    };

    public ChatTextHintMsgBody() {
    }

    public ChatTextHintMsgBody(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
