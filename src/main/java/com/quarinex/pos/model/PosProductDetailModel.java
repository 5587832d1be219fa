/*
 * One detail line of a product query: title, SKU code and id, a total amount, a trade count and a
 * trade id. Each is kept as a plain field with no checks or derived values, and the class is the
 * element type of PosProductDetailResultModel's detail list.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosProductDetailModel implements java.io.Serializable {
    private String itemTitle;
    private String itemSkuCode;
    private String itemSkuId;
    /**
     * A long, so it reads 0 when never set; nothing here relates it to tradeNum.
     */
    private long totalAmount;
    /**
     * An int count that reads 0 when unset.
     */
    private int tradeNum;
    private String tradeId;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemSkuCode() {
        return itemSkuCode;
    }

    public void setItemSkuCode(String itemSkuCode) {
        this.itemSkuCode = itemSkuCode;
    }

    public String getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(String itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
