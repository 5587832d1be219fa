package com.quarinex.pos.model;

/** The payments of an old-style original order, refunded by submitOldRefund. */
public class OldPaidListBean implements java.io.Serializable {
    private java.util.ArrayList<PaidListBean> paidList;

    public java.util.ArrayList<PaidListBean> getPaidList() {
        return paidList;
    }
}
