/*
 * Immutable event carrying one business key, fixed at construction and read through
 * getmBusinessKey.
 */
package com.quarinex.kidim.bi.events;

/** The user joined the group with this business key. */
public class KWIMJoinGroupSuccessEvent {
    private final String mBusinessKey;

    public KWIMJoinGroupSuccessEvent(String businessKey) {
        this.mBusinessKey = businessKey;
    }

    public String getmBusinessKey() {
        return mBusinessKey;
    }
}
