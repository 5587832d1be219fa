/*
 * Holds module 31200's banner as a single picture url, which is null until set.
 */
package com.quarinex.decoration.editer.model;

/** The banner picture of module 31200. */
public class CMS31200BannerModel {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
