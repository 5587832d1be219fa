/*
 * A card body with title, picture, price and link, all as text. Its Parcel form writes the base
 * contentType and then the four fields in that order, matched by the Parcel constructor. Its JSON
 * uses the keys title, pic, price and link for both writing and reading. The list label is the
 * title, or the card marker when the title is null or empty.
 */
package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A goods or order card shown in the chat before it is sent (local until sent). */
public class ChatOrderMiddleLocalMsgBody extends ChatMsgBody {
    public static final Parcelable.Creator<ChatOrderMiddleLocalMsgBody> CREATOR = new Parcelable.Creator<ChatOrderMiddleLocalMsgBody>() {
        @Override
        public ChatOrderMiddleLocalMsgBody createFromParcel(Parcel parcel) {
            return new ChatOrderMiddleLocalMsgBody(parcel);
        }

        @Override
        public ChatOrderMiddleLocalMsgBody[] newArray(int i) {
            return new ChatOrderMiddleLocalMsgBody[i];
        }
    };

    public String title;
    public String pic;
    public String price;
    public String link;

    /**
     * Unlike the other bodies, this constructor sets no contentType, so it stays 0 until a caller
     * assigns one.
     */
    public ChatOrderMiddleLocalMsgBody() {
    }

    public ChatOrderMiddleLocalMsgBody(Parcel parcel) {
        super(parcel);
        title = parcel.readString();
        pic = parcel.readString();
        price = parcel.readString();
        link = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(title);
        parcel.writeString(pic);
        parcel.writeString(price);
        parcel.writeString(link);
    }

    @Override
    public String getShowContent() {
        return title == null || title.isEmpty() ? "[卡片]" : title;
    }

    @Override
    public Object toJson() {
        JSONObject json = (JSONObject) super.toJson();
        try {
            json.put("title", title);
            json.put("pic", pic);
            json.put("price", price);
            json.put("link", link);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Text that is not JSON leaves all four fields as they were, and missing keys read back as
     * empty text.
     */
    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            title = json.optString("title");
            pic = json.optString("pic");
            price = json.optString("price");
            link = json.optString("link");
        } catch (Exception ignored) {
        }
    }
}
