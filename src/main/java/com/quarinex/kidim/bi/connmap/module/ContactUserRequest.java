/*
 * Holds the query for one page of connection-map people; the query type, position and city code
 * have setters but no getters in this class.
 */
package com.quarinex.kidim.bi.connmap.module;

/** A page of people of one kind near the user (position and city when known). */
public class ContactUserRequest {
    private String userId;
    private String userType;
    private String queryType;
    /**
     * Offset of the page's first row; with limit 20, an offset of 40 asks for rows 40 to 59.
     */
    private int start;
    private int limit;
    /**
     * Position and city are strings that stay null unless set, which covers the case where the
     * user's place is unknown.
     */
    private String lng;
    private String lat;
    private String cityCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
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

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
