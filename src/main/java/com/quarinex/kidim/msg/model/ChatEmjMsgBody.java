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
    public void parseFromJson(String str) {
        try {
            stickerUrl = new JSONObject(str).optString("url");
        } catch (Exception ignored) {
        }
    }
}
