/*
 * Names the printer to query by device id and maker id, together with the user.
 */
package com.quarinex.cloudprinter.model;

/**
 * Status request for a bound printer.
 */
public class PrinterStateRequest {

    /**
     * All three are plain strings set by the caller and may be null until set.
     */
    private String deviceId;
    private String devicePid;
    private String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevicePid() {
        return devicePid;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
