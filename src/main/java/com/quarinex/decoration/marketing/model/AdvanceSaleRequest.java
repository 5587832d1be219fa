/*
 * Collects the form of a new presale in one serializable object: the goods or spec rows, the shown
 * goods name, cover images, sale options, and the presale and final-payment windows. The extend,
 * goods and specs start as empty objects so screens can fill them in place; cover_img has no
 * default. Serializing this object also writes the nested ExtendBean, RequestGoodsInfo and
 * CoverImgBean values, so those must be Serializable too.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** What a new presale sends: its goods or spec rows, the presale and final-payment windows (epoch seconds), the deposit in extend. */
public class AdvanceSaleRequest implements Serializable {
    private String dialog_goods_name;
    /**
     * Non-null from construction. setExtend replaces the whole object, so changes made to the old
     * one through getExtend no longer count.
     */
    private ExtendBean extend = new ExtendBean();
    /**
     * Both lists start empty, and the getters return the live lists, so adding to them changes
     * what is sent.
     */
    private ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * Stays null until setCover_img is called.
     */
    private ArrayList<CoverImgBean> cover_img;
    private int service_type;
    private int delivery_type;
    private int display;
    private String goods_name;
    private int refund_flag;
    private int use_coupon_flag;
    private int user_goods_limit;
    /**
     * The four windows are long epoch seconds and stay 0 until set. For example, a presale from
     * 1000 to 87400 runs 86400 seconds, one day; the final payment window is kept the same way in
     * due_start_time and due_end_time.
     */
    private long pre_start_time;
    private long pre_end_time;
    private long due_start_time;
    private long due_end_time;

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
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
