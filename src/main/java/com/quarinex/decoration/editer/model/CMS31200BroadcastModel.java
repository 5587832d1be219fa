/*
 * Holds module 31200's broadcast line as a single string, which is null until set.
 */
package com.quarinex.decoration.editer.model;

/** The broadcast text of module 31200. */
public class CMS31200BroadcastModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
