package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A coupon as a campaign request carries it. */
public class CouponInRequestInfo implements Serializable {
    private String coupon_amt;

    public String getCoupon_amt() {
        return coupon_amt;
    }

    private String coupon_code;

    public String getCoupon_code() {
        return coupon_code;
    }

    private String coupon_name;

    public String getCoupon_name() {
        return coupon_name;
    }

    private String coupon_type;

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
