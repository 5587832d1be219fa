/*
 * Carries an action code for a material card together with the id of the screen it is meant for,
 * so receivers can tell their own events apart.
 */
package com.quarinex.material.event;

/** A share/download action on a material card, for the screen (id) that shows the card. */
public class MaterialActionEvent {
    private final int eventid;
    public final int action;

    public MaterialActionEvent(int eventid, int action) {
        this.eventid = eventid;
        this.action = action;
    }

    public int getEventid() {
        return eventid;
    }
}
