/*
 * A single string field from the upload answer; LSUserInfoPresenter treats a null or empty url as
 * a failed upload.
 */
package com.quarinex.mine.model;

/**
 * Answer of the picture upload: where the uploaded picture can be read.
 */
public class LSPicModel {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
