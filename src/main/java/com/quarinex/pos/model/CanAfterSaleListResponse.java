/*
 * Read-only response with the member uid, a deal code and the deals found. With no setters, only
 * deserialization fills it, and itemList inside each deal holds the lines that can be returned.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

/** The original order found by its number: the member (uid), its deals and their returnable lines. */
public class CanAfterSaleListResponse implements java.io.Serializable {
    private String uid;
    private String bDealCode;
    private ArrayList<CanAfterSaleDealInfo> dealList;

    public String getUid() {
        return uid;
    }

    public String getbDealCode() {
        return bDealCode;
    }

    public ArrayList<CanAfterSaleDealInfo> getDealList() {
        return dealList;
    }
}
