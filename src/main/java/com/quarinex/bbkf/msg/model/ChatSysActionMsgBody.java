/*
 * A system-action message body that adds no fields, so its parcel layout and JSON handling are
 * ChatSysMsgBody's. Its own CREATOR makes a parceled instance come back as this subclass.
 */
package com.quarinex.bbkf.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSysActionMsgBody extends ChatSysMsgBody {
    public static final Parcelable.Creator<ChatSysActionMsgBody> CREATOR = new Parcelable.Creator<ChatSysActionMsgBody>() {
        @Override
        public ChatSysActionMsgBody createFromParcel(Parcel parcel) {
            return new ChatSysActionMsgBody(parcel);
        }

        @Override
        public ChatSysActionMsgBody[] newArray(int i) {
            return new ChatSysActionMsgBody[i];
        }
    };

    public ChatSysActionMsgBody() {
    }

    public ChatSysActionMsgBody(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
