/*
 * Makes a horizontal row whose first child fills the row and whose last child sits just past the
 * right edge; dragging scrolls the content sideways between 0 and that child's width.
 * onInterceptTouchEvent takes the gesture from the children once a drag is clearly horizontal.
 * onTouchEvent follows the finger and snaps open or shut on release. open, close and setEnable set
 * the scroll at once, without animation.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list row that slides left to show its delete button (the row's last child, placed right of
 * the content). reset or close slides it back.
 */
public class DelView extends LinearLayout {

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean enable = true;
    private final int touchSlop;

    public DelView(Context context) {
        this(context, null);
    }

    public DelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content takes the row's full width; the delete button lies beyond it.
        if (getChildCount() > 1) {
            View content = getChildAt(0);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Runs after LinearLayout's own pass, so the content gets exactly the row's width and
            // height whatever its layout params say; the other children keep their first
            // measurement.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed side by side from x 0, ignoring padding, so with two or more
            // children the last one starts at the row's right edge and shows only when scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), b - t);
            left += child.getMeasuredWidth();
        }
    }

    private int menuWidth() {
        // With a single child this is 0, so the row can never scroll open.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement must pass the system touch slop and exceed the vertical
                // movement; vertical drags stay with the parent list and short taps with the
                // children.
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // After an intercept, downX still holds the down position, so the first move
                // scrolls by the whole distance so far. After that, moving the finger 10 px left
                // raises the scroll by 10, clamped to 0..menuWidth.
                int scroll = (int) (getScrollX() + downX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the button's width: with a 120 px button, releasing at 70 opens
                // fully to 120, and at 60 or less it closes.
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void open() {
        scrollTo(menuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public void reset() {
        close();
    }

    public boolean isOpen() {
        // Also true while a drag is in progress or the row is partly open.
        return getScrollX() > 0;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            close();
        }
    }
}
