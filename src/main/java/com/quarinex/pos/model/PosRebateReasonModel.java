/*
 * Holds only the reason's name, through a plain getter and setter; the name is null until set.
 */
package com.quarinex.pos.model;

/** One rebate reason offered by PosSelectRebateReasonDialog (passed in its arguments as Serializable). */
public class PosRebateReasonModel implements java.io.Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
