/*
 * Holds one payment type's takings for the hand-in: the pay type's code and name, the amount, a
 * remark and an isCheckEdit flag. cashiermoney is a long, unlike the int amounts in the sale
 * models, so it has a wider range for large totals.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

/** One pay type's takings as the hand-in saves it (PosCashierPaymentSaveRequest.cashierDetail). */
public class CashierDetail implements Serializable {

    /**
     * isCheckEdit is an int flag and reads as 0 when never set.
     */
    private int isCheckEdit;
    private long cashiermoney;
    private String paymentcode;
    private String paymentname;
    private String cashierRemark;

    public int getIsCheckEdit() {
        return isCheckEdit;
    }

    public void setIsCheckEdit(int isCheckEdit) {
        this.isCheckEdit = isCheckEdit;
    }

    public long getCashiermoney() {
        return cashiermoney;
    }

    public void setCashiermoney(long cashiermoney) {
        this.cashiermoney = cashiermoney;
    }

    public String getPaymentcode() {
        return paymentcode;
    }

    public void setPaymentcode(String paymentcode) {
        this.paymentcode = paymentcode;
    }

    public String getPaymentname() {
        return paymentname;
    }

    public void setPaymentname(String paymentname) {
        this.paymentname = paymentname;
    }

    public String getCashierRemark() {
        return cashierRemark;
    }

    public void setCashierRemark(String cashierRemark) {
        this.cashierRemark = cashierRemark;
    }
}
