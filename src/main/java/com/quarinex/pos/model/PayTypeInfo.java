/*
 * Describes one pay type as the server lists it: payment code and name, interface code, icon and
 * several int settings. It also carries the select and walletCoupon booleans and an int
 * _walletCouponMoney. Those last three start as false, false and 0 until something sets them.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PayTypeInfo implements java.io.Serializable {
    private String payment_code;
    private String payment_name;
    private String interface_code;
    private String icon;
    /**
     * is_change, is_remark, is_cash_replace and existBankPay are ints rather than booleans, so
     * each reads 0 when absent, and callers compare against the number they expect.
     */
    private int is_change;
    private int is_remark;
    private int is_cash_replace;
    private int existBankPay;
    /**
     * Its getter is isSelect, following the boolean naming rule, while the int settings above use
     * get.
     */
    private boolean select;
    /**
     * This is a boolean here, unlike the String walletCoupon of PaidListBean and PayrecallRequest,
     * so the value cannot be copied between them without converting.
     */
    private boolean walletCoupon;
    /**
     * The leading underscore carries into get_walletCouponMoney and set_walletCouponMoney. As an
     * int it holds whole numbers only.
     */
    private int _walletCouponMoney;

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getInterface_code() {
        return interface_code;
    }

    public void setInterface_code(String interface_code) {
        this.interface_code = interface_code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_change() {
        return is_change;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public int getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(int is_remark) {
        this.is_remark = is_remark;
    }

    public int getIs_cash_replace() {
        return is_cash_replace;
    }

    public void setIs_cash_replace(int is_cash_replace) {
        this.is_cash_replace = is_cash_replace;
    }

    public int getExistBankPay() {
        return existBankPay;
    }

    public void setExistBankPay(int existBankPay) {
        this.existBankPay = existBankPay;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isWalletCoupon() {
        return walletCoupon;
    }

    public void setWalletCoupon(boolean walletCoupon) {
        this.walletCoupon = walletCoupon;
    }

    public int get_walletCouponMoney() {
        return _walletCouponMoney;
    }

    public void set_walletCouponMoney(int _walletCouponMoney) {
        this._walletCouponMoney = _walletCouponMoney;
    }
}
