/*
 * Lays out up to nine adapter-made ImageViews as square cells in a three-column grid. setAdapter
 * must come before setImagesData, which rebuilds the children. onMeasure and onLayout both size
 * cells with cellSize from the current width and child count.
 */
package com.quarinex.material.view.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import grid.NineGridAdapter;

/** Up to nine pictures in square cells, three to a row (one picture: two thirds of the width). */
public class NineGridImageView<T> extends ViewGroup {

    /**
     * Items past the ninth stay in items but get no cell.
     */
    private static final int MAX = 9;
    /**
     * The same 4dp gap goes between columns and between rows.
     */
    private final int gap;
    private NineGridAdapter<T> adapter;
    private List<T> items = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DensityUtil.dp2px(context, 4);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Removes the old cells first, so calling this again never stacks new cells on old ones; a
     * null list counts as empty and hides the view.
     */
    public void setImagesData(List<T> list) {
        removeAllViews();
        items = list == null ? new ArrayList<T>() : list;
        int n = Math.min(items.size(), MAX);
        for (int i = 0; i < n && adapter != null; i++) {
            ImageView view = adapter.createView(getContext());
            addView(view);
            adapter.bindPosition(getContext(), view, i, items);
        }
        setVisibility(n == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private int cellSize(int width) {
        // With width 300 and gap 4, three cells take (300 - 8) / 3 = 97 each; a single picture
        // gets 300 * 2 / 3 = 200.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Rounds up: 4 children give (4 + 2) / 3 = 2 rows, 3 give 1 and 0 give 0.
        int rows = (count + 2) / 3;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Two rows of 97 with a gap of 4 give 2 * 97 + 4 = 198; with no children the height is 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 sits in column 1 and row 1, so with cell 97 and gap 4 its box starts at left
            // 101 and top 101; a single child sits at 0, 0.
            int left = (i % 3) * (cell + gap);
            int top = (i / 3) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
