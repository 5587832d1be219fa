package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical list laid out as plain child rows (for short lists inside a scrolling form). */
public class XLinearLayout extends LinearLayout {
    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
