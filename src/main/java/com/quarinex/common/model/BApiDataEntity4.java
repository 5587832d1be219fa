/*
 * Maps the errno/errmsg envelope onto the base entity's code and message API, so generic response
 * handling works unchanged. errno and errmsg win when present; otherwise the inherited code and
 * message are used.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Envelope of the b-api services: {errno, errmsg, content|data} (errno "0" is success), read also
 * through the common code/message of the other envelopes.
 */
public class BApiDataEntity4<T> extends ExBaseEntity {

    public String errno;
    public String errmsg;

    /**
     * Services fill either content or data and the other stays null, so callers read the slot
     * their service uses.
     */
    private T content;

    private T data;

    /** The answer's error code: errno, or code when the service sends that. */
    public String getErrCode() {
        // Example: errno absent and code present gives code, so services using either field pass
        // through the same success and expiry checks.
        return errno != null ? errno : code;
    }

    public String getErrMsg() {
        // Calls super.getMessage, not getMessage, because the override below calls back here and
        // would recurse forever.
        return errmsg != null ? errmsg : super.getMessage();
    }

    @Override
    public String getCode() {
        return getErrCode();
    }

    @Override
    public String getMessage() {
        return getErrMsg();
    }

    @Override
    public String getMsg() {
        return getErrMsg();
    }

    @Override
    public boolean isSuccessful() {
        return CODE_SUCCESS.equals(getErrCode());
    }

    @Override
    public boolean isExpireLogin() {
        return CODE_LOGIN_EXPIRED.equals(getErrCode());
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
