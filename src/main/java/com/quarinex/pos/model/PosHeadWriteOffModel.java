/*
 * Five independent string fields, each with a plain getter and setter. Nothing ties them together,
 * so a caller can fill the store and cashier fields and leave the member fields null; the screen
 * must then handle null for any of them.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

/** What the head of the write-off screen shows: store, cashier, salesman and member. */
public class PosHeadWriteOffModel implements Serializable {

    private String deptName;
    private String cashierMan;
    private String saleMan;
    /**
     * memberName and memberPhone are set separately, so one can be present while the other is
     * null.
     */
    private String memberName;
    private String memberPhone;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCashierMan() {
        return cashierMan;
    }

    public void setCashierMan(String cashierMan) {
        this.cashierMan = cashierMan;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
}
