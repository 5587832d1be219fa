/*
 * Keeps one small view per adapter page and paints the current page's dot with selectedBackground,
 * the rest with normalBackground. It listens to its ViewPager and rebuilds the dots when the page
 * count changes. Setters that change the dots' look rebuild them; gravity only repositions them.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of dots under a pager: one per page, the current page's dot in the selected background. */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum Gravity {LEFT, CENTER, RIGHT}

    /** INSIDE: the dot changes when the page settles; SCROLL: as soon as the page is selected. */
    public enum Mode {INSIDE, SCROLL}

    /**
     * Null until setViewPager; createDots then builds no dots.
     */
    private ViewPager viewPager;
    private int normalBackground = android.R.drawable.radiobutton_off_background;
    private int selectedBackground = android.R.drawable.radiobutton_on_background;
    /**
     * Each dot is a square 2·radius px wide, with a margin of radius px on both sides.
     */
    private int radius;
    private Mode mode = Mode.INSIDE;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4 dp: at density 2 the radius is 8 px, so dots are 16 px wide and start 32 px apart.
        radius = (int) (4 * context.getResources().getDisplayMetrics().density);
        setIndicatorLayoutGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager ensures that only the current pager moves the dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // A null viewPager throws NullPointerException here.
        viewPager.addOnPageChangeListener(this);
        createDots();
    }

    public void setIndicatorMode(Mode mode) {
        // Takes effect with the next page event; the dots are not rebuilt.
        this.mode = mode;
    }

    public void setIndicatorBackground(int drawableRes) {
        normalBackground = drawableRes;
        createDots();
    }

    public void setIndicatorSelectedBackground(int drawableRes) {
        selectedBackground = drawableRes;
        createDots();
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        int g = gravity == Gravity.LEFT ? android.view.Gravity.START
                : gravity == Gravity.RIGHT ? android.view.Gravity.END : android.view.Gravity.CENTER_HORIZONTAL;
        // The dots are centred vertically for all three gravities.
        setGravity(g | android.view.Gravity.CENTER_VERTICAL);
    }

    public void setIndicatorRadius(int radius) {
        this.radius = radius;
        createDots();
    }

    private void createDots() {
        // The dots are rebuilt from scratch each call, so none outlives a change in page count.
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(radius * 2, radius * 2);
            lp.leftMargin = radius;
            lp.rightMargin = radius;
            addView(dot, lp);
        }
        // New dots start without backgrounds, so the selection is applied again.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position ? selectedBackground : normalBackground);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page count that differs from the dot count means the adapter changed size. Example: 3
        // dots against 4 pages rebuild to 4, which also selects the current item.
        if (getChildCount() != (viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount())) {
            createDots();
        } else if (mode == Mode.SCROLL) {
            select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs in both modes; in SCROLL mode it only repeats the selection made on page selection.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            select(viewPager.getCurrentItem());
        }
    }
}
