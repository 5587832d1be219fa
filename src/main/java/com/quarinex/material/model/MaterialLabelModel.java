/*
 * Two public strings with no logic; callers read and write them directly.
 */
package com.quarinex.material.model;

/** A label (tab) of the material goods list: its id (empty: all goods) and its name. */
public class MaterialLabelModel {
    public String elementId;
    public String elementName;
}
