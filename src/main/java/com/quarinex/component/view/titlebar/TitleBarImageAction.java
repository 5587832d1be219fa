/*
 * Passes the drawable resource to TitleBarAction's constructor and adds nothing else.
 */
package com.quarinex.component.view.titlebar;

/**
 * An icon action of a TitleBarLayout.
 */
public class TitleBarImageAction extends TitleBarAction {

    public TitleBarImageAction(int drawableRes) {
        super(drawableRes);
    }
}
