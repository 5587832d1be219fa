/*
 * Mirrors a saved seckill as read-only fields: every member has a getter and none has a setter. It
 * reuses ExtendBean, CoverImgBean and RequestGoodsInfo, the same types the requests send, so
 * values read here can be copied into a SecKillRequest or SecKillEditRequest field by field.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A seckill campaign as the backend answers it. */
public class SecKillResponse implements Serializable {
    /**
     * No list here has an initializer. cover_img, goods, spec_group and specs are therefore null
     * when not filled in, unlike the empty lists SecKillBaseRequest and SecKillRequest start with.
     */
    private ArrayList<CoverImgBean> cover_img;

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    private int delivery_type;

    public int getDelivery_type() {
        return delivery_type;
    }

    private int display;

    public int getDisplay() {
        return display;
    }

    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    /**
     * extend is null until filled, unlike the ready-made ExtendBean of SecKillBaseRequest.
     */
    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    private long floor_price;

    public long getFloor_price() {
        return floor_price;
    }

    private ArrayList<RequestGoodsInfo> goods;

    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    private String goods_name;

    public String getGoods_name() {
        return goods_name;
    }

    private int goods_num;

    public int getGoods_num() {
        return goods_num;
    }

    private long original_price;

    public long getOriginal_price() {
        return original_price;
    }

    private int refund_flag;

    public int getRefund_flag() {
        return refund_flag;
    }

    private ArrayList<RequestGoodsInfo> spec_group;

    public ArrayList<RequestGoodsInfo> getSpec_group() {
        return spec_group;
    }

    private ArrayList<RequestGoodsInfo> specs;

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    private long start_time;

    public long getStart_time() {
        return start_time;
    }

    private int type;

    public int getType() {
        return type;
    }

    private int use_coupon_flag;

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    /**
     * user_count has no matching field in the request types.
     */
    private int user_count;

    public int getUser_count() {
        return user_count;
    }

    private int user_goods_limit;

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    private int service_type;

    public int getService_type() {
        return service_type;
    }
}
