/*
 * Bean for one goods line with a pick flag; the four item values are strings as set, and selected
 * is the only non-string field.
 */
package com.quarinex.kidim.bi.productorder.model;

/** One goods line of an order: sku, title, picture, sold price; whether the user picked it. */
public class ProductOrderModel {
    private String itemSkuId;
    private String itemTitle;
    private String itemLogo;
    /**
     * Stays a string; nothing here parses or sums prices.
     */
    private String itemSoldPrice;
    /**
     * Defaults to false, so a new line starts unpicked until setSelected(true) is called.
     */
    private boolean selected;

    public String getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(String itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemLogo() {
        return itemLogo;
    }

    public void setItemLogo(String itemLogo) {
        this.itemLogo = itemLogo;
    }

    public String getItemSoldPrice() {
        return itemSoldPrice;
    }

    public void setItemSoldPrice(String itemSoldPrice) {
        this.itemSoldPrice = itemSoldPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
