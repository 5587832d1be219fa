/*
 * A voice message body with three forms. As a Parcel, the base writes contentType first and this
 * class appends url, localPath and length, and the Parcel constructor must read them in that exact
 * order. As JSON, it goes through toJson and parseFromJson. In lists, getShowContent gives a fixed
 * label.
 */
package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A voice message: its server url, local file and length in seconds. */
public class ChatAudioMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatAudioMsgBody> CREATOR = new Parcelable.Creator<ChatAudioMsgBody>() {
        @Override
        public ChatAudioMsgBody createFromParcel(Parcel parcel) {
            return new ChatAudioMsgBody(parcel);
        }

        @Override
        public ChatAudioMsgBody[] newArray(int i) {
            return new ChatAudioMsgBody[i];
        }
    };

    public String url;
    public String localPath;
    public int length;

    public ChatAudioMsgBody() {
        contentType = TYPE_AUDIO;
    }

    public ChatAudioMsgBody(Parcel parcel) {
        super(parcel);
        url = parcel.readString();
        localPath = parcel.readString();
        length = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(url);
        parcel.writeString(localPath);
        parcel.writeInt(length);
    }

    @Override
    public String getShowContent() {
        return "[语音]";
    }

    /**
     * Adds to the base's empty JSON object; with org.json, putting a null url or localPath leaves
     * that key out.
     */
    @Override
    public Object toJson() {
        JSONObject json = (JSONObject) super.toJson();
        try {
            json.put("url", url);
            json.put("localPath", localPath);
            json.put("length", length);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Text that is not JSON leaves all fields as they were. Missing keys read as empty text or 0,
     * so a null url comes back as empty text after a round trip.
     */
    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            url = json.optString("url");
            localPath = json.optString("localPath");
            length = json.optInt("length");
        } catch (Exception ignored) {
        }
    }
}
