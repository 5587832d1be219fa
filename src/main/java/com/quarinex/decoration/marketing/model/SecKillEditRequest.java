/*
 * Adds to the shared seckill fields a token, a goods count, and a floor and original price pair,
 * all of them write-only.
 */
package com.quarinex.decoration.marketing.model;

/** What a seckill change sends. */
public class SecKillEditRequest extends SecKillBaseRequest {
    private int goods_num;

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Both prices are longs and are 0 when not set.
     */
    private long floor_price;

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    private long original_price;

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }
}
