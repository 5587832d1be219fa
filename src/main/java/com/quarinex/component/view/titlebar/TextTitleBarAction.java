/*
 * Passes the string to TitleBarAction's constructor and adds nothing else.
 */
package com.quarinex.component.view.titlebar;

/**
 * A text action of a TitleBarLayout.
 */
public class TextTitleBarAction extends TitleBarAction {

    public TextTitleBarAction(String text) {
        super(text);
    }
}
