/*
 * Immutable holder of one int type code, fixed at construction and read back through getType.
 */
package com.quarinex.common.function.event;

/** Tells the mail list that the saved colleagues changed (type: constants.MailConstants). */
public class LSMailLinkEvent {
    private final int type;

    public LSMailLinkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
