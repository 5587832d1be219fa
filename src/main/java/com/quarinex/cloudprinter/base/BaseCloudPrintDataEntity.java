/*
 * Wraps a cloud printer answer with its status, its message and a typed payload.
 */
package com.quarinex.cloudprinter.base;

/**
 * Envelope of the cloud printer service: {code, message, data}; code 0 (or "success" true) is
 * success.
 */
public class BaseCloudPrintDataEntity<T> {

    /**
     * Starts at -1 so an answer without a code is not taken as success by isSuccessful.
     */
    private int code = -1;
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccessful() {
        // Either flag counts: {code 0, success false} and {success true, no code} are both
        // successful.
        return success || code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
