/*
 * Common fields of the server's response envelope. Subclasses add the payload. Success and login
 * expiry are read only from the code string, so the boolean success field plays no part in
 * isSuccessful.
 */
package com.quarinex.basic.network.bean;

import java.io.Serializable;

/**
 * The common part of every response envelope the servers send:
 * {@code {code:"0", msg|message, success, ...payload}}. Code "0" is success, code "1024" means the
 * login has expired; any other code is a business failure whose text is in msg/message.
 */
public class ExBaseEntity implements Serializable {

    public static final String CODE_SUCCESS = "0";
    public static final String CODE_LOGIN_EXPIRED = "1024";

    protected String code;
    protected String msg;
    protected String message;
    protected boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The failure text, whichever of msg/message the server filled. */
    public String getMsg() {
        // msg and message fall back to each other: with msg null and message "x", both getMsg and
        // getMessage return "x"; with both set, each returns its own field.
        return msg != null ? msg : message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message != null ? message : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** Business success: the code is "0". */
    public boolean isSuccessful() {
        // A null code is not successful, because the constant is the receiver of equals, and the
        // success field is ignored.
        return CODE_SUCCESS.equals(code);
    }

    /** The server answered that the login has expired (code "1024"). */
    public boolean isExpireLogin() {
        return CODE_LOGIN_EXPIRED.equals(code);
    }
}
