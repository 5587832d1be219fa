/*
 * Holds one kind of coupon sending as a tag string with its tagnum number; a new instance has a
 * null tag and a tagnum of 0.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A kind of coupon sending (tag) of the configuration. */
public class SendCouponTypeInfo implements Serializable {
    private String tag;
    private int tagnum;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagnum() {
        return tagnum;
    }

    public void setTagnum(int tagnum) {
        this.tagnum = tagnum;
    }
}
