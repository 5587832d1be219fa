/*
 * Holds a uid and a list of records, each of which holds a list of items. The only logic is
 * getChosenCount, which sums the count of every item whose select flag is set, so the cashier's
 * choices live in the items' select and count fields and are read back from there. Lists are
 * stored and returned by reference, so marking an item through getRechargeList changes what
 * getChosenCount returns.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

/**
 * A member's recharge records (PosApi.getRechargeInfo / searchRecharge): each record that can be
 * written off, with the items it holds and how many uses of each are left.
 */
public class PosRechargeModel implements Serializable {

    private String uid;
    /**
     * May be null or empty when the member has no records.
     */
    private List<RechargeableListBean> rechargeableList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<RechargeableListBean> getRechargeableList() {
        return rechargeableList;
    }

    public void setRechargeableList(List<RechargeableListBean> rechargeableList) {
        this.rechargeableList = rechargeableList;
    }

    /** One recharge record. */
    public static class RechargeableListBean implements Serializable {
        private String rechargeCode;
        private String productName;
        private String rechargeTime;
        /**
         * A primitive long, so an absent amount reads 0 rather than null.
         */
        private long amount;
        private List<RechargeListBean> rechargeList;

        public String getRechargeCode() {
            return rechargeCode;
        }

        public void setRechargeCode(String rechargeCode) {
            this.rechargeCode = rechargeCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        /** In fen. */
        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public List<RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public void setRechargeList(List<RechargeListBean> rechargeList) {
            this.rechargeList = rechargeList;
        }

        /** How many uses the cashier chose over all items of the record. */
        public int getChosenCount() {
            // Starts at 0, so a record with a null or empty item list, or with no selected item,
            // reports 0.
            int n = 0;
            if (rechargeList != null) {
                // Walks the live list, so the sum reflects the items' state at the moment of the
                // call; a null element would throw NullPointerException.
                for (RechargeListBean item : rechargeList) {
                    // Only selected items count; an unselected item's count is ignored even when
                    // it is above 0.
                    if (item.isSelect()) {
                        // Adds the chosen count, not usableCount. For example, items (selected,
                        // count 2), (not selected, count 5) and (selected, count 1) give 2 + 1 =
                        // 3. Nothing here checks count against usableCount.
                        n += item.getCount();
                    }
                }
            }
            return n;
        }

        /** One item of a record. */
        public static class RechargeListBean implements Serializable {
            private String itemCode;
            private String itemName;
            /**
             * The uses left on the item; getChosenCount does not read it.
             */
            private int usableCount;
            /**
             * The uses chosen for this item; getChosenCount adds it only while select is true.
             */
            private int count;
            /**
             * Defaults to false, so a new item does not count toward getChosenCount.
             */
            private boolean select;

            public String getItemCode() {
                return itemCode;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getUsableCount() {
                return usableCount;
            }

            public void setUsableCount(int usableCount) {
                this.usableCount = usableCount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
