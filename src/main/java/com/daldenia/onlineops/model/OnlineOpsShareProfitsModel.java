/*
 * Holds one share-profit goods entry or one stored-value card entry. Every field is text, prices
 * included, so callers parse storePrice themselves: "1990" is 19.90.
 */
package com.daldenia.onlineops.model;

/** A share-profit goods row (also a stored-value card): prices in cents as text. */
public class OnlineOpsShareProfitsModel {
    private String skuId;
    private String skuName;
    private String skuPicUrl;
    private String storePrice;
    /**
     * Short and full forms of the reward text, both kept exactly as sent.
     */
    private String rewardShortInfo;
    private String rewardInfo;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public String getRewardShortInfo() {
        return rewardShortInfo;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }
}
