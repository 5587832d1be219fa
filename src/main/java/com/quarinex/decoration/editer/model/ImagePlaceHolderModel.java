/*
 * Holds only the label of an empty picture slot. ImagePlaceHolder shows that label.
 */
package com.quarinex.decoration.editer.model;

/** An empty picture slot. */
public class ImagePlaceHolderModel {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
