/*
 * Holds a coupon's amount, code, name, type and batch as text fields.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A coupon as a campaign request carries it. */
public class CouponInRequestInfo implements Serializable {
    /**
     * coupon_amt and coupon_type have getters but no setters, so this class only reads them.
     * Because they are text, they fit the String overloads of CouponDetailsInfo.setC_amt and
     * setC_iscash, which turn null or empty into 0.
     */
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

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    /** The coupon batch (the vote campaigns name their coupons by it). */
    private String resource_batch_md5;

    public String getResource_batch_md5() {
        return resource_batch_md5;
    }

    public void setResource_batch_md5(String resource_batch_md5) {
        this.resource_batch_md5 = resource_batch_md5;
    }
}
