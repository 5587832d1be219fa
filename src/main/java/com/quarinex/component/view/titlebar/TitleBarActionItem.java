/*
 * Passes its text to TitleBarAction(String), which builds a TextView for it.
 */
package com.quarinex.component.view.titlebar;

/**
 * An action of a TitleBarLayout made from a text (screens give their own view).
 */
public class TitleBarActionItem extends TitleBarAction {

    public TitleBarActionItem(String text) {
        super(text);
    }
}
