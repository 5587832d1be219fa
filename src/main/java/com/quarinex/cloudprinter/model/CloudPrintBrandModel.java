/*
 * Pairs a maker id with its display name.
 */
package com.quarinex.cloudprinter.model;

/**
 * A cloud printer maker: its id and name.
 */
public class CloudPrintBrandModel {

    private String pid;
    private String pname;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The name is the text CloudBrandListDialog shows for each row.
     */
    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
