/*
 * Leaves a fixed gap after every row of a list and paints it in one colour: getItemOffsets
 * reserves the space and onDraw fills exactly that space, so the two must use the same side and
 * size.
 */
package com.quarinex.decoration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given height (or width) and colour between the rows of a list. */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than vertical is treated as horizontal, and the gap goes to the
        // right instead.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every row, the last one too, gets the gap below it; for example a size of 2 adds 2
            // px under each row.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the rows are drawn, so the colour shows only in the reserved gaps;
        // for a child whose bottom is 100 and a size of 2, the rectangle spans 100 to 102.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
