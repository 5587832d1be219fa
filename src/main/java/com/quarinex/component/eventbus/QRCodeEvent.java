/*
 * Event that carries a scanned code together with the id of the screen it is meant for.
 */
package com.quarinex.component.eventbus;

/**
 * A code scanned for the screen with the given id.
 */
public class QRCodeEvent extends BaseEvent {

    /**
     * Stored exactly as given; it may be null.
     */
    private final String code;

    public QRCodeEvent(int eventid, String code) {
        super(eventid);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
