/*
 * Carries one sales record as six strings (id, code, name, mobile, platformNo and status), each
 * with a plain getter and setter and no checks, so empty or null values pass through exactly as
 * given.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SalesInfo implements java.io.Serializable {
    private String id;
    private String code;
    private String name;
    private String mobile;
    private String platformNo;
    /**
     * status is kept as text, and no values for it are defined or checked here; callers compare
     * the strings themselves.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
