/*
 * Holds a numeric field as a string. For example, "12" means 12 px, so callers parse and validate
 * it themselves.
 */
package com.quarinex.decoration.editer.model;

/** A number field (a height or margin in px). */
public class ChooseMarginModel {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
