/*
 * Asks the screen whose id equals eventid to choose a store product for the material, keeping the
 * share type that the share was started with; the choice comes back as MaterialShareProductEvent.
 */
package com.quarinex.material.event;

import com.quarinex.material.manager.MaterialPicShareManager;
import com.quarinex.material.model.Material;

/** A material share needs a store product bound first: the screen (id) that shows it chooses one. */
public class MaterialChooseProductEvent {
    private final int eventid;
    public final Material material;
    public final MaterialPicShareManager.ShareType shareType;

    public MaterialChooseProductEvent(int eventid, Material material, MaterialPicShareManager.ShareType shareType) {
        this.eventid = eventid;
        this.material = material;
        this.shareType = shareType;
    }

    public int getEventid() {
        return eventid;
    }
}
