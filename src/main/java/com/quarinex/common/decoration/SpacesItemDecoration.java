/*
 * Adds fixed gaps around list rows.
 */
package com.quarinex.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of a list: {@code left} and {@code right} on each side of every row,
 * {@code top} above every row but the first.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int top;

    public SpacesItemDecoration(int horizontal, int top) {
        this.horizontal = horizontal;
        this.top = top;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        // With horizontal 16 and top 8, the first row gets 16, 16 and 0 and every other row gets
        // 16, 16 and 8; a row no longer in the adapter, at position -1, also gets 8.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : top;
    }
}
