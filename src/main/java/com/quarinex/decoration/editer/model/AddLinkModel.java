/*
 * Bean for a link chosen from page kinds. link holds the value itself and linkName the chosen
 * page's name; the two are set separately, so a caller must update both together.
 */
package com.quarinex.decoration.editer.model;

/** A link field chosen from the page kinds (its link and the chosen page's name). */
public class AddLinkModel {
    private String label;
    private String link;
    private String linkName;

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

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }
}
