/*
 * Holds a picture message's local file path and web address; only the web address travels as JSON
 * under "url", so parseFromJson restores webUrl, while filePath is set only through the
 * two-argument constructor.
 */
package com.quarinex.kidim.msg.model;

import org.json.JSONObject;

/** A picture message: the picture's file on this device (while sending) and its web address. */
public class ChatPicMsgBody extends ChatMsgBody {

    private String filePath;
    private String webUrl;

    public ChatPicMsgBody() {
        contentType = TYPE_PICTURE;
    }

    public ChatPicMsgBody(String filePath, String webUrl) {
        this();
        this.filePath = filePath;
        this.webUrl = webUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String getShowContent() {
        return "[图片]";
    }

    @Override
    public Object toJson() {
        JSONObject json = new JSONObject();
        try {
            // Only the web address is written, so a body rebuilt from this JSON has no file path.
            json.put("url", webUrl);
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            // A missing key gives an empty string; malformed JSON leaves webUrl as it was.
            webUrl = new JSONObject(jsonString).optString("url");
        } catch (Exception ignored) {
        }
    }
}
