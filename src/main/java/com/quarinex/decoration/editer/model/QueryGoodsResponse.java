/*
 * Both lists have getters only and no setters or constructors, so they stay null unless filled
 * from outside the class. Each asked id should appear either in exists, paired with the store's
 * skuId, or in noexists.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

/** Which of the asked (b2b) SKU ids the store has: the known ones with the store's id, the unknown ids. */
public class QueryGoodsResponse {

    public static class QueryGoodsResult {
        private ArrayList<Exists> exists;
        private ArrayList<String> noexists;

        public ArrayList<Exists> getExists() {
            return exists;
        }

        public ArrayList<String> getNoexists() {
            return noexists;
        }
    }

    public static class Exists {
        private String b2bSkuId;
        private String skuId;

        public String getB2bSkuId() {
            return b2bSkuId;
        }

        public String getSkuId() {
            return skuId;
        }
    }
}
