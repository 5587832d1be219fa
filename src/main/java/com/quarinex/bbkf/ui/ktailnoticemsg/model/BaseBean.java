/*
 * Response base that accepts two code and message conventions, code with message or msg, and errno
 * with errmsg. It resolves them into one code, one message and one success flag.
 */
package com.quarinex.bbkf.ui.ktailnoticemsg.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 基类
 */

public class BaseBean implements ResponseResult, Serializable {
    public static final int CODE_SUCCESS = 1001;
    protected int code = -1;
    protected int errno = -1;
    protected String message;
    protected String msg;
    protected String errmsg;

    public int getCode() {
        // -1 means code was never set, so errno is used instead. If neither was set, the result is
        // still -1.
        if (code == -1) {
            return errno;
        }
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        // Prefers msg, then message, then errmsg. For example, an empty msg with message "x"
        // returns "x", and if all three are empty, errmsg is returned as is.
        return TextUtils.isEmpty(msg) ? (TextUtils.isEmpty(message) ? errmsg : message) : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public boolean success() {
        // Either convention can report success: code 1001 or errno 0. Both default to -1, so a
        // bean with neither set reports failure.
        return code == 1001 || errno == 0;
    }

    @Override
    public boolean reLogin() {
        return code == 1024;
    }


}
