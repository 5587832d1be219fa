package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a seckill change sends. */
public class SecKillEditRequest implements Serializable {
    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    private ExtendBean extend = new ExtendBean();

    public ExtendBean getExtend() {
        return extend;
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

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    private String goods_name;

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    private int goods_num;

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    private long floor_price;

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    private long original_price;

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    private long start_time;

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    private int user_goods_limit;

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
