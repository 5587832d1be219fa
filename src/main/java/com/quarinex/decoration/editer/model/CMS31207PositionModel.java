/*
 * Holds module 31207's position field. The label is shown, and position is kept as a string
 * exactly as entered.
 */
package com.quarinex.decoration.editer.model;

/** The position field of module 31207. */
public class CMS31207PositionModel {
    private String label;
    private String position;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
