/*
 * Carries the fields of one request naming a department, platform number, cashier code, sale date,
 * terminal and an int store tag, with a sign the caller fills in. Nothing here computes or checks
 * the sign.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosCashierPaymentRequest implements java.io.Serializable {
    private String deptcode;
    private String _platform_num;
    private String cashiercode;
    /**
     * The sale date is text, so its format is whatever the caller builds, and nothing here parses
     * or checks it.
     */
    private String saledate;
    /**
     * A primitive int, so it holds 0 when never set.
     */
    private int storeTag;
    private String cashierTerminal;
    private String sign;

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getCashiercode() {
        return cashiercode;
    }

    public void setCashiercode(String cashiercode) {
        this.cashiercode = cashiercode;
    }

    public String getSaledate() {
        return saledate;
    }

    public void setSaledate(String saledate) {
        this.saledate = saledate;
    }

    public int getStoreTag() {
        return storeTag;
    }

    public void setStoreTag(int storeTag) {
        this.storeTag = storeTag;
    }

    public String getCashierTerminal() {
        return cashierTerminal;
    }

    public void setCashierTerminal(String cashierTerminal) {
        this.cashierTerminal = cashierTerminal;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
