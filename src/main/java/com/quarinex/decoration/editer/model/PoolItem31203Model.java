package com.quarinex.decoration.editer.model;

/** A product pool field (id and name); the pool search screen posts the chosen one on the bus. */
public class PoolItem31203Model {
    private String label;
    private String poolId;
    private String poolName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }
}
