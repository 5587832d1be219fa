/*
 * Holds module 31200's corner picture as a url, together with the label shown for its field; both
 * start null.
 */
package com.quarinex.decoration.editer.model;

/** The corner picture of module 31200. */
public class CMS31200CornerModel {
    private String label;
    private String image;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
