/*
 * Holds status fields for a response: three separate pairs of code and text (code/message,
 * errno/errmsg, flag/msg) plus a success flag, each exposed through a plain getter and setter that
 * does no checking.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

public class BaseResponse implements BaseModel {
    /**
     * Starts at -1, as errno does, so a value that was never set can be told apart from an
     * assigned zero.
     */
    private int code = -1;
    private String message;
    private boolean success;

    private int errno = -1;
    private String errmsg;

    private String flag;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
