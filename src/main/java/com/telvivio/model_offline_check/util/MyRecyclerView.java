/*
 * Keeps the width constraint it is given but replaces the height constraint on every measure pass.
 */
package com.telvivio.model_offline_check.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A list laid out at its full height inside the page's own scrolling (the batch rows). */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits a MeasureSpec leaves beside its two mode
        // bits. AT_MOST with that size lets the list grow to fit every row, so all rows are laid
        // out at once.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
