/*
 * A RecyclerView that stops taking vertical drags once it cannot scroll further down, so a nested
 * list inside its last item gets them. Until then it intercepts touches as a normal RecyclerView
 * does.
 */
package com.daldenia.sdeer.workbench.ui.view.multirecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The outer list of the workbench, whose last card holds inner lists (the task tabs). Once the
 * outer list is scrolled to its end it leaves vertical drags to the inner list, so both scroll as
 * one page.
 */
public class OuterRecyclerView2 extends RecyclerView {

    public OuterRecyclerView2(Context context) {
        super(context);
    }

    public OuterRecyclerView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OuterRecyclerView2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // At the end of the outer list the touch goes to the child under the finger first.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !canScrollVertically(1)) {
            // canScrollVertically(1) is false once the bottom is reached; DOWN and UP still go to
            // super, so only the drags are handed over.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
