/*
 * Models one SKU row of a campaign product: picture, prices and stock kept as strings, the spec
 * options that make up the row, a selection flag and the stock seen when the screen opened.
 * getAttrName builds the row's label from the nested Specs entries. getSpecs returns the field
 * itself rather than a copy, so the label follows any change made through that list.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One spec row (SKU) of a campaign product. */
public class SpecsProductInfo implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    private String skuName;

    public String getSkuName() {
        return skuName;
    }

    private String skuReferPrice;

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    /**
     * getAttrName treats a null list as empty and gives an empty label for it.
     */
    private ArrayList<Specs> specs;

    public ArrayList<Specs> getSpecs() {
        return specs;
    }

    private String stock;

    public String getStock() {
        return stock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /** The stock when the spec screen opened (read-only campaigns may only raise it). */
    private String ostock;
    /**
     * Row selection state; false on a new instance.
     */
    private boolean select;

    public String getOstock() {
        return ostock;
    }

    public void setOstock(String ostock) {
        this.ostock = ostock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The row's spec values, e.g. "红/XL". */
    public String getAttrName() {
        StringBuilder name = new StringBuilder();
        // A null list is swapped for an empty one, so a row without specs yields an empty string
        // rather than throwing.
        for (Specs spec : specs == null ? new ArrayList<Specs>() : specs) {
            // The slash is written only once something is already in the builder. For example,
            // options 红 then XL give 红 and then 红/XL. A null option name is appended by
            // StringBuilder as the text null.
            name.append(name.length() == 0 ? "" : "/").append(spec.getOptionName());
        }
        return name.toString();
    }

    /** One spec value of the row (attribute name and option, e.g. 颜色 / 红). */
    public static class Specs implements Serializable {
        private String attrName;
        private String optionName;

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
}
