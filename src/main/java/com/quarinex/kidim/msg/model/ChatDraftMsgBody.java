/*
 * A body for unsent input kept for a thread. It travels by Parcel as the base's contentType
 * followed by content, and by JSON under the single key content. getShowContent turns a null
 * content into empty text, so lists never show null.
 */
package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** An unsent input kept for a thread, shown again when the chat is reopened. */
public class ChatDraftMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatDraftMsgBody> CREATOR = new Parcelable.Creator<ChatDraftMsgBody>() {
        @Override
        public ChatDraftMsgBody createFromParcel(Parcel parcel) {
            return new ChatDraftMsgBody(parcel);
        }

        @Override
        public ChatDraftMsgBody[] newArray(int i) {
            return new ChatDraftMsgBody[i];
        }
    };

    public String content;

    public ChatDraftMsgBody() {
        contentType = TYPE_DRAFT;
    }

    public ChatDraftMsgBody(Parcel parcel) {
        super(parcel);
        content = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(content);
    }

    @Override
    public String getShowContent() {
        return content == null ? "" : content;
    }

    @Override
    public Object toJson() {
        JSONObject json = (JSONObject) super.toJson();
        try {
            json.put("content", content);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Unlike the other bodies, text that is not a JSON object is kept whole as the draft: plain
     * hello stays hello. Valid JSON without a content key gives empty text.
     */
    @Override
    public void parseFromJson(String jsonString) {
        try {
            content = new JSONObject(jsonString).optString("content");
        } catch (Exception e) {
            content = jsonString;
        }
    }
}
