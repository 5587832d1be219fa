/*
 * Holds one tag's text. TagItemHolder reads the text and writes typed edits back into it.
 */
package com.quarinex.decoration.editer.model;

/** One tag of a tag field. */
public class CMS31200TagItemModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
