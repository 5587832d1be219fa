/*
 * A question message body that holds a title and an audio URL. The parcel adds title, then
 * audioUrl, after the ChatMsgBody part. JSON adds title and audio_url to the parent's JSONObject,
 * and parseFromJson reads them back.
 */
package com.quarinex.bbkf.msg.model;

import com.quarinex.kidim.msg.model.ChatMsgBody;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ChatWDQuestionMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatWDQuestionMsgBody> CREATOR = new Parcelable.Creator<ChatWDQuestionMsgBody>() {
        @Override
        public ChatWDQuestionMsgBody createFromParcel(Parcel parcel) {
            return new ChatWDQuestionMsgBody(parcel);
        }

        @Override
        public ChatWDQuestionMsgBody[] newArray(int i) {
            return new ChatWDQuestionMsgBody[i];
        }
    };
    /**
     * Because of these empty defaults, a body made with the no-argument constructor writes empty
     * values rather than null.
     */
    public String title = "";
    public String audioUrl = "";

    public ChatWDQuestionMsgBody() {
    }

    /**
     * Builds a body directly from its two values; the ChatMsgBody part comes from the parent's
     * no-argument constructor.
     */
    public ChatWDQuestionMsgBody(String title, String audioUrl) {
        this.title = title;
        this.audioUrl = audioUrl;
    }

    public ChatWDQuestionMsgBody(Parcel parcel) {
        super(parcel);
        this.title = parcel.readString();
        this.audioUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.title);
        parcel.writeString(this.audioUrl);
    }

    @Override
    public String toJsonString() {
        JSONObject jsonObject = (JSONObject) toJson();
        try {
            // The text form of toJson; any exception gives an empty string.
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = (JSONObject) super.toJson();
        try {
            jsonObject.put("title", this.title);
            jsonObject.put("audio_url", this.audioUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing title becomes an empty string.
            this.title = jsonObject.optString("title");
            // The audio URL is read from the key "audio_url", where toJson writes it. A parse
            // failure leaves both fields unchanged.
            this.audioUrl = jsonObject.optString("audio_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getShowContent() {
        // Shows a fixed bracketed label, not the title.
        return "[问题]";
    }
}
