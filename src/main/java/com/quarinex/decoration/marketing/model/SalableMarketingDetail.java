/*
 * Holds one salable goods as read-only text fields, plus the stores that sell it, each given as a
 * code and name pair.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A salable goods as a marketing campaign starts from it (name, price, picture, stores that sell it). */
public class SalableMarketingDetail implements Serializable {
    /**
     * memPrice is kept as text, not as a number.
     */
    private String memPrice;

    public String getMemPrice() {
        return memPrice;
    }

    private String skuDetail;

    public String getSkuDetail() {
        return skuDetail;
    }

    private String skuPic;

    public String getSkuPic() {
        return skuPic;
    }

    private String stkId;

    public String getStkId() {
        return stkId;
    }

    private String stkName;

    public String getStkName() {
        return stkName;
    }

    /**
     * Starts empty, so a goods with no stores reads as an empty list. The getter returns the live
     * list.
     */
    private List<UseStoreListBean> useStoreList = new ArrayList<>();

    public List<UseStoreListBean> getUseStoreList() {
        return useStoreList;
    }

    /**
     * The store type has only getters, so store entries are read but never built through this
     * class.
     */
    public static class UseStoreListBean implements Serializable {
        private String useStoreCode;

    public String getUseStoreCode() {
        return useStoreCode;
    }

    private String useStoreName;

    public String getUseStoreName() {
        return useStoreName;
    }
    }
}
