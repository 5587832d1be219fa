/*
 * Describes a video message for display: parseFromJson fills the size, length and addresses from
 * the message JSON, and the getters expose the cover, web address and local path.
 */
package com.quarinex.kidim.msg.model;

import org.json.JSONObject;

/** A video: its address, its cover picture, its file on this device (while sending). */
public class ChatVideoMsgBody extends ChatMsgBody {

    public String videoUrl;
    public String filePath;
    public String thumbnailPath;
    public String videoPath;
    public int width;
    public int height;
    /** Length in seconds. */
    public long duration;
    private String coverUrl;
    private String webUrl;

    public ChatVideoMsgBody() {
        contentType = TYPE_VIDEO;
    }

    public String getVideoCoverUrl() {
        return coverUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String getShowContent() {
        return "[视频]";
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            // If the text isn't valid JSON, this line throws before any field is set, so all
            // fields keep their earlier values.
            JSONObject json = new JSONObject(jsonString);
            videoUrl = json.optString("videoUrl");
            coverUrl = json.optString("coverUrl");
            webUrl = json.optString("url");
            // The JSON keys differ from the field names: "thumbnailurl" fills thumbnailPath,
            // "localUrl" fills videoPath and "length" fills duration; missing keys give empty
            // strings or 0.
            thumbnailPath = json.optString("thumbnailurl");
            videoPath = json.optString("localUrl");
            width = json.optInt("width");
            height = json.optInt("height");
            duration = json.optLong("length");
        } catch (Exception ignored) {
        }
    }
}
