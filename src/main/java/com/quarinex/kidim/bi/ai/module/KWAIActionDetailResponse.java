/*
 * Carries the robot's quick-action reply: the inherited response wrapper holds a Result of a title
 * and a list of AiAction entries, each a label and a link, and kwGetAiActionMsgJson turns that
 * Result back into JSON text for the chat list.
 */
package com.quarinex.kidim.bi.ai.module;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidim.model.base.KWIMChatTResponse;

import java.util.List;

/** The robot's quick actions shown in a new customer-service chat. */
public class KWAIActionDetailResponse extends KWIMChatTResponse<KWAIActionDetailResponse.Result> {

    /** The actions as message JSON ({title, actions}) for the chat list. */
    public String kwGetAiActionMsgJson() {
        // Returns null rather than JSON text when the reply had no content or no result, so
        // callers must check before using the value.
        if (getContent() == null || getContent().getResult() == null) {
            return null;
        }
        // Serialises only the Result, so the text holds the title and actions and none of the
        // wrapper's own fields.
        return JSON.toJSONString(getContent().getResult());
    }

    public static class Result {
        private String title;
        private List<AiAction> actions;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AiAction> getActions() {
            return actions;
        }

        public void setActions(List<AiAction> actions) {
            this.actions = actions;
        }
    }

    /** One quick action: its text and link. */
    public static class AiAction {
        private String title;
        private String clicklink;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClicklink() {
            return clicklink;
        }

        public void setClicklink(String clicklink) {
            this.clicklink = clicklink;
        }
    }
}
