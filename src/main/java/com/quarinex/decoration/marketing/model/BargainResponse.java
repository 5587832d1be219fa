/*
 * Holds a saved bargain as the server sends it, and gives the campaign form presenter the members
 * of CampaignFormResponse: type, cover images, extend and duration. Most members are strings, so
 * prices, counts, times and display arrive as text and must be parsed by the reader; duration and
 * the flags stay int.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

/** A saved bargain as the server answers it (prices in cents, counts and times as text). */
public class BargainResponse implements CampaignFormResponse {
    private String token;
    /**
     * type, delivery_type, refund_flag and use_coupon_flag have getters only, so nothing in this
     * class's API changes them after the object is filled.
     */
    private int type;
    private String goods_name;
    /**
     * Prices stay the text received, for example "1999". Any arithmetic needs parsing first, and a
     * null or non-numeric value fails there, not here.
     */
    private String original_price;
    private String floor_price;
    private String start_time;
    private String end_time;
    private int duration;
    private String user_num;
    private String goods_num;
    private String max_support_times;
    private String display;
    private String desc;
    private int delivery_type;
    private int refund_flag;
    private int use_coupon_flag;
    private CampaignFormExtend extend;
    private ArrayList<CoverImgBean> cover_img;

    @Override
    public int getType() {
        return type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getMax_support_times() {
        return max_support_times;
    }

    /**
     * Takes an int and stores its text, so 3 is kept as "3", and the getter returns that String.
     */
    public void setMax_support_times(int max_support_times) {
        this.max_support_times = String.valueOf(max_support_times);
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    @Override
    public CampaignFormExtend getExtend() {
        return extend;
    }

    @Override
    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }
}
