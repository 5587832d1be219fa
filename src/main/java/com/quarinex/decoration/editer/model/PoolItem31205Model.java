/*
 * Holds one pool entry of module 31205: a label, the pool's id and name, and an image. Each is set
 * and read through its own setter and getter with no checks, so any may be null.
 */
package com.quarinex.decoration.editer.model;

/** A product pool with its picture (module 31205). */
public class PoolItem31205Model {
    private String label;
    /**
     * The id and name are spelled poolId and poolName here, where PoolItem31203Model uses poolid
     * and poolname.
     */
    private String poolId;
    private String poolName;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
