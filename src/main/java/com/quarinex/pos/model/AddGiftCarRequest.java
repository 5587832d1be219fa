/*
 * Request body listing gifts, each with its erpCode, a count, and either its own batches or the
 * batches of its child goods. It reuses BatchInfo and ChildSkuInfo from AddShopCarRequest. The
 * lists have getters but no setters, so callers fill them in place through getGiftInfoList,
 * getBatchInfo and getChildSkuInfo.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

/** Gifts put into the cart (form field "giftinfo", as JSON): goods code, count and batches. */
public class AddGiftCarRequest implements java.io.Serializable {
    /**
     * Starts as an empty list rather than null, so callers can add gifts straight away.
     */
    private ArrayList<GiftInfo> giftInfoList = new ArrayList<>();

    public ArrayList<GiftInfo> getGiftInfoList() {
        return giftInfoList;
    }

    public static class GiftInfo implements java.io.Serializable {
        private String erpCode;
        private int num;
        /**
         * Both lists start empty, so a gift can be filled by adding to the lists its getters
         * return.
         */
        private ArrayList<AddShopCarRequest.BatchInfo> batchInfo = new ArrayList<>();
        private ArrayList<AddShopCarRequest.ChildSkuInfo> childSkuInfo = new ArrayList<>();

        public String getErpCode() {
            return erpCode;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ArrayList<AddShopCarRequest.BatchInfo> getBatchInfo() {
            return batchInfo;
        }

        public ArrayList<AddShopCarRequest.ChildSkuInfo> getChildSkuInfo() {
            return childSkuInfo;
        }
    }
}
