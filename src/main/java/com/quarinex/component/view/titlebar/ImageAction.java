/*
 * Passes the drawable resource to the base constructor and adds nothing else.
 */
package com.quarinex.component.view.titlebar;

/**
 * An icon action of a TitleBarLayout.
 */
public class ImageAction extends TitleBarAction {

    public ImageAction(int drawableRes) {
        super(drawableRes);
    }
}
