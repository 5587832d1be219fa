/*
 * Delivers a material confirmed on the detail screen, paired with the library screen's id so
 * receivers can tell their own events from those of other screens.
 */
package com.quarinex.material.event;

import com.quarinex.material.model.Material;

/** A material confirmed on the detail screen, for the library screen (id) that opened it. */
public class MaterialEvent {
    private final int eventid;
    public final Material material;

    public MaterialEvent(int eventid, Material material) {
        this.eventid = eventid;
        this.material = material;
    }

    public int getEventid() {
        return eventid;
    }
}
