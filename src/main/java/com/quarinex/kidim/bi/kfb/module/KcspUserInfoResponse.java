/*
 * Wraps a code and a line state in the same content.result nesting that the chat server's replies
 * use; the constructor builds it in one step and it is read-only afterwards.
 */
package com.quarinex.kidim.bi.kfb.module;

/** The customer-service agent's info from the chat server: code and the agent's line state. */
public class KcspUserInfoResponse {
    private int code;
    private Content content;

    public KcspUserInfoResponse(int code, String lineState) {
        this.code = code;
        // Content and Result always exist, so getContent().getResult() never needs a null check;
        // only lineState itself may be null.
        this.content = new Content(new Result(lineState));
    }

    public int getCode() {
        return code;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private final Result result;

        Content(Result result) {
            this.result = result;
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private final String lineState;

        Result(String lineState) {
            this.lineState = lineState;
        }

        public String getLineState() {
            return lineState;
        }
    }
}
