/*
 * Holds only the label of a group header. HeaderLableHolder shows that label.
 */
package com.quarinex.decoration.editer.model;

/** The header of a group of fields. */
public class LabelHeaderModel {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
