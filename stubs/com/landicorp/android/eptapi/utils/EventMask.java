package com.landicorp.android.eptapi.utils;

/**
 * Stand-in for the Landi EPT SDK (vendor jar not available): which events a listener takes, as
 * bits.
 */
public class EventMask {

    private final int mask;

    public EventMask(int mask) {
        this.mask = mask;
    }

    public boolean isSet(int event) {
        return (mask & event) != 0;
    }

    public int getMask() {
        return mask;
    }
}
