/*
 * Immutable holder of one unread-message count, fixed in the constructor and read back through
 * getCount.
 */
package com.quarinex.common.event;

/** The user's count of unread messages (the message tips of the tools home). */
public class IMUnreadEvent {

    private final int count;

    public IMUnreadEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
