/*
 * Carries the four values of a bind call as plain strings; nothing is checked here.
 */
package com.quarinex.cloudprinter.model;

/**
 * Bind request: maker id, device id and key, and the user it is bound to.
 */
public class BindPrinterRequest {

    /**
     * All four may be null until set, and no setter checks its value.
     */
    private String devicePid;
    private String deviceId;
    /**
     * The device key is kept here as plain text.
     */
    private String password;
    private String userId;

    public String getDevicePid() {
        return devicePid;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
