/*
 * Twelve String fields, covering goods identity (goodsCode, goodsName, spuId, barCode), prices
 * (salePrice, discountPrice), discount settings (discountType, discountMode), and platformNum,
 * deptCode, empCode and sign. Even prices and type codes are text, so the caller formats them and
 * an unset field is null. Nothing here checks that the prices are related in any way or that the
 * codes agree with each other.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class HandDiscountCheckRequest implements java.io.Serializable {
    private String platformNum;
    private String deptCode;
    private String empCode;
    /**
     * discountType and discountMode are separate free-text fields, and nothing here restricts them
     * to known values.
     */
    private String discountType;
    private String discountMode;
    /**
     * Compare with salePrice only after parsing both, because as text "9.00" sorts above "10.00".
     */
    private String discountPrice;
    private String salePrice;
    private String goodsCode;
    private String goodsName;
    /**
     * spuId, goodsCode and barCode are stored independently, so the caller must keep them naming
     * the same goods.
     */
    private String spuId;
    private String barCode;
    private String sign;

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
