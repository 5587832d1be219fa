/*
 * Holds either a drawable resource or a text and builds the matching view when a TitleBarLayout
 * adds it. The layout registers the action itself as that view's click listener, so taps reach
 * performAction, which subclasses override.
 */
package com.quarinex.component.view.titlebar;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An action on the right of a TitleBarLayout: an icon or a text. A tap calls
 * {@link #performAction(View)} (through {@link #onClick(View)}, which a screen may override
 * instead).
 */
public class TitleBarAction implements View.OnClickListener {

    /**
     * 0 means no icon; the text constructor always sets it to 0.
     */
    private final int drawableRes;
    private final String text;

    public TitleBarAction(int drawableRes) {
        this.drawableRes = drawableRes;
        this.text = null;
    }

    public TitleBarAction(String text) {
        this.drawableRes = 0;
        this.text = text;
    }

    public int getDrawable() {
        return drawableRes;
    }

    public String getText() {
        return text;
    }

    /** The view shown for this action: an ImageView for an icon, a TextView for a text. */
    public View getActionView(ViewGroup parent) {
        // The icon branch wins whenever a drawable is set or the text is null, so an action built
        // with a null text gets an empty ImageView.
        if (drawableRes != 0 || text == null) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (drawableRes != 0) {
                imageView.setImageResource(drawableRes);
            }
            return imageView;
        }
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // White 15 sp text on one line, ellipsized at the end, with 10 dp of side padding (30 px
        // at density 3).
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(text);
        return textView;
    }

    /** Its size in the bar: as wide as it needs, as high as the bar. */
    public ViewGroup.LayoutParams getLayoutParams() {
        // TitleBarLayout copies this width and height into LinearLayout params, so overriding this
        // changes the size in the bar.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does nothing by default; a subclass overrides it to react to taps.
     */
    public void performAction(View view) {
    }

    @Override
    public void onClick(View view) {
        performAction(view);
    }
}
