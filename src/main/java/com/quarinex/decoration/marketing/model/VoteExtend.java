/*
 * Holds the extra parts of a vote campaign that VoteRequest keeps under extend: a list of stores,
 * a MusicInfo for background music, the coupons sent and a notice string. VoteRequest creates this
 * object eagerly, but all of its fields start null. Code that adds a store or coupon must
 * therefore create and set the list first.
 */
package com.quarinex.decoration.marketing.model;

import com.quarinex.material.model.MusicInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** The extend of a vote campaign: its stores, background music, coupons sent and the sign-up notice. */
public class VoteExtend implements Serializable {
    private ArrayList<VoteShopInfo> store_list;
    /**
     * Background music is held as a whole MusicInfo object from the material package, not as a
     * plain string.
     */
    private MusicInfo bg_music_link;
    private ArrayList<CouponInRequestInfo> coupon_list;
    private String submit_notice;

    public ArrayList<VoteShopInfo> getStore_list() {
        return store_list;
    }

    public void setStore_list(ArrayList<VoteShopInfo> store_list) {
        this.store_list = store_list;
    }

    public MusicInfo getBg_music_link() {
        return bg_music_link;
    }

    public void setBg_music_link(MusicInfo bg_music_link) {
        this.bg_music_link = bg_music_link;
    }

    public ArrayList<CouponInRequestInfo> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(ArrayList<CouponInRequestInfo> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getSubmit_notice() {
        return submit_notice;
    }

    public void setSubmit_notice(String submit_notice) {
        this.submit_notice = submit_notice;
    }

    /** A store of the campaign: its code and name. */
    public static class VoteShopInfo implements Serializable {
        private String store_code;
        private String store_name;

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
