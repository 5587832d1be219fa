/*
 * Describes one cover picture by its url, height and width.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A cover picture of a campaign. */
public class CoverImgBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * height and width have setters but no getters, so only url can be read back from this class.
     */
    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private int width;

    public void setWidth(int width) {
        this.width = width;
    }
}
