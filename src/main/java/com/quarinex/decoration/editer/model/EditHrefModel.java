/*
 * Holds a typed link field. EditHrefHolder shows the link in an editable field and writes each
 * change back through setLink.
 */
package com.quarinex.decoration.editer.model;

/** A link field typed as a web address. */
public class EditHrefModel {
    private String label;
    private String link;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
