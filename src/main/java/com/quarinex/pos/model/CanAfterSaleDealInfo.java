/*
 * One original deal from the returnable-goods lookup: its code, a prepick flag kept as a string,
 * whether the whole deal is already returned and why, and its returnable lines. There are only
 * getters, so deserialization fills it.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

/** One original deal that goods can be returned from, with its returnable lines. */
public class CanAfterSaleDealInfo implements java.io.Serializable {
    private String dealCode;
    private String isPrepick;
    private boolean allAfterSale;
    private String allAfterSaleReason;
    private ArrayList<AfterSaleProductInfo> itemList;

    public String getDealCode() {
        return dealCode;
    }

    public String getIsPrepick() {
        return isPrepick;
    }

    public boolean isAllAfterSale() {
        return allAfterSale;
    }

    public String getAllAfterSaleReason() {
        return allAfterSaleReason;
    }

    public ArrayList<AfterSaleProductInfo> getItemList() {
        return itemList;
    }
}
