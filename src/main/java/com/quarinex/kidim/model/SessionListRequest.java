/*
 * A request body for one page of a user's conversation list, picked by user id and app code; start
 * and limit are plain ints that stay 0 until set, and nothing here checks their range.
 */
package com.quarinex.kidim.model;

/** Asks for a user's conversations (start, limit). */
public class SessionListRequest {
    private String userId;
    private String appCode;
    private int start;
    private int limit;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
