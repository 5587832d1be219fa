/*
 * Immutable carrier of two unread counts fixed at construction. The values are stored as given,
 * with no check for negatives, and read back through the getters.
 */
package com.quarinex.kidim.ui.event;

/** The unread phone messages and notices of the signed-in user. */
public class UnreadCountEvent {
    private final int telCount;
    private final int noticeCount;

    public UnreadCountEvent(int telCount, int noticeCount) {
        this.telCount = telCount;
        this.noticeCount = noticeCount;
    }

    public int getTelCount() {
        return telCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }
}
