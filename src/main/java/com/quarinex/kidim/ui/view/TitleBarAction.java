/*
 * Base for title-bar text actions. Subclasses supply performAction and may override getTextColor,
 * whose default is an opaque near-black parsed on each call.
 */
package com.quarinex.kidim.ui.view;

import android.graphics.Color;
import android.view.View;

/** A text action of the title bar: its text, colour and what a tap does. */
public abstract class TitleBarAction {

    private final String text;

    public TitleBarAction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return Color.parseColor("#FF121212");
    }

    public abstract void performAction(View view);
}
