/*
 * Parses a community notice from JSON and builds its preview line from the member's name and the
 * notice text.
 */
package com.quarinex.kidim.msg.model;

import org.json.JSONObject;

/** A notice of a group conversation about one member (who joined, was named ...), with its link. */
public class KWIMCommunityNoticeMsgBody extends ChatMsgBody {

    public String memberId;
    public String memberName;
    public String content;
    public String linkUrl;

    @Override
    public String getShowContent() {
        // For example "Ann" and "joined" give "Ann joined"; after parsing, a missing name is an
        // empty string rather than null, so the line starts with a space.
        return (memberName == null ? "" : memberName + " ") + (content == null ? "" : content);
    }

    @Override
    public void parseFromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            memberId = json.optString("memberId");
            memberName = json.optString("memberName");
            content = json.optString("content");
            linkUrl = json.optString("linkUrl");
        } catch (Exception ignored) {
        }
    }
}
