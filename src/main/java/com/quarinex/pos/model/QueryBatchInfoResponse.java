/*
 * Holds the batch entry rules the server returns, one QueryBatchInfo per goods code. Each rule
 * pairs three string flags with boolean must and must-not flags for batch number, expiry date,
 * production date and validation code. The booleans default to false, so a flag missing from the
 * reply neither forces nor forbids input.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class QueryBatchInfoResponse implements java.io.Serializable {
    /**
     * Null until set; each entry names its own goods by goodsCode, so a rule can be matched to its
     * goods without relying on list order.
     */
    private List<QueryBatchInfo> result;

    public List<QueryBatchInfo> getResult() {
        return result;
    }

    public void setResult(List<QueryBatchInfo> result) {
        this.result = result;
    }

    public static class QueryBatchInfo implements java.io.Serializable {
        private String goodsCode;
        /**
         * These three stay strings as the server sends them and are passed on unparsed, unlike the
         * boolean flags below.
         */
        private String isBatchNum;
        private String isExpirateDate;
        private String isProductDate;
        /**
         * Each must flag and its must-not flag are separate fields, so both false means input is
         * optional. Expiry date has a must flag but no must-not flag, while batch number,
         * production date and validation code have both.
         */
        private boolean mustInputBatchNo;
        private boolean mustInputExpireDate;
        private boolean mustInputProduceDate;
        private boolean mustInputValidateCode;
        private boolean mustNotInputBatchNo;
        private boolean mustNotInputProduceDate;
        private boolean mustNotInputValidateCode;

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getIsBatchNum() {
            return isBatchNum;
        }

        public void setIsBatchNum(String isBatchNum) {
            this.isBatchNum = isBatchNum;
        }

        public String getIsExpirateDate() {
            return isExpirateDate;
        }

        public void setIsExpirateDate(String isExpirateDate) {
            this.isExpirateDate = isExpirateDate;
        }

        public String getIsProductDate() {
            return isProductDate;
        }

        public void setIsProductDate(String isProductDate) {
            this.isProductDate = isProductDate;
        }

        public boolean isMustInputBatchNo() {
            return mustInputBatchNo;
        }

        public void setMustInputBatchNo(boolean mustInputBatchNo) {
            this.mustInputBatchNo = mustInputBatchNo;
        }

        public boolean isMustInputExpireDate() {
            return mustInputExpireDate;
        }

        public void setMustInputExpireDate(boolean mustInputExpireDate) {
            this.mustInputExpireDate = mustInputExpireDate;
        }

        public boolean isMustInputProduceDate() {
            return mustInputProduceDate;
        }

        public void setMustInputProduceDate(boolean mustInputProduceDate) {
            this.mustInputProduceDate = mustInputProduceDate;
        }

        public boolean isMustInputValidateCode() {
            return mustInputValidateCode;
        }

        public void setMustInputValidateCode(boolean mustInputValidateCode) {
            this.mustInputValidateCode = mustInputValidateCode;
        }

        public boolean isMustNotInputBatchNo() {
            return mustNotInputBatchNo;
        }

        public void setMustNotInputBatchNo(boolean mustNotInputBatchNo) {
            this.mustNotInputBatchNo = mustNotInputBatchNo;
        }

        public boolean isMustNotInputProduceDate() {
            return mustNotInputProduceDate;
        }

        public void setMustNotInputProduceDate(boolean mustNotInputProduceDate) {
            this.mustNotInputProduceDate = mustNotInputProduceDate;
        }

        public boolean isMustNotInputValidateCode() {
            return mustNotInputValidateCode;
        }

        public void setMustNotInputValidateCode(boolean mustNotInputValidateCode) {
            this.mustNotInputValidateCode = mustNotInputValidateCode;
        }
    }
}
