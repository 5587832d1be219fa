/*
 * Subclasses the platform WebView without changes. The fully qualified superclass name is needed
 * because both classes have the same simple name.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;

/** The component's web view: the platform WebView, usable in layouts under this name. */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
