/*
 * Holds the three line-state codes as int constants; the private constructor keeps the class from
 * being instantiated.
 */
package com.quarinex.kidim.bi.kfb.module;

/** A customer-service agent's line states (the code names no values: these are chosen here). */
public final class KfLineState {
    public static final int ON_LINE = 1;
    public static final int BUSY_LINE = 2;
    public static final int OFF_LINE = 3;

    private KfLineState() {
    }
}
