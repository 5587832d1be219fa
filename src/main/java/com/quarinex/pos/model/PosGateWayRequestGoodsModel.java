/*
 * Carries one goods line as plain fields: ids, name, quantity, price and an extra id. Each is read
 * and written through its own getter and setter, with no checks and no derived values.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosGateWayRequestGoodsModel implements java.io.Serializable {
    private String goodsId;
    private String goodsName;
    /**
     * Kept as an int, so a count that was never set reads as 0 rather than null.
     */
    private int goodsNum;
    /**
     * Held as a String, not a number, so any arithmetic on it must parse it first; a price that
     * was never set stays null.
     */
    private String price;
    private String skuId;
    private String goodsExtraId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsExtraId() {
        return goodsExtraId;
    }

    public void setGoodsExtraId(String goodsExtraId) {
        this.goodsExtraId = goodsExtraId;
    }
}
