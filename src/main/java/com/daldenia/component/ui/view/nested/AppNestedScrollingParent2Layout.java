/*
 * Takes the parent role in nested scrolling. It accepts any scroll that includes the vertical axis
 * and records the accepted axes through NestedScrollingParentHelper. It leaves every pixel to the
 * child. The pre-scroll and post-scroll hooks are empty, so a subclass that moves along with the
 * child overrides them and fills consumed.
 */
package com.daldenia.component.ui.view.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * A LinearLayout that takes part in nested scrolling as a parent (NestedScrollingParent2): by
 * default it accepts vertical scrolls and consumes nothing; subclasses share the scroll out.
 */
public class AppNestedScrollingParent2Layout extends LinearLayout implements NestedScrollingParent2 {

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);

    public AppNestedScrollingParent2Layout(Context context) {
        this(context, null);
    }

    public AppNestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppNestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // A scroll with the vertical axis, alone or with the horizontal one, is accepted; axes
        // SCROLL_AXIS_HORIZONTAL alone gives false.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // The helper keeps the axes for getNestedScrollAxes until onStopNestedScroll clears them.
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}
