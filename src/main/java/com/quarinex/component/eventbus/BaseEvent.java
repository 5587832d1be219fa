/*
 * Plain event base that holds a mutable screen id, which subscribers compare with their own id.
 */
package com.quarinex.component.eventbus;

/**
 * An event that carries the id of the screen it concerns (see Interceptor.Provider#provideId), so
 * that only that screen acts on it.
 */
public class BaseEvent {

    /**
     * 0 is what the no-argument LoginEvent uses.
     */
    private int eventid;

    public BaseEvent(int eventid) {
        this.eventid = eventid;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }
}
