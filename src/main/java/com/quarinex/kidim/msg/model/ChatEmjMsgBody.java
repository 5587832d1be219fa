/*
 * A sticker message body holding one picture URL, which it writes to and reads from a JSON object
 * under "url".
 */
package com.quarinex.kidim.msg.model;

import org.json.JSONObject;

/** A sticker: the picture's address. */
public class ChatEmjMsgBody extends ChatMsgBody {

    private String stickerUrl;

    public ChatEmjMsgBody() {
        contentType = TYPE_EMOTICON;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    @Override
    public String getShowContent() {
        return "[表情]";
    }

    @Override
    public Object toJson() {
        JSONObject json = new JSONObject();
        try {
            // If the URL is null, Android's JSONObject.put removes the key, so the result is {}.
            json.put("url", stickerUrl);
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            // A missing "url" gives "" rather than null, and unreadable JSON leaves the previous
            // URL in place.
            stickerUrl = new JSONObject(jsonString).optString("url");
        } catch (Exception ignored) {
        }
    }
}
