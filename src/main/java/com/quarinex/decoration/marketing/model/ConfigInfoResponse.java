/*
 * Exposes six lists through getters only: four lists of text and two lists of SendCouponTypeInfo.
 * No setters exist, so this class never replaces a list.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The marketing configuration: coupon kinds to send and the rule texts of the form sections. */
public class ConfigInfoResponse implements Serializable {
    /**
     * The text lists start empty, so a missing section reads as no entries. Each getter hands out
     * the live list, so adding to it changes this object.
     */
    private ArrayList<String> canceldes = new ArrayList<>();

    public ArrayList<String> getCanceldes() {
        return canceldes;
    }

    /**
     * This list has no initializer and stays null unless filled, unlike the text lists.
     */
    private ArrayList<SendCouponTypeInfo> seckilltags;

    public ArrayList<SendCouponTypeInfo> getSeckilltags() {
        return seckilltags;
    }

    private ArrayList<String> sharedes = new ArrayList<>();

    public ArrayList<String> getSharedes() {
        return sharedes;
    }

    private ArrayList<String> useCoupon = new ArrayList<>();

    public ArrayList<String> getUseCoupon() {
        return useCoupon;
    }
    /**
     * Also has no initializer, so it is null until filled.
     */
    private ArrayList<SendCouponTypeInfo> megasaletags;
    public ArrayList<SendCouponTypeInfo> getMegasaletags() {
        return megasaletags;
    }
}
