/*
 * Plain data holder for three background strings on top of CmsBaseModel's fields. Each has its own
 * getter and setter, and none is checked or defaulted, so an unset value reads as null.
 */
package com.quarinex.module_cms_miniapp.model;

import com.quarinex.template.model.CmsBaseModel;

/** The mini-program mall page's background (colour, image, repeat), an editor module (id 1000001). */
public class MiniCms4Model1000001 extends CmsBaseModel {
    private String color;
    private String image;
    private String repeat;

    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getRepeat() { return repeat; }
    public void setRepeat(String repeat) { this.repeat = repeat; }
}
