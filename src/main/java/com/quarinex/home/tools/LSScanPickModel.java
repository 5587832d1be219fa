/*
 * Holds a server reply about one picked goods code as a single nested result object. Both classes
 * implement Serializable, so the whole reply can be passed where a Serializable value is needed.
 */
package com.quarinex.home.tools;

import java.io.Serializable;

/**
 * The answer to a picked goods code: the goods (name, code, price, image) and whether it was the
 * order's last one ("1").
 */
public class LSScanPickModel implements Serializable {

    /**
     * Stays null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field is a String, the price included, so no number parsing or formatting happens
     * here. A field that was never filled reads as null.
     */
    public static class ResultBean implements Serializable {
        private String skuName;
        private String skuBarCode;
        private String skuPrice;
        private String skuImg;
        private String isLast;

        public String getSkuName() {
            return skuName;
        }

        public String getSkuBarCode() {
            return skuBarCode;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public String getIsLast() {
            return isLast;
        }
    }
}
