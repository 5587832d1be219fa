/*
 * Carries a quick-ask chat message: display text, styling strings, routing flags and an optional
 * ChatMsgCmd. It converts them to and from an Android Parcel, an org.json object and a JSON
 * string. The Parcel constructor must read fields in the same order writeToParcel writes them,
 * after the ChatMsgBody part, with msgCmd last as fastjson text. toJson builds on the parent's
 * JSONObject, parseFromJson reads the same keys back, and getShowContent returns message for
 * display.
 */
package com.quarinex.bbkf.msg.model;

import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatMsgCmd;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class ChatQuickAskMsgBody extends ChatMsgBody {
    /**
     * Unparceling goes through the Parcel constructor, so the rebuilt object is this class and not
     * the parent.
     */
    public static final Parcelable.Creator<ChatQuickAskMsgBody> CREATOR = new Parcelable.Creator<ChatQuickAskMsgBody>() {
        @Override
        public ChatQuickAskMsgBody createFromParcel(Parcel parcel) {
            return new ChatQuickAskMsgBody(parcel);
        }

        @Override
        public ChatQuickAskMsgBody[] newArray(int i) {
            return new ChatQuickAskMsgBody[i];
        }
    };
    public String font;
    public String color;
    public String message;
    public String sendRobot;
    public String citycode;
    public int ignoreReply;
    public int aiActionType;
    public String msgStyle;
    public ChatMsgCmd msgCmd;

    public ChatQuickAskMsgBody() {
    }

    public ChatQuickAskMsgBody(Parcel parcel) {
        super(parcel);
        this.font = parcel.readString();
        this.color = parcel.readString();
        this.message = parcel.readString();
        this.sendRobot = parcel.readString();
        this.citycode = parcel.readString();
        this.ignoreReply = parcel.readInt();
        this.aiActionType = parcel.readInt();
        this.msgStyle = parcel.readString();
        try {
            // When a null string was written for msgCmd, calling toString on it throws here; the
            // catch prints the trace and msgCmd stays null.
            this.msgCmd = JSON.parseObject(parcel.readString().toString(), ChatMsgCmd.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.font);
        parcel.writeString(this.color);
        parcel.writeString(this.message);
        parcel.writeString(this.sendRobot);
        parcel.writeString(this.citycode);
        parcel.writeInt(this.ignoreReply);
        parcel.writeInt(this.aiActionType);
        parcel.writeString(this.msgStyle);
        // msgCmd goes last, as a fastjson string, or as a null string when it is null.
        ChatMsgCmd msgCmd = this.msgCmd;
        if (msgCmd != null) {
            parcel.writeString(JSON.toJSONString(msgCmd));
        } else {
            parcel.writeString(null);
        }
    }

    @Override
    public String getShowContent() {
        String text = this.message;
        // Returns an empty string rather than null when no message has been set.
        return text == null ? "" : text;
    }

    @Override
    public Object toJson() {
        // The cast relies on the parent's toJson returning an org.json JSONObject, to which the
        // fields below are added.
        JSONObject jsonObject = (JSONObject) super.toJson();
        try {
            jsonObject.put("message", this.message);
            jsonObject.put("font", this.font);
            jsonObject.put("color", this.color);
            jsonObject.put("sendRobot", this.sendRobot);
            jsonObject.put("citycode", this.citycode);
            jsonObject.put("ignoreReply", this.ignoreReply);
            jsonObject.put("aiActionType", this.aiActionType);
            jsonObject.put("msgStyle", this.msgStyle);
            ChatMsgCmd msgCmd = this.msgCmd;
            if (msgCmd != null) {
                // msgCmd is turned into fastjson text and reparsed into an org.json object, so it
                // nests as an object rather than a quoted string; the key is absent when msgCmd is
                // null.
                jsonObject.put("msgCmd", new JSONObject(JSON.toJSONString(msgCmd)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optString and optInt give an empty string or 0 for a missing key, so absent fields
            // overwrite earlier values with those defaults.
            this.message = jsonObject.optString("message");
            this.font = jsonObject.optString("font");
            this.color = jsonObject.optString("color");
            this.sendRobot = jsonObject.optString("sendRobot");
            this.citycode = jsonObject.optString("citycode");
            this.ignoreReply = jsonObject.optInt("ignoreReply");
            this.aiActionType = jsonObject.optInt("aiActionType");
            this.msgStyle = jsonObject.optString("msgStyle");
            try {
                String msgCmdJson = jsonObject.optString("msgCmd");
                // An absent or empty msgCmd ends parsing here and leaves any existing msgCmd in
                // place; a nested object arrives as its JSON text.
                if (TextUtils.isEmpty(msgCmdJson)) {
                    return;
                }
                this.msgCmd = JSON.parseObject(msgCmdJson, ChatMsgCmd.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Input that is not a JSON object is kept whole as the message, so it still displays
            // as text.
            this.message = jsonString;
            e.printStackTrace();
        }
    }
}
