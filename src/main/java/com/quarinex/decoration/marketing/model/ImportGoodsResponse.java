/*
 * Both nested types have getters only, and the outer class holds no fields of its own.
 */
package com.quarinex.decoration.marketing.model;

/** The goods imported into the store: each asked (b2b) SKU id with the store's new SKU. */
public class ImportGoodsResponse {

    public static class ImportGoodsInfo {
        private String b2bSkuId;
        private Sku sku;

        public String getB2bSkuId() {
            return b2bSkuId;
        }

        /**
         * sku is null when no Sku was filled in, so getSku().getSkuid() can throw
         * NullPointerException.
         */
        public Sku getSku() {
            return sku;
        }
    }

    public static class Sku {
        private String skuid;

        public String getSkuid() {
            return skuid;
        }
    }
}
