/*
 * Holds two values that a caller reads back unchanged: a boolean result flag and the sale date as
 * a plain string. Each has its own getter and setter, and nothing is derived from them.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosCheckSellCashierResultBean implements java.io.Serializable {
    private boolean result;
    private String saledate;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getSaledate() {
        return saledate;
    }

    public void setSaledate(String saledate) {
        this.saledate = saledate;
    }
}
