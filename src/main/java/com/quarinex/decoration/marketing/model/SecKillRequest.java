package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a new seckill sends. */
public class SecKillRequest implements Serializable {
    private ExtendBean extend = new ExtendBean();

    public ExtendBean getExtend() {
        return extend;
    }

    private String dialog_goods_name;

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    private ArrayList<RequestGoodsInfo> goods = new ArrayList<>();

    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    private int service_type;

    public int getService_type() {
        return service_type;
    }

    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    private ArrayList<CoverImgBean> cover_img;

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    private int delivery_type;

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    private int display;

    public void setDisplay(int display) {
        this.display = display;
    }

    private long end_time;

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    private String goods_name;

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    private int refund_flag;

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    private long start_time;

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    private int use_coupon_flag;

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    private int user_goods_limit;

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }
}
