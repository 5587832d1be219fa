/*
 * Holds one vote option as four text fields with plain getters and setters and no checks.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

/** One vote option: cover picture, title, slogan; pos is its shown number. */
public class OptionInfo implements Serializable {
    /**
     * cover_img is a single string here, unlike the CoverImgBean lists of the campaign types.
     */
    private String cover_img;
    private String title;
    private String slogan;
    /**
     * pos is text, so comparing positions as strings puts "10" before "2".
     */
    private String pos;

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
