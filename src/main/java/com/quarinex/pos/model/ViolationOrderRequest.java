/*
 * Gathers the query fields renterid, entityid, posid, companyid, saleTag, dealType, uid and
 * keyword, all strings with getters and setters. Nothing is validated or defaulted, so any field
 * left unset stays null.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class ViolationOrderRequest implements java.io.Serializable {
    private String renterid;
    private String entityid;
    private String posid;
    private String companyid;
    private String saleTag;
    /**
     * dealType is a string, the same type as ViolationOrderListResponse.ResultBean's dealType, so
     * a value can be copied across without conversion.
     */
    private String dealType;
    private String uid;
    /**
     * keyword is passed as it is; it is neither trimmed nor turned from empty into null.
     */
    private String keyword;

    public String getRenterid() {
        return renterid;
    }

    public void setRenterid(String renterid) {
        this.renterid = renterid;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
