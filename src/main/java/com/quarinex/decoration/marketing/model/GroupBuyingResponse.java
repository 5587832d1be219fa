/*
 * Holds a saved group buying and serves it to the campaign form through the CampaignFormResponse
 * methods it overrides: getType, setDuration, getExtend and getCover_img. Most fields have both a
 * getter and a setter, while token, type, delivery_type, refund_flag and use_coupon_flag can only
 * be read. Prices are stored as text but written as long cents, and the group limits are text as
 * well.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

/** A saved group buying as the server answers it (prices in cents and counts as text, times in epoch seconds). */
public class GroupBuyingResponse implements CampaignFormResponse {
    /**
     * token, type, delivery_type, refund_flag, use_coupon_flag, extend and cover_img have no
     * setter, so nothing in this class writes them.
     */
    private String token;
    private int type;
    private String goods_name;
    private String original_price;
    private String floor_price;
    private long start_time;
    private long end_time;
    private int duration;
    private String user_num;
    private String goods_num;
    private String display;
    private String desc;
    private int delivery_type;
    private int refund_flag;
    private int use_coupon_flag;
    private CampaignFormExtend extend;
    private ArrayList<CoverImgBean> cover_img;

    public String getToken() {
        return token;
    }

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

    /**
     * Takes cents as a long and stores the decimal text, so 1999 becomes "1999" and 0 becomes "0".
     * getOriginal_price returns that text, not a parsed number.
     */
    public void setOriginal_price(long cents) {
        this.original_price = String.valueOf(cents);
    }

    public String getFloor_price() {
        return floor_price;
    }

    /**
     * Uses the same conversion as setOriginal_price, so 500 is stored as "500".
     */
    public void setFloor_price(long cents) {
        this.floor_price = String.valueOf(cents);
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * If duration holds one of Duration's second counts, Duration.getDuration turns it into that
     * menu entry. Any other value, 0 included, comes back as DAY_1.
     */
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * user_num and goods_num are text, unlike the int goods_num of RequestGoodsInfo.
     */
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

    /**
     * The group limits are text here, while GroupBuyingRequest sends them as ints. Of the five,
     * only user_goods_limit has a getter; the other four can be set but not read back.
     */
    private String user_goods_limit;
    private String goods_stock;
    private String floor_goods_stock;
    private String ceiling_goods_stock;
    private String preset_number;

    public String getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(String user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public void setFloor_goods_stock(String floor_goods_stock) {
        this.floor_goods_stock = floor_goods_stock;
    }

    public void setCeiling_goods_stock(String ceiling_goods_stock) {
        this.ceiling_goods_stock = ceiling_goods_stock;
    }

    public void setPreset_number(String preset_number) {
        this.preset_number = preset_number;
    }
}
