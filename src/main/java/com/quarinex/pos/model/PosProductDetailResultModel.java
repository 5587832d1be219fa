/*
 * Wraps a list of PosProductDetailModel lines in a ResultBean, so callers read
 * getResult().getDetailList() and must handle a null result, a null list and an empty list.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosProductDetailResultModel implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        /**
         * Stored and returned by reference, with no copy.
         */
        private List<PosProductDetailModel> detailList;

        public List<PosProductDetailModel> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<PosProductDetailModel> detailList) {
            this.detailList = detailList;
        }
    }
}
