/*
 * A generic form of the envelope whose content.result has type T, so one class serves every answer
 * with a single typed result; content and result each start null.
 */
package com.quarinex.kidim.model.base;

/** The chat server's answer carrying one result: content.result. */
public class KWIMChatTResponse<T> extends ChatEnvelope {
    private Content<T> content;

    public Content<T> getContent() {
        return content;
    }

    public void setContent(Content<T> content) {
        this.content = content;
    }

    public static class Content<T> {
        private T result;

        public T getResult() {
            return result;
        }

        public void setResult(T result) {
            this.result = result;
        }
    }
}
