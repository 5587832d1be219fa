/*
 * Immutable triple of requester id, scanned code and callback name, fixed at construction.
 */
package com.quarinex.common.function.event;

/**
 * Posted by a scanner screen when a code was read: the id of the screen that asked for the scan,
 * the code read, and the callback name the asker gave (an H5 callback, or a name such as "query"
 * that a native screen checks before taking the result).
 */
public class LSScanToH5Event {
    private final int eventid;
    private final String scanResult;
    private final String h5CallBack;

    /**
     * No value is checked: an empty or null code or callback is passed on as given, so receivers
     * must test them.
     */
    public LSScanToH5Event(int eventid, String scanResult, String h5CallBack) {
        this.eventid = eventid;
        this.scanResult = scanResult;
        this.h5CallBack = h5CallBack;
    }

    public int getEventid() {
        return eventid;
    }

    public String getScanResult() {
        return scanResult;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }
}
