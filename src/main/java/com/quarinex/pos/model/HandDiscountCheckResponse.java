/*
 * The outcome sits inside result as a success flag and a remark.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class HandDiscountCheckResponse implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        /**
         * A primitive boolean, so a missing flag reads false. result itself may be null, so
         * callers check it before calling isSuccess to avoid a NullPointerException.
         */
        private boolean success;
        private String remark;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
