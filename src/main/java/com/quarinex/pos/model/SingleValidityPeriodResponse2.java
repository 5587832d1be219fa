/*
 * Reads a batch answer: result holds detailList, with one DetailListBean per batch giving its
 * number, validity barcode, start and end time, state and amount. Every field but count has only a
 * getter, so those values come only from deserialization; count is the one field a caller can
 * change after loading.
 */
package com.quarinex.pos.model;

import java.util.List;

/** The batches in stock of one goods: number, validity barcode and period, stock; count is chosen. */
public class SingleValidityPeriodResponse2 implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements java.io.Serializable {
        /**
         * detailList is null when the answer carries none, so callers must check before iterating.
         */
        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean implements java.io.Serializable {
            private String batchNo;
            private String validityBarCode;
            private String startTime;
            private String endTime;
            private String validityState;
            /**
             * amount is set only by the server's answer, while count starts at 0 and changes only
             * through setCount, so the two never overwrite each other.
             */
            private int amount;
            private int count;

            public String getBatchNo() {
                return batchNo;
            }

            public String getValidityBarCode() {
                return validityBarCode;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getValidityState() {
                return validityState;
            }

            public int getAmount() {
                return amount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
