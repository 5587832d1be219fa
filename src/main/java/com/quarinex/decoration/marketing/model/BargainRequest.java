/*
 * Adds max_support_times to the shared campaign form and accepts long prices and a long goods
 * number, narrowing them to the int setters of CampaignFormRequest.
 */
package com.quarinex.decoration.marketing.model;

/** What a new or changed bargain sends: the campaign form fields and how often a customer may help. */
public class BargainRequest extends CampaignFormRequest {
    private int max_support_times;

    /** The bargain screens set prices and the goods number as long values. */
    public void setOriginal_price(long original_price) {
        // The cast keeps the low 32 bits, so 1999L becomes 1999, while a value above 2147483647
        // comes out changed.
        setOriginal_price((int) original_price);
    }

    public void setFloor_price(long floor_price) {
        setFloor_price((int) floor_price);
    }

    public void setGoods_num(long goods_num) {
        setGoods_num((int) goods_num);
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }
}
