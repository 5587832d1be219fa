/*
 * A single image string, held by LTMineTaskList as its bgimage.
 */
package com.quarinex.mine.model;

/**
 * Background picture of the mine tab's header.
 */
public class MineBgImageModel {
    private String image;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
