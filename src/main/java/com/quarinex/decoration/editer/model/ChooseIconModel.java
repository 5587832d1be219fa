/*
 * Holds a menu item's icon field as a label and an icon string, both null until set.
 */
package com.quarinex.decoration.editer.model;

/** An icon field of a menu item. */
public class ChooseIconModel {
    private String label;
    private String icon;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
