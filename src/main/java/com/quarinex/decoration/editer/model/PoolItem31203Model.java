package com.quarinex.decoration.editer.model;

/** A product pool field (id and name); the pool search screen posts the chosen one on the bus. */
public class PoolItem31203Model {
    private String label;
    private String poolid;
    private String poolname;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPoolid() {
        return poolid;
    }

    public void setPoolid(String poolid) {
        this.poolid = poolid;
    }

    public String getPoolname() {
        return poolname;
    }

    public void setPoolname(String poolname) {
        this.poolname = poolname;
    }
}
