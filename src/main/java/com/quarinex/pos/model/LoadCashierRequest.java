/*
 * A flat request of fourteen String fields with paired accessors and no logic. Every field,
 * including orderType, billMode, replacementFlag and storeTag, is text, so the caller chooses each
 * value's form and an unset field is null rather than false or zero. Nothing ties the fields to
 * each other: billNumber and oldbillNumber, for example, have separate setters and no check
 * between them.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class LoadCashierRequest implements java.io.Serializable {
    private String _platform_num;
    private String nodeCode;
    private String billNumber;
    private String orderSource;
    private String orderType;
    private String owner;
    private String billMode;
    /**
     * A String, not a boolean, so "true", "1" and null are all distinct values here, and nothing
     * normalises them.
     */
    private String replacementFlag;
    /**
     * Set independently of billNumber; nothing here copies or compares the two.
     */
    private String oldbillNumber;
    /**
     * Text in a format the caller picks; nothing here fills it with the current time.
     */
    private String timestamp;
    private String posid;
    private String companyCode;
    private String storeTag;
    /**
     * Stored as given. Nothing here derives it from the other fields, so the caller must set it
     * like any other field.
     */
    private String sign;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBillMode() {
        return billMode;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public String getReplacementFlag() {
        return replacementFlag;
    }

    public void setReplacementFlag(String replacementFlag) {
        this.replacementFlag = replacementFlag;
    }

    public String getOldbillNumber() {
        return oldbillNumber;
    }

    public void setOldbillNumber(String oldbillNumber) {
        this.oldbillNumber = oldbillNumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getStoreTag() {
        return storeTag;
    }

    public void setStoreTag(String storeTag) {
        this.storeTag = storeTag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
