/*
 * Nested request types for one cart line. MainSkuInfo holds the line's own batches or its child
 * goods. Each ChildSkuInfo names a child by erpCode along with its batches. BatchInfo pairs a
 * batch string with a count. The types have setters only, so they are built by callers and read
 * back only by whatever serializes their private fields.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

/**
 * The batches of a cart line as the cart service takes them (form field "batchinfo", as JSON): the
 * main goods' batches, or for combined goods the batches of each child goods.
 */
public class AddShopCarRequest implements java.io.Serializable {
    private MainSkuInfo mainSkuInfo;

    public MainSkuInfo getMainSkuInfo() {
        return mainSkuInfo;
    }

    public void setMainSkuInfo(MainSkuInfo mainSkuInfo) {
        this.mainSkuInfo = mainSkuInfo;
    }

    public static class MainSkuInfo implements java.io.Serializable {
        /**
         * Unlike ChildSkuInfo's list, these two start null and stay null until their setters are
         * called.
         */
        private ArrayList<BatchInfo> batchInfo;
        private ArrayList<ChildSkuInfo> childSkuInfo;

        public void setBatchInfo(ArrayList<BatchInfo> batchInfo) {
            this.batchInfo = batchInfo;
        }

        public void setChildSkuInfo(ArrayList<ChildSkuInfo> childSkuInfo) {
            this.childSkuInfo = childSkuInfo;
        }
    }

    public static class ChildSkuInfo implements java.io.Serializable {
        private String erpCode;
        private ArrayList<BatchInfo> batchInfo = new ArrayList<>();

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public void setBatchInfo(ArrayList<BatchInfo> batchInfo) {
            this.batchInfo = batchInfo;
        }
    }

    /** batchNo is "batchNo,start,end,valBarCode,validityState". */
    public static class BatchInfo implements java.io.Serializable {
        private String batchNo;
        /**
         * num is a primitive int, so it stays 0 until setNum is called.
         */
        private int num;

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
