/*
 * Carries an ordinary text chat message with its styling, routing flags and an optional
 * ChatMsgCmd. It converts the message to and from a Parcel, an org.json object and a JSON string.
 * writeToParcel appends its fields after the ChatMsgBody part, with the ints in the middle and
 * msgCmd last as fastjson text, and the Parcel constructor must read them in exactly that order.
 * toJson extends the parent's JSONObject with the keys that parseFromJson reads, and
 * getShowContent returns the message text.
 */
package com.quarinex.bbkf.msg.model;

import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatMsgCmd;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class ChatTextMsgBody extends ChatMsgBody {
    /**
     * Unparceling goes through the Parcel constructor, so the result is this class.
     */
    public static final Parcelable.Creator<ChatTextMsgBody> CREATOR = new Parcelable.Creator<ChatTextMsgBody>() {
        @Override
        public ChatTextMsgBody createFromParcel(Parcel parcel) {
            return new ChatTextMsgBody(parcel);
        }

        @Override
        public ChatTextMsgBody[] newArray(int i) {
            return new ChatTextMsgBody[i];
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

    public ChatTextMsgBody() {
    }

    public ChatTextMsgBody(Parcel parcel) {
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
            // When the parcel holds a null string for msgCmd, toString throws here; the trace is
            // printed and msgCmd stays null.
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
        ChatMsgCmd chatMsgCmd = this.msgCmd;
        if (chatMsgCmd != null) {
            parcel.writeString(JSON.toJSONString(chatMsgCmd));
        } else {
            parcel.writeString(null);
        }
    }

    @Override
    public String getShowContent() {
        String text = this.message;
        // Never returns null; an unset message shows as an empty string.
        return text == null ? "" : text;
    }

    @Override
    public Object toJson() {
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
            ChatMsgCmd chatMsgCmd = this.msgCmd;
            if (chatMsgCmd != null) {
                // Round-tripping through fastjson text gives an org.json object, so msgCmd nests
                // as an object; a null msgCmd leaves the key out.
                jsonObject.put("msgCmd", new JSONObject(JSON.toJSONString(chatMsgCmd)));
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
            // The opt methods yield an empty string or 0 for missing keys, and those values
            // overwrite the current ones.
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
                // With no msgCmd text, parsing stops here and msgCmd keeps whatever it held; a
                // nested object reaches fastjson as its JSON text.
                if (TextUtils.isEmpty(msgCmdJson)) {
                    return;
                }
                this.msgCmd = JSON.parseObject(msgCmdJson, ChatMsgCmd.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Text that is not a JSON object is used whole as the message.
            this.message = jsonString;
            e.printStackTrace();
        }
    }

}
