/*
 * Holds the code of one return deal; it has no setter, so only deserialization fills it.
 */
package com.quarinex.pos.model;

/** A return (after-sale) deal as the after-sale list gives it. */
public class AfterSaleDealInfo implements java.io.Serializable {
    private String dealCode;

    public String getDealCode() {
        return dealCode;
    }
}
