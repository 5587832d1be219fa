package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * System notice body with a type, display text and a string map of extras.
 */
public class ChatSysMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatSysMsgBody> CREATOR = new Parcelable.Creator<ChatSysMsgBody>() {
        @Override
        public ChatSysMsgBody createFromParcel(Parcel parcel) {
            return new ChatSysMsgBody(parcel);
        }

        @Override
        public ChatSysMsgBody[] newArray(int i) {
            return new ChatSysMsgBody[i];
        }
    };
    public String type;
    public String content;
    public Map<String, String> extras;

    public ChatSysMsgBody() {
    }

    public ChatSysMsgBody(Parcel parcel) {
        super(parcel);
        this.type = parcel.readString();
        this.content = parcel.readString();
        // readMap fills an existing map, so a fresh HashMap is created before the read.
        this.extras = new HashMap<>();
        parcel.readMap(this.extras, Map.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.type);
        parcel.writeString(this.content);
        // extras travel only through the parcel. toJson and parseFromJson neither write nor read
        // them.
        parcel.writeMap(this.extras);
    }

    @Override
    public String getShowContent() {
        // Never returns null; a missing content shows as "".
        String str = this.content;
        return str == null ? "" : str;
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = (JSONObject) super.toJson();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("content", this.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFromJson(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            this.type = jsonObject.optString("type");
            this.content = jsonObject.optString("content");
        } catch (Exception e) {
            // Input that is not a JSON object is shown as-is, as content.
            this.content = str;
            e.printStackTrace();
        }
    }
}
