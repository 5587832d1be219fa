/*
 * Adds a goods count, a token, a coupon flag and two long prices to the shared fields.
 * Serializable comes from TemaiBaseRequest. With no declared serialVersionUID, Java computes one
 * from the class shape, so adding or removing a field stops older serialized copies from being
 * read back.
 */
package com.quarinex.decoration.marketing.model;

/** What a special-sale change sends. */
public class TemaiEditRequest extends TemaiBaseRequest {
    private int goods_num;

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private int use_coupon_flag;

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    private long floor_price;

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    private long original_price;

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }
}
