/*
 * A plain holder of one goods item's id, title, picture and reference price, all as text. The
 * price stays a string, so any formatting or arithmetic is left to the reader, and nothing here
 * checks that a field is present.
 */
package com.quarinex.kidim.model;

/** A goods item as the chat's goods card shows it. */
public class SkuInfo {
    private String skuid;
    private String skuTitle;
    private String oneSkuPic;
    private String skuReferPrice;

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getOneSkuPic() {
        return oneSkuPic;
    }

    public void setOneSkuPic(String oneSkuPic) {
        this.oneSkuPic = oneSkuPic;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }
}
