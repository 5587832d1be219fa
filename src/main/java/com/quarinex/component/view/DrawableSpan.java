/*
 * Only fixes the ImageSpan alignment to ALIGN_CENTER; drawing and sizing are ImageSpan's.
 */
package com.quarinex.component.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A drawable in a line of text, centred on the line. */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_CENTER);
    }
}
