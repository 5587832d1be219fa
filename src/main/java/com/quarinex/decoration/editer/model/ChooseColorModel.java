/*
 * Holds a colour field as a label and a colour string in #RRGGBB form, for example "#FF0000";
 * callers parse it.
 */
package com.quarinex.decoration.editer.model;

/** A colour field (#RRGGBB). */
public class ChooseColorModel {
    private String label;
    private String color;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
