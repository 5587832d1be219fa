/*
 * Holds the three values getPrinteText sends to print a write-off ticket: the write-off code, the
 * store and the print template. It is a plain serializable bean with no checks, so any of the
 * three may be null.
 */
package com.quarinex.pos.presenter;

/**
 * The print request of a service write-off ticket (PosApi.printWriteOff); the write-off screens
 * fill it.
 */
public class PosWriteOffPrintRequest implements java.io.Serializable {

    private String writeOffCode;
    private String deptCode;
    private String templateCode;

    public String getWriteOffCode() {
        return writeOffCode;
    }

    public void setWriteOffCode(String writeOffCode) {
        this.writeOffCode = writeOffCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
