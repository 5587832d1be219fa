/*
 * A request bean of String and int fields with paired accessors, plus createVSTemplateModel, the
 * one method that fills a field from app settings. saleTag and overType are primitive ints, so a
 * request that never sets them carries 0 rather than leaving them out. createVSTemplateModel
 * replaces any tempCode set earlier, and a later setTempCode replaces its value in turn, so the
 * last call wins.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class GetPrintTextRequest implements java.io.Serializable {
    private String platformNum;
    private String billNumber;
    /**
     * A primitive int: an unset value reads 0, so 0 cannot be told apart from "not given".
     */
    private int saleTag;
    private String deptCode;
    private int overType;
    private String owner;
    private String billMode;
    private String timestamp;
    private String tempCode;
    private String sign;

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public int getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(int saleTag) {
        this.saleTag = saleTag;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getOverType() {
        return overType;
    }

    public void setOverType(int overType) {
        this.overType = overType;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTempCode() {
        return tempCode;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Declared apart from the other fields but behaves the same way: a String that is null until
     * set.
     */
    private String vomsDealType;

    public String getVomsDealType() {
        return vomsDealType;
    }

    public void setVomsDealType(String vomsDealType) {
        this.vomsDealType = vomsDealType;
    }

    /** The ticket template of a virtual-service bill (sale or recharge): the store's service template. */
    public void createVSTemplateModel(boolean recharge) {
        // Reads the service template code through PosUtils.getPosSettingModel() and dereferences
        // the result directly, so that call must return a non-null settings model here.
        setTempCode(com.quarinex.pos.util.PosUtils.getPosSettingModel().getServiceTemplateCode());
    }
}
