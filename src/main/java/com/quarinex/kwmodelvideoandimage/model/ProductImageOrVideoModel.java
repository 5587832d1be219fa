/*
 * Plain Serializable holder for one preview page's type, media url and screenshot url, so it can
 * travel as an Intent or Bundle extra; the setters store values as given and do not check the
 * type.
 */
package com.quarinex.kwmodelvideoandimage.model;

import java.io.Serializable;

/** A page of a media preview: a picture (type 0) or a video (type 1) with its cover. */
public class ProductImageOrVideoModel implements Serializable {
    private int type;
    private String url;
    private String screenShotUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }
}
