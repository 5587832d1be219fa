/*
 * Immutable event carrying one flag: true when the chat socket is now online, false when it went
 * offline.
 */
package com.quarinex.kidim.base.remind;

/** The chat socket went on or off line. */
public class KWIMSocketChangeEvent {
    private final boolean kwOnline;

    public KWIMSocketChangeEvent(boolean kwOnline) {
        this.kwOnline = kwOnline;
    }

    public boolean isKwOnline() {
        return kwOnline;
    }
}
