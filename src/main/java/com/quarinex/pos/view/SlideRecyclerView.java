/*
 * Adds nothing to RecyclerView but its two constructors; any sliding comes from rows such as
 * DelView, which handle horizontal drags themselves.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the return cart; its rows (DelView) slide open to show their delete button.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
