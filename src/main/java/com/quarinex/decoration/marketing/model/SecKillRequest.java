/*
 * Adds to the shared seckill fields a goods list, a dialog goods name, and the service, refund and
 * coupon flags.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

/** What a new seckill sends. */
public class SecKillRequest extends SecKillBaseRequest {
    private String dialog_goods_name;

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    /**
     * goods starts as an empty list so rows can be added through getGoods(); setGoods replaces the
     * whole list.
     */
    private ArrayList<RequestGoodsInfo> goods = new ArrayList<>();

    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    private int service_type;

    public int getService_type() {
        return service_type;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    /**
     * refund_flag and use_coupon_flag can only be written, while service_type can also be read
     * back.
     */
    private int refund_flag;

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    private int use_coupon_flag;

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }
}
