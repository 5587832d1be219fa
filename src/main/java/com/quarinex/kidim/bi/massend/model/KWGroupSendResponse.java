/*
 * Two-level payload: the response holds a Content, which holds the saved GroupSendRecord, so
 * readers go through getContent().getResult() and must allow either level to be null before it is
 * set.
 */
package com.quarinex.kidim.bi.massend.model;

import com.quarinex.kidim.model.base.ChatBaseResponse;

/** The answer to saving a mass send: content.result is the saved record. */
public class KWGroupSendResponse extends ChatBaseResponse {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {
        private GroupSendRecord result;

        public GroupSendRecord getResult() {
            return result;
        }

        public void setResult(GroupSendRecord result) {
            this.result = result;
        }
    }
}
