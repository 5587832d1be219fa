/*
 * Carries platformNum, deptCode and erpCode for one goods' batch query; the class has setters but
 * no getters, so callers fill it and never read it back through methods.
 */
package com.quarinex.pos.model;


/** The batches (validity periods) in stock of one goods at a store. */
public class SingleValidityPeriodRequest implements java.io.Serializable {
    private String platformNum;
    private String deptCode;
    private String erpCode;

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }
}
