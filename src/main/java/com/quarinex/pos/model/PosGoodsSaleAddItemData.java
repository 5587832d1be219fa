/*
 * Pairs a goods code with an int sequence number; the sequence reads 0 and the code reads null
 * until set, and neither value is checked or derived here.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosGoodsSaleAddItemData implements java.io.Serializable {
    private int sequence;
    private String goodsCode;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
}
