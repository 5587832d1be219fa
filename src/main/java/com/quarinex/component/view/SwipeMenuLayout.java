/*
 * Scrolls its own content horizontally: scrollX 0 shows the first child, and scrollX equal to
 * menuWidth() shows the whole menu. onInterceptTouchEvent lets children keep taps until the finger
 * passes the touch slop, then takes the gesture. onTouchEvent drags scrollX within that range and
 * on release snaps fully open or closed. downX, lastX and dragging hold the current gesture for
 * both handlers.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A row whose first child fills the width and whose other children (the menu) lie to its right:
 * swiping left reveals the menu, swiping right or a tap closes it. Swiping can be switched off.
 */
public class SwipeMenuLayout extends LinearLayout {

    private boolean swipeEnable = true;
    private final int touchSlop;
    /**
     * The x at ACTION_DOWN, against which the slop is measured; lastX is the previous move's x and
     * the base for each scroll step.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            // Switching off also closes an open menu at once.
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After LinearLayout's pass, the first child is measured again at exactly the row's width,
        // so the menu children sit beyond the right edge until scrolled in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * Returns 0 when there is only content, which pins scrolling at 0. Example: two buttons of 180
     * px give 360.
     */
    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the parent is told not to take the gesture, so a scrolling list
                // around the row cannot steal a sideways swipe.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the still-visible content while the menu is open closes the menu and is
                // consumed, so the child gets a cancel instead of a click. Example: width 1080 and
                // scrollX 360 close on taps with x < 720.
                if (!dragging && getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    scrollTo(0, 0);
                    return true;
                }
                break;
            default:
                break;
        }
        // Becomes true once dragging, which moves the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                // Moving the finger left raises scrollX by the distance since lastX: scrollX 40,
                // lastX 300 and x 270 give 70, clamped to 0..menuWidth().
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap on the content side closes the menu; otherwise it snaps to the nearer end.
                // With menuWidth 360, scrollX 200 opens it fully and scrollX 150 closes it. A
                // cancel never counts as a tap.
                boolean tapOnContent = ev.getActionMasked() == MotionEvent.ACTION_UP && !dragging
                        && ev.getX() < getWidth() - getScrollX();
                scrollTo(!tapOnContent && getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                dragging = false;
                return true;
            default:
                // Returning true for ACTION_DOWN keeps the gesture's later events coming here when
                // no child took it.
                return true;
        }
    }
}
