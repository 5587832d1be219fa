/*
 * Holds the department and cashier, each by code and name, along with the sale date, store tag,
 * terminal, start and end times, the list of CashierDetail rows and a sign. The dates and times
 * are text as the caller builds them, so their format is not checked here, and storeTag reads 0 if
 * never set.
 */
package com.quarinex.pos.model;

/** The hand-in of a cashier's sale day (PosApi.saveCashierPayment): the takings per pay type, signed. */
public class PosCashierPaymentSaveRequest implements java.io.Serializable {

    private String _platform_num;
    private String deptcode;
    private String deptname;
    private String cashiercode;
    private String cashiername;
    private String saledate;
    private int storeTag;
    /**
     * Held by reference, so the list passed to setCashierDetail is the one this request keeps, and
     * changing it afterwards changes this request too.
     */
    private java.util.List<CashierDetail> cashierDetail;
    private String cashierStartTime;
    private String cashierEndTime;
    /**
     * The terminal, department, cashier and sale date repeat fields of PosCashierPaymentRequest,
     * and nothing copies them between the two objects.
     */
    private String cashierTerminal;
    /**
     * Only stored here, since this class neither computes nor checks the signature.
     */
    private String sign;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getCashiercode() {
        return cashiercode;
    }

    public void setCashiercode(String cashiercode) {
        this.cashiercode = cashiercode;
    }

    public String getCashiername() {
        return cashiername;
    }

    public void setCashiername(String cashiername) {
        this.cashiername = cashiername;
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

    public java.util.List<CashierDetail> getCashierDetail() {
        return cashierDetail;
    }

    public void setCashierDetail(java.util.List<CashierDetail> cashierDetail) {
        this.cashierDetail = cashierDetail;
    }

    public String getCashierStartTime() {
        return cashierStartTime;
    }

    public void setCashierStartTime(String cashierStartTime) {
        this.cashierStartTime = cashierStartTime;
    }

    public String getCashierEndTime() {
        return cashierEndTime;
    }

    public void setCashierEndTime(String cashierEndTime) {
        this.cashierEndTime = cashierEndTime;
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
