/*
 * Immutable holder of one unread count, fixed at construction.
 */
package com.quarinex.kidim.bi.kfc.modle;

/** The notices row at the top of the conversation list, with its unread count. */
public class KWIMNoticeEntry {
    private final int count;

    public KWIMNoticeEntry(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
