/*
 * Read-only response whose data runs from result to childList, then to each ChildBean's erpCode
 * and detailList. There are no setters, so fields hold only what field-level filling such as
 * deserialization puts there, and any level may be null.
 */
package com.quarinex.pos.model;

import java.util.List;

/** The batches in stock of each goods bound into a combined goods. */
public class CombinationValidityPeriodResponse implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements java.io.Serializable {
        private List<ChildBean> childList;

        public List<ChildBean> getChildList() {
            return childList;
        }
    }

    /** One bound goods (erpCode) and its batches. */
    public static class ChildBean implements java.io.Serializable {
        private String erpCode;
        /**
         * Uses the batch row type of SingleValidityPeriodResponse2, so a child's batches are read
         * the same way as a single goods' batches.
         */
        private List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList;

        public String getErpCode() {
            return erpCode;
        }

        public List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> getDetailList() {
            return detailList;
        }
    }
}
