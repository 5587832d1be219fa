/*
 * Collects the fields that TemaiRequest and TemaiEditRequest both send, so a form can fill the
 * shared fields through the base type before the subclass adds its own. extend and specs start as
 * empty objects, so callers can add to them without a null check. cover_img stays null until it is
 * set.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The fields a special sale's create and change requests both send. */
public class TemaiBaseRequest implements Serializable {
    private ExtendBean extend = new ExtendBean();

    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();

    public ExtendBean getExtend() {
        return extend;
    }

    /**
     * Replaces the whole object; passing null here undoes the non-null start that callers
     * otherwise rely on.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    /**
     * Null on a new request, unlike extend and specs.
     */
    private ArrayList<CoverImgBean> cover_img;

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    private int delivery_type;

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    private int display;

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * end_time and start_time are plain longs; nothing in this class checks their range or that
     * one comes before the other.
     */
    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    private String goods_name;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    private long start_time;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int user_goods_limit;

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
