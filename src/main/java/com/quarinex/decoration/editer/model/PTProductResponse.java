/*
 * Holds one page of platform products as plain data. The outer list stays null until set, and
 * every PTProductInfo field is a string apart from select. Prices and commission arrive in fen as
 * text, so whoever shows them must parse and scale them. select is the only UI state and is kept
 * on the item itself, so a choice stays with its product when the list is rebound.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

/** One page of the platform's products. */
public class PTProductResponse {
    /**
     * Null until setList runs, so callers must check it before iterating.
     */
    private List<PTProductInfo> list;

    public List<PTProductInfo> getList() {
        return list;
    }

    public void setList(List<PTProductInfo> list) {
        this.list = list;
    }

    /** A platform product: SKU, name, picture, refer price and commission (fen). */
    public static class PTProductInfo {
        private String skuId;
        private String skuName;
        private String picUrl;
        /**
         * A string in fen. For example, "1990" means 19.90 in the main unit.
         */
        private String referPrice;
        /**
         * Also a string in fen, read and scaled the same way as referPrice.
         */
        private String commission;
        /**
         * Starts false. It marks a selection in a list and is not part of the product's own data.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
