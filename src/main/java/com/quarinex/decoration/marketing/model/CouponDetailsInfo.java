package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A coupon as the coupon lists show it. */
public class CouponDetailsInfo implements Serializable {
    private String c_bmd5;

    public String getC_bmd5() {
        return c_bmd5;
    }

    private String c_name;

    public String getC_name() {
        return c_name;
    }

    private String c_amt;

    public void setC_amt(String c_amt) {
        this.c_amt = c_amt;
    }

    public void setC_bmd5(String c_bmd5) {
        this.c_bmd5 = c_bmd5;
    }

    private String c_iscash;

    public void setC_iscash(String c_iscash) {
        this.c_iscash = c_iscash;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }
}
