/*
 * Adds the group limits and stock counts to the inherited campaign form fields, as ints that can
 * only be written.
 */
package com.quarinex.decoration.marketing.model;

/** What a new or changed group buying sends: the campaign form fields and the group limits. */
public class GroupBuyingRequest extends CampaignFormRequest {
    /**
     * All five fields are ints with setters and no getters here. GroupBuyingResponse keeps the
     * same five as Strings, so moving a value between the two needs a conversion.
     */
    private int user_goods_limit;
    private int goods_stock;
    private int floor_goods_stock;
    private int ceiling_goods_stock;
    private int preset_number;

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setGoods_stock(int goods_stock) {
        this.goods_stock = goods_stock;
    }

    public void setFloor_goods_stock(int floor_goods_stock) {
        this.floor_goods_stock = floor_goods_stock;
    }

    public void setCeiling_goods_stock(int ceiling_goods_stock) {
        this.ceiling_goods_stock = ceiling_goods_stock;
    }

    public void setPreset_number(int preset_number) {
        this.preset_number = preset_number;
    }
}
