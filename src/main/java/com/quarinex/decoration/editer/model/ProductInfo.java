/*
 * Serializable bean for a product row, shown by product lists and the pool editor. Because it
 * implements Serializable, every field value must be serializable too, including the CoverImgBean
 * items in coverList. Prices and profit are strings in fen, picture fields hold urls, and onSale
 * starts true, so a product read without that flag counts as on sale. ofService builds a reduced
 * instance for a service package.
 */
package com.quarinex.decoration.editer.model;

import com.quarinex.decoration.marketing.model.CoverImgBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A product row (a SKU: id, name, refer price and picture in fen/url, rich-text detail, campaign row values). */
public class ProductInfo implements Serializable {
    /**
     * The rich-text detail, kept as one raw string.
     */
    private String goods_detail;

    public String getGoods_detail() {
        return goods_detail;
    }

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    private String skuName;

    public String getSkuName() {
        return skuName;
    }

    private String skuPicUrl;

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    /**
     * A string in fen. For example, "990" means 9.90 in the main unit.
     */
    private String skuReferPrice;

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    /**
     * This class has no setter for it, so it is null on any instance built with new or with
     * ofService.
     */
    private ArrayList<CoverImgBean> coverList;

    public ArrayList<CoverImgBean> getCoverList() {
        return coverList;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    private String floorPrice;

    public String getFloorPrice() {
        return floorPrice;
    }

    private String number;

    public String getNumber() {
        return number;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    /** Chosen in a product list (add products, put on sale). */
    private boolean selected;
    /** Where the product comes from: 1 = the platform's, else the store's own. */
    private long source;
    /** The store's profit on it, in fen. */
    private String profit;
    /** On sale in the store. */
    private boolean onSale = true;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A value of 1 marks a platform product. Any other value, including the default 0, marks the
     * store's own product.
     */
    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    /**
     * A string in fen. Callers parse it before doing arithmetic or display.
     */
    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    /**
     * Returns true on a fresh instance because the field starts true. ProductPoolItemHolder
     * appends its marker only when this is false.
     */
    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    /** A service package's name and picture (GoodsIdEvent). */
    private String pkgName;

    /**
     * Only ofService or deserialisation sets it, because it has no setter here.
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * Kept separate from skuPicUrl. ProductPoolItemHolder loads skuPicUrl, so a service built by
     * ofService shows no picture there.
     */
    private String skuPic;

    public String getSkuPic() {
        return skuPic;
    }

    /** A service package (chosen on the marketing search) by its id, name and picture. */
    public static ProductInfo ofService(String skuId, String pkgName, String skuPic) {
        // Fields are assigned directly, so skuName, skuPicUrl and the prices stay null, source
        // stays 0 and onSale stays true. The service's name and picture are readable only through
        // getPkgName and getSkuPic.
        ProductInfo info = new ProductInfo();
        info.skuId = skuId;
        info.pkgName = pkgName;
        info.skuPic = skuPic;
        return info;
    }
}
