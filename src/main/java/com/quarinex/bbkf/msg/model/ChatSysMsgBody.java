/*
 * A system notice body with a notice type, display text and string extras. Parceling writes the
 * ChatMsgBody part, then noticeType, showContent and the extras map, and the Parcel constructor
 * reads them back in that order. JSON carries only noticeType and showContent, added on top of the
 * parent's JSONObject.
 */
package com.quarinex.bbkf.msg.model;

import com.quarinex.kidim.msg.model.ChatMsgBody;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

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
    public String noticeType;
    public String showContent;
    public Map<String, String> extras;

    public ChatSysMsgBody() {
    }

    public ChatSysMsgBody(Parcel parcel) {
        super(parcel);
        this.noticeType = parcel.readString();
        this.showContent = parcel.readString();
        // A fresh map is created first because readMap fills an existing map rather than returning
        // one.
        this.extras = new HashMap<>();
        parcel.readMap(this.extras, Map.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.noticeType);
        parcel.writeString(this.showContent);
        parcel.writeMap(this.extras);
    }

    @Override
    public String getShowContent() {
        String text = this.showContent;
        // Returns an empty string instead of null when no text is set.
        return text == null ? "" : text;
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = (JSONObject) super.toJson();
        try {
            jsonObject.put("noticeType", this.noticeType);
            // extras is left out of the JSON form.
            jsonObject.put("showContent", this.showContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            this.noticeType = jsonObject.optString("noticeType");
            this.showContent = jsonObject.optString("showContent");
        } catch (Exception e) {
            // Non-JSON input is shown as the notice text itself.
            this.showContent = jsonString;
            e.printStackTrace();
        }
    }
}
