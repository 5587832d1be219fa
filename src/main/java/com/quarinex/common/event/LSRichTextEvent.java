/*
 * Immutable carrier of one rich-text string, fixed at construction; null is kept as given.
 */
package com.quarinex.common.event;

/** The rich text an editor hands back to the campaign screen that opened it. */
public class LSRichTextEvent {
    private final String richString;

    public LSRichTextEvent(String richString) {
        this.richString = richString;
    }

    public String getRichString() {
        return richString;
    }
}
