/*
 * Holds one entry of a picture list: a picture url and the link it opens, both strings and both
 * null until set.
 */
package com.quarinex.decoration.editer.model;

/** One picture of a picture list module (31201): picture and link. */
public class CMS31201PicListItemModel {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
