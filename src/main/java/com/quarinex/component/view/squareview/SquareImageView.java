/*
 * Lets AppCompatImageView measure as usual and then sets the height to the measured width.
 * setRadius installs an outline that clips drawing to a rounded rectangle of the view's current
 * size.
 */
package com.quarinex.component.view.squareview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that is as high as it is wide (avatars, grid pictures): its height follows the
 * width it is given.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rounds the picture's corners (radius in px). */
    public void setRadius(final int radius) {
        // Each call replaces the previous outline provider.
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                // The outline is read from the view's size each time it is computed, so the
                // rounding follows resizes; a radius of 0 gives square corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height the parent allowed is discarded: a width of 300 px gives 300×300, even if
        // less height was offered.
        setMeasuredDimension(width, width);
    }
}
