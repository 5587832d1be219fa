/*
 * Text fields plus a picture list and a video; any of them stays null unless set.
 */
package com.quarinex.material.model;

import java.util.ArrayList;

/** A product material: title, text, its pictures or its video. */
public class MaterialProductContent extends MaterialContent {
    public String title;
    public String desc;
    public ArrayList<MaterialPicContent> images;
    public MaterialVideoContent video;
}
