/*
 * Holds a saved presale as the server sends it back, as one serializable object that screens read
 * to show or edit the presale. Unlike the request, no field has a default: every list and the
 * extend stay null and every number stays 0 until set, so a reader must expect null for any member
 * the answer left out. Besides the request's members, it carries the token, four price fields,
 * goods_num and user_count, and a spec_group list beside specs.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A saved presale as the server answers it. */
public class AdvanceSaleResponse implements Serializable {
    /**
     * Stored and returned as given; nothing in this class reads or checks it.
     */
    private String token;
    private ArrayList<CoverImgBean> cover_img;
    private int delivery_type;
    private int display;
    private ExtendBean extend;
    /**
     * The four prices are kept as long, with no unit or conversion here, so they pass through
     * exactly as they were set.
     */
    private long deposit_price;
    private long inflation_price;
    private long floor_price;
    private long original_price;
    private ArrayList<RequestGoodsInfo> goods;
    /**
     * spec_group and specs are separate RequestGoodsInfo lists. Each is null until set, and
     * setting one does not touch the other.
     */
    private ArrayList<RequestGoodsInfo> spec_group;
    private ArrayList<RequestGoodsInfo> specs;
    private String goods_name;
    /**
     * Plain int counts; 0 is both the default and a possible real value, so an absent count cannot
     * be told apart from zero.
     */
    private int goods_num;
    private int refund_flag;
    private int service_type;
    private int use_coupon_flag;
    private int user_count;
    private int user_goods_limit;
    /**
     * The windows are long epoch seconds, as in AdvanceSaleRequest; a window from 1000 to 4600
     * spans 3600 seconds, one hour.
     */
    private long pre_start_time;
    private long pre_end_time;
    private long due_start_time;
    private long due_end_time;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * Returns null when no extend was set, unlike AdvanceSaleRequest, whose extend is never null
     * at first.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public long getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(long deposit_price) {
        this.deposit_price = deposit_price;
    }

    public long getInflation_price() {
        return inflation_price;
    }

    public void setInflation_price(long inflation_price) {
        this.inflation_price = inflation_price;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    /**
     * Returns the stored list, not a copy, or null when the answer had none; the same holds for
     * getSpec_group, getSpecs and getCover_img.
     */
    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public ArrayList<RequestGoodsInfo> getSpec_group() {
        return spec_group;
    }

    public void setSpec_group(ArrayList<RequestGoodsInfo> spec_group) {
        this.spec_group = spec_group;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public long getPre_start_time() {
        return pre_start_time;
    }

    public void setPre_start_time(long pre_start_time) {
        this.pre_start_time = pre_start_time;
    }

    public long getPre_end_time() {
        return pre_end_time;
    }

    public void setPre_end_time(long pre_end_time) {
        this.pre_end_time = pre_end_time;
    }

    public long getDue_start_time() {
        return due_start_time;
    }

    public void setDue_start_time(long due_start_time) {
        this.due_start_time = due_start_time;
    }

    public long getDue_end_time() {
        return due_end_time;
    }

    public void setDue_end_time(long due_end_time) {
        this.due_end_time = due_end_time;
    }
}
