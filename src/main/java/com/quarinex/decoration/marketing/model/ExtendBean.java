/*
 * Groups a campaign's extra settings in one Serializable bean that SecKillBaseRequest and
 * SecKillResponse both hold. It covers coupon rows, store ids, buy times, share-key settings,
 * money amounts, texts, the nested invitation and recommendation, tags and a SKU. Every member is
 * a plain getter and setter pair with no checks, so values are kept exactly as given. Primitive
 * fields default to 0 or false, which cannot be told apart from a value deliberately set that way.
 * InviteData and RecommendData are also Serializable, so serializing this bean carries them along.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The extended settings of a campaign (stores, pickup times, coupons, texts). */
public class ExtendBean implements Serializable {
    /**
     * Starts as an empty list so coupon rows can be added through the getter at once.
     * setTicket_list replaces the whole list and accepts null.
     */
    private ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();

    public ArrayList<CouponInRequestInfo> getTicket_list() {
        return ticket_list;
    }

    public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
        this.ticket_list = ticket_list;
    }

    /**
     * store_list has no initializer, so reading it before a set gives null rather than an empty
     * list.
     */
    private ArrayList<String> store_list;

    public ArrayList<String> getStore_list() {
        return store_list;
    }

    public void setStore_list(ArrayList<String> store_list) {
        this.store_list = store_list;
    }

    /**
     * Both buy times are ints, unlike the long start and end times of SecKillBaseRequest.
     */
    private int buy_end_time;

    public int getBuy_end_time() {
        return buy_end_time;
    }

    public void setBuy_end_time(int buy_end_time) {
        this.buy_end_time = buy_end_time;
    }

    private int buy_start_time;

    public int getBuy_start_time() {
        return buy_start_time;
    }

    public void setBuy_start_time(int buy_start_time) {
        this.buy_start_time = buy_start_time;
    }

    /**
     * share_key_type and share_key_enable are set separately; nothing here ties the type to the
     * flag.
     */
    private int share_key_type;

    public int getShare_key_type() {
        return share_key_type;
    }

    public void setShare_key_type(int share_key_type) {
        this.share_key_type = share_key_type;
    }

    private long com;

    public long getCom() {
        return com;
    }

    public void setCom(long com) {
        this.com = com;
    }

    /**
     * enrol_amount, recruit_amount and com are longs and default to 0.
     */
    private long enrol_amount;

    public long getEnrol_amount() {
        return enrol_amount;
    }

    public void setEnrol_amount(long enrol_amount) {
        this.enrol_amount = enrol_amount;
    }

    private long recruit_amount;

    public long getRecruit_amount() {
        return recruit_amount;
    }

    public void setRecruit_amount(long recruit_amount) {
        this.recruit_amount = recruit_amount;
    }

    private boolean share_key_enable;

    public boolean isShare_key_enable() {
        return share_key_enable;
    }

    public void setShare_key_enable(boolean share_key_enable) {
        this.share_key_enable = share_key_enable;
    }

    private String ad_desc;

    public String getAd_desc() {
        return ad_desc;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String goods_detail;

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    /**
     * Null until set. The setter stores the given object by reference, so later changes to that
     * object show through here.
     */
    private InviteData invite_data;

    public InviteData getInvite_data() {
        return invite_data;
    }

    public void setInvite_data(InviteData invite_data) {
        this.invite_data = invite_data;
    }

    private RecommendData recommend_data;

    public RecommendData getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(RecommendData recommend_data) {
        this.recommend_data = recommend_data;
    }

    /**
     * Unlike ticket_list, tag_data has no initializer and stays null until set.
     */
    private ArrayList<TagDataBean> tag_data;

    public ArrayList<TagDataBean> getTag_data() {
        return tag_data;
    }

    public void setTag_data(ArrayList<TagDataBean> tag_data) {
        this.tag_data = tag_data;
    }

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    private String sku_name;

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /** Presale: the deposit and what it is worth at the final payment, in fen. */
    private long deposit_price;
    /**
     * Both prices are longs in fen, so 5000 stands for 50.00 yuan. Nothing here checks the deposit
     * against the final worth.
     */
    private long inflation_price;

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
}
