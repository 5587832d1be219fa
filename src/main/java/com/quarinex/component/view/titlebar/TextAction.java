/*
 * Passes the string to the base constructor, which builds its TextView.
 */
package com.quarinex.component.view.titlebar;

/**
 * A text action of a TitleBarLayout.
 */
public class TextAction extends TitleBarAction {

    public TextAction(String text) {
        super(text);
    }
}
