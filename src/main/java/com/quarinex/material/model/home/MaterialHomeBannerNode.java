/*
 * Wraps the banner slides as one row of the home list.
 */
package com.quarinex.material.model.home;

import java.util.List;

/** The banner row of the material home: its slides. */
public class MaterialHomeBannerNode {
    private List<MaterialHomeImageLink> list;

    public List<MaterialHomeImageLink> getList() {
        return list;
    }

    /**
     * True for a null list as well as an empty one.
     */
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }
}
