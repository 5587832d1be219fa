/*
 * Setter-only request lines: the caller fills one per returned goods, with batch detail in
 * itemBatchInfo. Combined goods also get child lines in subItemList, which have the same shape
 * minus bindId and bindSeq. There are no getters, so the code here can write these values but
 * cannot read them back. Lists are stored by reference, so later changes to a list passed in also
 * show up in the line.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

/** A line of a return by original order (refundItemList): trade, quantity, amount (fen), batches. */
public class CreatAfterSaleRequestList implements java.io.Serializable {
    private String tradeId;
    private int refundNum;
    /**
     * An int in fen holds at most 2147483647, which is 21,474,836.47 yuan per line, so a larger
     * amount cannot be stored here.
     */
    private int totalPayment;
    private String bindId;
    private String bindSeq;
    private ArrayList<BatchInfo> itemBatchInfo;
    private ArrayList<RequestSubmitInfo> subItemList;

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setTotalPayment(int totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setBindSeq(String bindSeq) {
        this.bindSeq = bindSeq;
    }

    public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
        this.itemBatchInfo = itemBatchInfo;
    }

    public void setSubItemList(ArrayList<RequestSubmitInfo> subItemList) {
        this.subItemList = subItemList;
    }

    /** A child line of combined goods. */
    public static class RequestSubmitInfo implements java.io.Serializable {
        /**
         * A long here, while the outer line's tradeId is a String, so a caller moving an id
         * between the two levels must parse or format it.
         */
        private long tradeId;
        private int refundNum;
        private int totalPayment;
        private ArrayList<BatchInfo> itemBatchInfo;

        public void setTradeId(long tradeId) {
            this.tradeId = tradeId;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public void setTotalPayment(int totalPayment) {
            this.totalPayment = totalPayment;
        }

        public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
            this.itemBatchInfo = itemBatchInfo;
        }
    }
}
