/*
 * Builds the write-off request: sale, member, store, cashier and salesperson codes, plus one Item
 * per item whose uses are written off. items starts as an empty ArrayList, so callers can add to
 * getItems() at once; setItems replaces the list and may leave it null. An Item cannot change
 * after construction and carries order, product and item codes with a use count and salesperson
 * id.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The write-off the cashier submits (PosApi.submitWriteOff): who, where, and the uses chosen. */
public class PosWriteOffRequest implements Serializable {

    private String saleCode;
    private String uid;
    private String deptCode;
    private String cashierCode;
    private String saleManCode;
    /**
     * Starts empty rather than null so getItems().add works without calling setItems; the getter
     * returns this same list, so adding through it changes this request.
     */
    private List<Item> items = new ArrayList<>();

    public String getSaleCode() {
        return saleCode;
    }

    public void setSaleCode(String saleCode) {
        this.saleCode = saleCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getCashierCode() {
        return cashierCode;
    }

    public void setCashierCode(String cashierCode) {
        this.cashierCode = cashierCode;
    }

    public String getSaleManCode() {
        return saleManCode;
    }

    public void setSaleManCode(String saleManCode) {
        this.saleManCode = saleManCode;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /** Uses of one item of a bought service. */
    public static class Item implements Serializable {
        private String orderCode;
        private String productCode;
        private String itemCode;
        /**
         * Uses written off for this item, taken as passed to the constructor with no range check
         * here.
         */
        private int count;
        private String saleManId;

        /**
         * All five values are fixed here and there are no setters, so a different count needs a
         * new Item.
         */
        public Item(String orderCode, String productCode, String itemCode, int count, String saleManId) {
            this.orderCode = orderCode;
            this.productCode = productCode;
            this.itemCode = itemCode;
            this.count = count;
            this.saleManId = saleManId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getItemCode() {
            return itemCode;
        }

        public int getCount() {
            return count;
        }

        public String getSaleManId() {
            return saleManId;
        }
    }
}
