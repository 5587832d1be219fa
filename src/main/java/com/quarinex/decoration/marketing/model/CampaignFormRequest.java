/*
 * Holds the form shared by group buying and bargain, sent when one is created or changed;
 * BargainRequest extends it with its own members. Several fields start with defaults, so an
 * untouched form still carries a type, a duration, a display and a delivery type. Most of the
 * later fields have setters only, and this class gives no way to read them back.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** What a new or changed group buying or bargain sends (prices in cents, times in epoch seconds). */
public class CampaignFormRequest implements Serializable {
    /**
     * Never null and has no setter; screens change the group rules through the object that
     * getExtend returns.
     */
    private CampaignFormExtend extend = new CampaignFormExtend();
    private String token;
    /**
     * type starts at 2, display at 1 and delivery_type at 1, and these go out unless a setter
     * changes them.
     */
    private int type = 2;
    private String dialog_goods_name;
    private String rel_goods_name;
    private String rel_goods_img;
    private String goods_name;
    /**
     * Prices are int cents, so 19.99 is 1999, and the int range caps a price at 2147483647 cents.
     */
    private int original_price;
    private int floor_price;
    /**
     * Times are long epoch seconds while prices stay int; nothing here checks end_time against
     * start_time.
     */
    private long start_time;
    private long end_time;
    /**
     * Starts at Duration.DAY_1's value, so a form that never calls setDuration still sends that
     * value.
     */
    private int duration = Duration.DAY_1.getDuration();
    private int user_num;
    private int goods_num;
    /**
     * A long here, unlike the String display in CampaignFormExtend and BargainResponse.
     */
    private long display = 1;
    private String desc;
    private int delivery_type = 1;
    private int refund_flag;
    private int use_coupon_flag;
    private ArrayList<CoverImgBean> cover_img;

    public CampaignFormExtend getExtend() {
        return extend;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public String getRel_goods_name() {
        return rel_goods_name;
    }

    public void setRel_goods_name(String rel_goods_name) {
        this.rel_goods_name = rel_goods_name;
    }

    public String getRel_goods_img() {
        return rel_goods_img;
    }

    public void setRel_goods_img(String rel_goods_img) {
        this.rel_goods_img = rel_goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public int getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(int floor_price) {
        this.floor_price = floor_price;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }
}
