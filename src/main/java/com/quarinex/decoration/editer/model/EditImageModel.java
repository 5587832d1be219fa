/*
 * Base bean for picture fields, extended by the square model and module 31001's cover and corner
 * models. EditImageHolder shows the url and hands the whole model to pickImage. aspectX and
 * aspectY give the crop ratio, so 16 and 9 ask for a 16:9 crop; both are 0 until set.
 */
package com.quarinex.decoration.editer.model;

/** A picture field of a module (its url; the width:height the crop keeps). */
public class EditImageModel {
    private String label;
    private String url;
    private int aspectX;
    private int aspectY;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }
}
