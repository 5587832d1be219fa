/*
 * Plain public fields; a 0 dimension must be handled before either one is used in a ratio.
 */
package com.quarinex.material.model;

/** A picture material: its address and size in pixels (0 when unknown). */
public class MaterialPicContent extends MaterialContent {
    public String image;
    public int width;
    public int height;
}
