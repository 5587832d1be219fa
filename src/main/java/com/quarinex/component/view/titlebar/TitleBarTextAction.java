/*
 * Wraps a text string as a title-bar action, passing it straight to the shared action base.
 */
package com.quarinex.component.view.titlebar;

/**
 * A text action of a TitleBarLayout.
 */
public class TitleBarTextAction extends TitleBarAction {

    public TitleBarTextAction(String text) {
        super(text);
    }
}
