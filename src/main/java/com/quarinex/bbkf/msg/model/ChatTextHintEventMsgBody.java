/*
 * A hint notice whose showContent is a format pattern that is filled with eventContent for
 * display. It extends the system notice by one field, parceled after the parent's fields and added
 * to the parent's JSON. parseFromJson reads all three keys itself rather than calling the parent.
 */
package com.quarinex.bbkf.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ChatTextHintEventMsgBody extends ChatSysMsgBody {
    public static final Parcelable.Creator<ChatTextHintEventMsgBody> CREATOR = new Parcelable.Creator<ChatTextHintEventMsgBody>() {
        @Override
        public ChatTextHintEventMsgBody createFromParcel(Parcel parcel) {
            return new ChatTextHintEventMsgBody(parcel);
        }

        @Override
        public ChatTextHintEventMsgBody[] newArray(int i) {
            return new ChatTextHintEventMsgBody[i];
        }
    };
    public String eventContent;
    /** The tappable part of the hint (the %s in showContent); set by the chat screens. */
    public String linkText;

    public ChatTextHintEventMsgBody() {
    }

    public ChatTextHintEventMsgBody(Parcel parcel) {
        super(parcel);
        this.eventContent = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.eventContent);
    }

    @Override
    public String getShowContent() {
        if (this.showContent != null && this.eventContent != null) {
            // eventContent fills the %s placeholder, e.g. "Tap %s to retry" with "here" gives "Tap
            // here to retry"; a pattern without a placeholder comes back unchanged.
            return String.format(this.showContent, this.eventContent);
        }
        // If either part is null, the raw pattern is shown, or an empty string when there is none.
        String text = this.showContent;
        return text == null ? "" : text;
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = (JSONObject) super.toJson();
        try {
            jsonObject.put("eventContent", this.eventContent);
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
            this.eventContent = jsonObject.optString("eventContent");
        } catch (Exception e) {
            // Non-JSON input becomes the display text, and eventContent keeps its value.
            this.showContent = jsonString;
            e.printStackTrace();
        }
    }
}
