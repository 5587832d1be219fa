/*
 * A two-field answer, an int code plus a text, with no success flag or content; unlike
 * ChatEnvelope, its text field is named message, not msg.
 */
package com.quarinex.kidim.model.base;

/** The chat server's plain answer: code 0 is success, message tells why not. */
public class ChatBaseResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
