/*
 * Draws the sold share in two passes of a rounded rectangle: the full-width track first, then the
 * fill in a second colour from the left edge out to the clamped percent.
 */
package com.daldenia.onlineops.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The sold share of a seckill: a rounded bar filled to the percent (0-100). */
public class SeckillRateProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;

    public SeckillRateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(int percent) {
        // Clamped, so 150 draws as 100 and -5 as 0. invalidate then redraws with the new value.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFFFE0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The fill width is the view width times percent over 100, so a 300-pixel bar at 40 fills
        // 120 pixels. The half-height radius rounds both ends.
        rect.right = getWidth() * percent / 100f;
        paint.setColor(0xFFFF4040);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
