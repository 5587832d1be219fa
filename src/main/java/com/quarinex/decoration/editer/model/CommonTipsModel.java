/*
 * Holds one line of tip text, which is null until set.
 */
package com.quarinex.decoration.editer.model;

/** A line of tips. */
public class CommonTipsModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
