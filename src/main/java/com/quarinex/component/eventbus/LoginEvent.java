/*
 * Event whose no-argument form carries id 0; the other form carries the id of the screen that
 * asked for the login.
 */
package com.quarinex.component.eventbus;

/**
 * Posted when the user has logged in.
 */
public class LoginEvent extends BaseEvent {
    public LoginEvent() {
        super(0);
    }

    /** A login asked for by one screen (its provideId()). */
    public LoginEvent(int eventid) {
        super(eventid);
    }
}
