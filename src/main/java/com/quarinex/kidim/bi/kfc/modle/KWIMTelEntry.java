/*
 * Immutable holder of one count fixed at construction; nothing checks that it is non-negative.
 */
package com.quarinex.kidim.bi.kfc.modle;

/** The phone-messages row at the top of the conversation list, with its unread count. */
public class KWIMTelEntry {
    private final int count;

    public KWIMTelEntry(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
