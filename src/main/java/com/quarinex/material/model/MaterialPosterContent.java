/*
 * Pairs a MaterialPicContent with a colour string; both stay null unless set.
 */
package com.quarinex.material.model;

/** A poster background: its picture and the theme colour ("#rrggbb") the poster texts take. */
public class MaterialPosterContent extends MaterialContent {
    public MaterialPicContent image;
    public String themeColor;
}
