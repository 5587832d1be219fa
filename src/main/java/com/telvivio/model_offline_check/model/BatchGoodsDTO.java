/*
 * Holds one counted row as seven text fields behind one-line accessors: the amount, the batch and
 * validity numbers, the production and expiry dates, and two shelf values. Any field may be null,
 * which lets a row carry a batch without a shelf or a shelf without a batch.
 */
package com.telvivio.model_offline_check.model;

import java.io.Serializable;

/** A counted row of a recount task: a validity batch and/or a shelf, with its count. */
public class BatchGoodsDTO implements Serializable {
    /**
     * The count is text, so a total over rows needs parsing, and nothing here rejects a null or
     * empty amount.
     */
    private String amount;
    private String batchNum;
    private String validityBarCode;
    private String productDate;
    private String expirateDate;
    /**
     * goodsShelf and shelfStr are set separately, and nothing here keeps them consistent.
     */
    private String goodsShelf;
    private String shelfStr;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getBatchNum() { return batchNum; }
    public void setBatchNum(String batchNum) { this.batchNum = batchNum; }
    public String getValidityBarCode() { return validityBarCode; }
    public void setValidityBarCode(String validityBarCode) { this.validityBarCode = validityBarCode; }
    public String getProductDate() { return productDate; }
    public void setProductDate(String productDate) { this.productDate = productDate; }
    public String getExpirateDate() { return expirateDate; }
    public void setExpirateDate(String expirateDate) { this.expirateDate = expirateDate; }
    public String getGoodsShelf() { return goodsShelf; }
    public void setGoodsShelf(String goodsShelf) { this.goodsShelf = goodsShelf; }
    public String getShelfStr() { return shelfStr; }
    public void setShelfStr(String shelfStr) { this.shelfStr = shelfStr; }
}
