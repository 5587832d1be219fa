/*
 * Holds the query for one page of connection-map groups: position, keys, paging and the group
 * type. Several fields (position, business key, userid, in-group flag) have setters but no getters
 * in this class.
 */
package com.quarinex.kidim.bi.connmap.module;

/** A page of groups near the user (start is the offset): of one type, or those recommended for a deal. */
public class ContactGroupRequest {
    private String uid;
    private String lng;
    private String lat;
    private String businessKey;
    private String dealcode;
    private String userid;
    /**
     * As an offset, a page of limit rows starting here covers rows start to start + limit - 1; for
     * example, start 20 and limit 20 give rows 20 to 39.
     */
    private int start;
    private String type;
    /**
     * Stays false, just as start and limit stay 0, unless a setter is called.
     */
    private boolean inGroupFlag;
    private int limit;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getDealcode() {
        return dealcode;
    }

    public void setDealcode(String dealcode) {
        this.dealcode = dealcode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInGroupFlag(boolean inGroupFlag) {
        this.inGroupFlag = inGroupFlag;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
