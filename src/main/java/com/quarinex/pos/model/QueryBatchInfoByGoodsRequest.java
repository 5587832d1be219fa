/*
 * Builds a batch-rule query for a store. platformNum, deptCode and goodsCodes have setters but no
 * getters, so within this class they are only read by whatever serializes the object by field.
 */
package com.quarinex.pos.model;


/** The batch entry rules of goods (goodsCodes: codes joined by commas) at a store. */
public class QueryBatchInfoByGoodsRequest implements java.io.Serializable {
    private String platformNum;
    private String deptCode;
    private String goodsCodes;

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setGoodsCodes(String goodsCodes) {
        this.goodsCodes = goodsCodes;
    }
}
