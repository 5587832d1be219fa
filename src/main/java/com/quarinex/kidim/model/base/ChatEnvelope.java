/*
 * The base of the server answers. Each subclass adds its own content field beside these three.
 */
package com.quarinex.kidim.model.base;

/** The chat server's answer envelope: success flag, code and message (each answer type adds its content). */
public class ChatEnvelope {
    private boolean success;
    private int code;
    private String msg;

    public boolean getSuccess() {
        return success;
    }

    /**
     * Returns the same value as getSuccess under a shorter name; the flag starts false until set.
     */
    public boolean success() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
