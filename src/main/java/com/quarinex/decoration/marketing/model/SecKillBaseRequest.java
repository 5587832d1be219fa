/*
 * Collects the fields both seckill requests send; SecKillRequest and SecKillEditRequest extend it
 * with their own. Most members are write-only setters, and only extend, specs and end_time can be
 * read back.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The fields a seckill's create and change requests both send. */
public class SecKillBaseRequest implements Serializable {
    /**
     * extend and specs start filled, so callers can write into getExtend() and getSpecs() at once.
     * setExtend can still replace extend with null.
     */
    private ExtendBean extend = new ExtendBean();

    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();

    /**
     * cover_img has no initializer and stays null until setCover_img is called.
     */
    private ArrayList<CoverImgBean> cover_img;

    private int delivery_type;

    private int display;

    /**
     * Times are longs, and end_time alone has a getter.
     */
    private long end_time;

    private String goods_name;

    private long start_time;

    private int type;

    private int user_goods_limit;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
