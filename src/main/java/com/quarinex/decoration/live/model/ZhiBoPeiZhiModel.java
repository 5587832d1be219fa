/*
 * Holds the live configuration as fastjson parses it from the config answer;
 * LiveDecorationPresenter keeps the last parsed copy, and coupon_image.coupon_pic is the only
 * value in it.
 */
package com.quarinex.decoration.live.model;

import java.io.Serializable;

/** The live room configuration: the coupon entry's picture. */
public class ZhiBoPeiZhiModel implements Serializable {
    private CouponImage coupon_image;

    public CouponImage getCoupon_image() { return coupon_image; }
    public void setCoupon_image(CouponImage coupon_image) { this.coupon_image = coupon_image; }

    public static class CouponImage implements Serializable {
        private String coupon_pic;

        public String getCoupon_pic() { return coupon_pic; }
        public void setCoupon_pic(String coupon_pic) { this.coupon_pic = coupon_pic; }
    }
}
