/*
 * Builds one child view per item in setData and places the children in rows. onMeasure and
 * onLayout walk the children with the same rule, starting a new row when the next child would pass
 * the right padding, with a 6 dp spacing between items and between rows. setDrawable must come
 * before setData, since the background is only applied to children as they are created.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lays its items out left to right, wrapping to a new line when a line is full. Each item is an
 * image loaded from its url, or a text; setDrawable gives the items their background.
 */
public class FlowLayout extends ViewGroup {

    /** One item: a url (image) or a text, and whether it is selected. */
    public static class FlowLayoutDate {
        public final String content;
        public final boolean image;
        public final boolean selected;

        public FlowLayoutDate(String content, boolean image, boolean selected) {
            this.content = content;
            this.image = image;
            this.selected = selected;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FlowLayoutDate item);
    }

    private Drawable itemDrawable;
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setDrawable(Drawable drawable) {
        this.itemDrawable = drawable;
    }

    public void setData(List<FlowLayoutDate> list, OnItemClickListener listener) {
        removeAllViews();
        if (list == null) {
            return;
        }
        // Image items are fixed 60 dp squares loaded by Glide; text items wrap their text, with
        // the spacing as padding.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            final FlowLayoutDate item = list.get(i);
            final int position = i;
            View child;
            if (item.image) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(new LayoutParams(size, size));
                Glide.with(getContext()).load(item.content).into(iv);
                child = iv;
            } else {
                TextView tv = new TextView(getContext());
                tv.setText(item.content);
                tv.setPadding(spacing, spacing / 2, spacing, spacing / 2);
                tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                child = tv;
            }
            if (itemDrawable != null) {
                // Each child gets its own copy from the constant state, so the selected state of
                // one background does not show on the others. A drawable without a constant state
                // is the same instance on every child.
                child.setBackground(itemDrawable.getConstantState() != null ? itemDrawable.getConstantState().newDrawable() : itemDrawable);
            }
            // Selection only sets the view's selected state; how it looks depends on a
            // state-dependent background, if one was set.
            child.setSelected(item.selected);
            if (listener != null) {
                // position and item are captured per child, so the listener gets the index in the
                // list passed to setData.
                child.setOnClickListener(v -> listener.onItemClick(position, item));
            }
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, every child stays on one row.
            maxWidth = Integer.MAX_VALUE;
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > left padding test keeps a child wider than the row on a row of its own
            // instead of leaving an empty row before it.
            if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x also counts the gap after each item, so widest includes one trailing spacing. With
            // spacing 10 px, max width 300 and children 120 wide, x goes 0, then 130, then 260;
            // 260 + 120 > 300 wraps the third child, and widest is 260.
            x += w + spacing;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Must break rows exactly as onMeasure does, so the two must change together. The
            // trailing gap counted in widest keeps a wrap_content width from breaking the widest
            // row here.
            if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Children are top-aligned within a row.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
