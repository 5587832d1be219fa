/*
 * Holds a member's write-off choices: uid plus a list of bought services, each with items that
 * carry uses left (usableCount), uses chosen (count), a select flag and the salesperson. Screens
 * set select, count and salesperson on each ItemListBean, and getChosenCount sums the chosen uses
 * of one service from those items. The item fields orderCode, productCode, itemCode, count and
 * saleManId match what PosWriteOffRequest.Item takes.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

/**
 * The service items a member can have written off (PosApi.queryWriteOff*): each bought service
 * (usable) with its sub-items, how many uses are left, and what the cashier chose.
 */
public class PosWriteOffModel implements Serializable {

    private String uid;
    /**
     * May be null or empty when the member has nothing to write off, so callers must check before
     * iterating.
     */
    private List<UsableListBean> usableList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<UsableListBean> getUsableList() {
        return usableList;
    }

    public void setUsableList(List<UsableListBean> usableList) {
        this.usableList = usableList;
    }

    /** One bought service. */
    public static class UsableListBean implements Serializable {
        private String orderCode;
        private String productCode;
        private String productName;
        /** "1" one item of the package per use, else any number of items. */
        private String pkgType;
        private String buyTime;
        /**
         * May be null; getChosenCount treats a null list as no items.
         */
        private List<ItemListBean> itemList;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPkgType() {
            return pkgType;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /** Uses chosen over all items of this service. */
        public int getChosenCount() {
            // Only selected items add to the sum, so a count left on an unselected item is
            // ignored. Example: items (selected, count 2), (not selected, count 5), (selected,
            // count 1) give 2 + 1 = 3.
            int n = 0;
            // A null itemList gives 0 rather than a NullPointerException.
            if (itemList != null) {
                for (ItemListBean item : itemList) {
                    if (item.isSelect()) {
                        // count is taken as it stands; keeping it between 0 and usableCount is up
                        // to the code that sets it.
                        n += item.getCount();
                    }
                }
            }
            return n;
        }

        /** One item of a service. */
        public static class ItemListBean implements Serializable {
            private String itemCode;
            private String itemName;
            /**
             * Uses left on this item as the server reports them; 0 when absent.
             */
            private int usableCount;
            /**
             * Uses the cashier chose for this item; getChosenCount counts it only while select is
             * true.
             */
            private int count;
            /**
             * Whether this item takes part in the write-off; false by default, so a fresh bean
             * adds nothing to getChosenCount.
             */
            private boolean select;
            private String saleMan;
            private String saleManId;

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

            public String getSaleMan() {
                return saleMan;
            }

            public void setSaleMan(String saleMan) {
                this.saleMan = saleMan;
            }

            public String getSaleManId() {
                return saleManId;
            }

            public void setSaleManId(String saleManId) {
                this.saleManId = saleManId;
            }
        }
    }
}
