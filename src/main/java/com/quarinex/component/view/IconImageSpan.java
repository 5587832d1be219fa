/*
 * Only fixes the ImageSpan alignment to ALIGN_CENTER for the icon; drawing and sizing are
 * ImageSpan's.
 */
package com.quarinex.component.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon in a line of text, centred on the line. */
public class IconImageSpan extends ImageSpan {
    public IconImageSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_CENTER);
    }
}
