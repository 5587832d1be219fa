/*
 * A link card with its own content type, 600. Its JSON holds title, content and link, and
 * parseFromJson reads the same keys back. The list label is the link marker followed by the title,
 * or the marker alone when title is null.
 */
package com.quarinex.kidim.msg.model;

import org.json.JSONObject;

/** A link card: title, text, link. */
public class ChatLinkMsgBody extends ChatMsgBody {
    public static final int TYPE_LINK = 600;

    public String title;
    public String content;
    public String link;

    public ChatLinkMsgBody() {
        contentType = TYPE_LINK;
    }

    @Override
    public String getShowContent() {
        return "[链接]" + (title == null ? "" : title);
    }

    @Override
    public Object toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("link", link);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Text that is not JSON leaves all three fields as they were.
     */
    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            title = json.optString("title");
            content = json.optString("content");
            link = json.optString("link");
        } catch (Exception ignored) {
        }
    }
}
