/*
 * Carries one goods row of a campaign request: prices and count as numbers, name and SKU id as
 * text, plus pictures, spec groups and descriptions. Getters cover only the name, count, prices
 * and SKU id; cover_img, spec_group, ad_desc, desc and goods_detail can only be written here.
 * SecKillBaseRequest, SecKillRequest and SecKillResponse keep their goods and specs as lists of
 * this type.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One goods row of a campaign request. */
public class RequestGoodsInfo implements Serializable {
    /**
     * Prices are longs that default to 0, so an unset price cannot be told apart from a free one.
     */
    private long floor_price;

    public long getFloor_price() {
        return floor_price;
    }

    private String goods_name;

    public String getGoods_name() {
        return goods_name;
    }

    /**
     * goods_num is an int count and is 0 until set.
     */
    private int goods_num;

    public int getGoods_num() {
        return goods_num;
    }

    private long original_price;

    public long getOriginal_price() {
        return original_price;
    }

    private String sku_id;

    public String getSku_id() {
        return sku_id;
    }

    private ArrayList<CoverImgBean> cover_img;

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    private ArrayList<SpecsGroup> spec_group;

    public void setSpec_group(ArrayList<SpecsGroup> spec_group) {
        this.spec_group = spec_group;
    }

    private String ad_desc;

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    private String desc;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    private String goods_detail;

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
