/*
 * Immutable event carrying the left group's thread key, set once in the constructor.
 */
package com.quarinex.kidim.bi.groupchat.event;

/** The user left a group chat (bk: the group's thread); its conversation goes away. */
public class KWExitAndDelGroupEvent {
    private final String bk;

    public KWExitAndDelGroupEvent(String bk) {
        this.bk = bk;
    }

    public String getBk() {
        return bk;
    }
}
