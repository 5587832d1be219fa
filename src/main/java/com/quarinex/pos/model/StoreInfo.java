/*
 * Describes one store by deptCode, deptName and typeFlag, all plain strings with getters and
 * setters; typeFlag is kept as text and no values for it are checked here.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class StoreInfo implements java.io.Serializable {
    private String deptCode;
    private String deptName;
    private String typeFlag;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }
}
