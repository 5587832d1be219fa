/*
 * Replaces its span of text with a hand-drawn tag. getSize and draw both derive a label paint at
 * three quarters of the line's text size, so the width reserved and the tag drawn agree. The font
 * metrics are left untouched, so the line keeps the height the surrounding text gives it.
 */
package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** A title's label (e.g. "新品") drawn as small white text on a red rounded tag before the title. */
public class LabelSpan extends ReplacementSpan {

    private final float density;

    public LabelSpan(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the label width plus 10dp: the tag itself takes 6dp of padding, which leaves
        // 4dp between the tag and the next text. At density 2 with a 40px label width, the span is
        // 60px and the tag 52px.
        return Math.round(labelPaint(paint).measureText(text, start, end) + 10 * density);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint label = labelPaint(paint);
        float width = label.measureText(text, start, end) + 6 * density;
        Paint.FontMetrics fm = label.getFontMetrics();
        // The tag runs from 1dp above the label's ascent to 1dp below its descent, both measured
        // from the baseline y. The text starts 3dp in, so the 6dp of padding splits evenly on both
        // sides.
        float tagTop = y + fm.ascent - density;
        float tagBottom = y + fm.descent + density;
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(0xFFFF3B30);
        canvas.drawRoundRect(new RectF(x, tagTop, x + width, tagBottom), 2 * density, 2 * density, background);
        label.setColor(0xFFFFFFFF);
        canvas.drawText(text, start, end, x + 3 * density, y, label);
    }

    private Paint labelPaint(Paint paint) {
        // Copying the paint keeps the caller's paint, which styles the rest of the line, from
        // picking up the smaller size and the white color.
        Paint label = new Paint(paint);
        label.setTextSize(paint.getTextSize() * 0.75f);
        return label;
    }
}
