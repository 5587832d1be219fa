/*
 * Holds the footer's text. FooterHolder shows a null text as empty.
 */
package com.quarinex.decoration.editer.model;

/** The text under the last row. */
public class FooterModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
