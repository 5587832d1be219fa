/*
 * Three private strings exposed through getters only; the class has no setter or constructor that
 * fills them.
 */
package com.quarinex.material.model.home;

/** A picture of the material home (a banner slide or an entry) and the link it opens. */
public class MaterialHomeImageLink {
    private String imageUrl;
    private String link;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
