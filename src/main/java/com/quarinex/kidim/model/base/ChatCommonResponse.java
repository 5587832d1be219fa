/*
 * Adds a content object holding one string result to ChatEnvelope's success, code and msg.
 */
package com.quarinex.kidim.model.base;

/** The chat server's plain answer: the envelope and a content carrying one result text. */
public class ChatCommonResponse extends ChatEnvelope {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /** The answer's content: its result text. */
    public static class Content {
        private String result;

        public Content() {
        }

        public Content(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }
}
