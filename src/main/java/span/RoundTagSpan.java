/*
 * ReplacementSpan that reserves the text width plus one radius of padding on each side. It paints
 * a rounded rectangle over that width and the line's full top-to-bottom height, then draws the
 * text inset by the radius. getSize leaves fm untouched, so the line height comes from the
 * surrounding text.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** A tag in a line of text: its text on a rounded background, in its own colour. */
public class RoundTagSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float radius;

    public RoundTagSpan(int backgroundColor, int textColor, float radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text 40px wide with radius 6 reserves 52px.
        return Math.round(paint.measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The shared Paint's colour is put back at the end, so text drawn after the span keeps its
        // colour.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // Null metrics only recompute the width that getSize reserved.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
