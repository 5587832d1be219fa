/*
 * Groups a list of PaidListBean rows with the pay name, codes and center water number that belong
 * to the earlier payment, plus an int canReturnMoney.
 */
package com.quarinex.pos.model;

/** The payments of an old-style original order, refunded by submitOldRefund. */
public class OldPaidListBean implements java.io.Serializable {
    /**
     * There is a getter but no setter, and the field is private, so it can only be filled by
     * something that writes fields directly, such as deserialization. It is null until then. The
     * getter hands out the list itself, so edits made through it change this bean.
     */
    private java.util.ArrayList<PaidListBean> paidList;

    public java.util.ArrayList<PaidListBean> getPaidList() {
        return paidList;
    }

    private String oldInterfaceCode;
    private String oldPaymentName;
    private String oldpaymentCode;
    private String oldCenterWaterNo;
    /**
     * A primitive int, so it reads 0 when the value is never set.
     */
    private int canReturnMoney;

    public String getOldInterfaceCode() {
        return oldInterfaceCode;
    }

    public void setOldInterfaceCode(String oldInterfaceCode) {
        this.oldInterfaceCode = oldInterfaceCode;
    }

    public String getOldPaymentName() {
        return oldPaymentName;
    }

    public void setOldPaymentName(String oldPaymentName) {
        this.oldPaymentName = oldPaymentName;
    }

    /**
     * Spelled with a lower-case p, unlike getOldPaymentName, to match its field oldpaymentCode, so
     * callers must use this exact spelling.
     */
    public String getOldpaymentCode() {
        return oldpaymentCode;
    }

    public void setOldpaymentCode(String oldpaymentCode) {
        this.oldpaymentCode = oldpaymentCode;
    }

    public String getOldCenterWaterNo() {
        return oldCenterWaterNo;
    }

    public void setOldCenterWaterNo(String oldCenterWaterNo) {
        this.oldCenterWaterNo = oldCenterWaterNo;
    }

    public int getCanReturnMoney() {
        return canReturnMoney;
    }

    public void setCanReturnMoney(int canReturnMoney) {
        this.canReturnMoney = canReturnMoney;
    }
}
