/*
 * A MaterialContent subtype holding the video address, a structured cover and a plain image
 * address.
 */
package com.quarinex.material.model;

/** A material's video: its address and its cover picture. */
public class MaterialVideoContent extends MaterialContent {
    public String url;
    public MaterialPicContent cover;
    /** The cover picture's address (as the cards and the edit screen read it). */
    public String image;
}
