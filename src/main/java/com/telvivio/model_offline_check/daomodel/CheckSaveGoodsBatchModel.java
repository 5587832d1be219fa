/*
 * Plain Serializable holder for one batch row, with amount, batch number, validity bar code and
 * both dates stored as strings. It is the element type of the batchGoods list in
 * CheckSaveGoodsModel, and that class's Parcel code writes it as a Serializable value.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** One batch (validity period) row of a counted goods. */
public class CheckSaveGoodsBatchModel implements Serializable {
    private String amount;
    private String batchNum;
    private String validityBarCode;
    private String productDate;
    private String expirateDate;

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
}
