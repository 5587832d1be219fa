/*
 * Holds one draggable child, the float button, and lets the user drag it within the layout's
 * bounds through a ViewDragHelper. A touch gesture goes to the drag helper only when its
 * ACTION_DOWN lands inside the first child; other touches follow normal FrameLayout handling. The
 * drag callback records the child's last position. onLayout then puts the child back at that
 * position after the normal layout pass, so a relayout does not return the button to where
 * FrameLayout would place it.
 */
package com.quarinex.template.v3.core.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

public class FloatButtonLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    /**
     * Set on each ACTION_DOWN in dispatchTouchEvent and read for the rest of that gesture by the
     * intercept and touch methods.
     */
    private boolean touchInChild;
    /**
     * Child position from the last drag; -1 for both means it was never dragged, and then the
     * FrameLayout placement is kept.
     */
    private int lastLeft = -1, lastTop = -1;

    public FloatButtonLayout(Context context) {
        this(context, null);
    }

    public FloatButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * Always true here; tryCaptureView checks it, so a subclass can override it to turn dragging
     * off.
     */
    public boolean isCanDrag(){
        return true;
    }

    private void initDragHelper() {
        setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A sensitivity of 2.0 halves the helper's touch slop, so a drag starts after a shorter
        // finger move.
        dragHelper =
                ViewDragHelper.create(
                        this,
                        2.0f,
                        new ViewDragHelper.Callback() {
                            public boolean captured = false;

                            @Override
                            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                                boolean canDrag = isCanDrag();
                                if (!canDrag) {
                                    return false;
                                }
                                // 因为只有一个子View所以只需要判断是内部View则允许拖动
                                View innerChild = getChildAt(0);
                                return !captured && innerChild != null && innerChild == child;
                            }

                            @Override
                            public int clampViewPositionHorizontal(
                                    @NonNull View child, int left, int dx) {
                                // The left padding is used for both margins. Example: width 1080,
                                // child 200, padding 24 clamps left to [24, 856]. A child wider
                                // than the space makes rightBound lower than leftBound, and the
                                // result is then always rightBound.
                                int paddingLeft = getPaddingLeft();
                                int leftBound = paddingLeft;
                                int rightBound = getWidth() - child.getWidth() - paddingLeft;
                                return Math.min(Math.max(left, leftBound), rightBound);
                            }

                            @Override
                            public int clampViewPositionVertical(
                                    @NonNull View child, int top, int dy) {
                                // Same clamping vertically, with the top padding as both margins.
                                int paddingTop = getPaddingTop();
                                int topBound = paddingTop;
                                int bottomBound = getHeight() - child.getHeight() - paddingTop;
                                return Math.min(Math.max(top, topBound), bottomBound);
                            }

                            @Override
                            public int getViewHorizontalDragRange(@NonNull View child) {
                                // ViewDragHelper only starts a drag on an axis whose range is
                                // above zero once the slop is crossed.
                                return getMeasuredWidth()
                                        - child.getMeasuredWidth()
                                        - getPaddingRight()
                                        - getPaddingLeft();
                            }

                            @Override
                            public int getViewVerticalDragRange(@NonNull View child) {
                                return getMeasuredHeight()
                                        - child.getMeasuredHeight()
                                        - getPaddingBottom()
                                        - getPaddingTop();
                            }

                            @Override
                            public void onViewPositionChanged(
                                    @NonNull View changedView,
                                    int left,
                                    int top,
                                    int dx,
                                    int dy) {
                                super.onViewPositionChanged(changedView, left, top, dx, dy);

                                // Recorded so that the next layout pass can restore this position.
                                lastLeft = changedView.getLeft();
                                lastTop = changedView.getTop();
                            }

                            @Override
                            public void onViewReleased(
                                    @NonNull View releasedChild, float xvel, float yvel) {
                                // Nothing settles or snaps on release, so the child stays where
                                // the finger let it go.
                                super.onViewReleased(releasedChild, xvel, yvel);

                            }
                        });
    }

    private void layoutFloatChild() {
        if (lastLeft == -1 && lastTop == -1) {
            return;
        }
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        child.layout(
                lastLeft,
                lastTop,
                lastLeft + child.getMeasuredWidth(),
                lastTop + child.getMeasuredHeight());
    }

    /**
     * Hit test in this layout's coordinates against the child's laid-out bounds, edges included;
     * translation is not taken into account.
     */
    private boolean isTouchInChild(MotionEvent event) {
        View innerChild = getChildAt(0);
        if (innerChild == null) {
            return false;
        }
        return event.getX() >= innerChild.getLeft()
                && event.getX() <= (innerChild.getLeft() + innerChild.getWidth())
                && event.getY() >= innerChild.getTop()
                && event.getY() <= (innerChild.getTop() + innerChild.getHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Decided once per gesture, before the down event reaches the intercept and touch methods.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchInChild = isTouchInChild(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 仅在内部子View被点击时才进行事件处理
        if (touchInChild) {
            // The helper intercepts only once a drag has started, so a tap without movement stays
            // with the child as a click.
            return dragHelper.shouldInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Must run after super.onLayout, which would otherwise leave the child where FrameLayout
        // places it.
        layoutFloatChild();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Covers gestures the child did not consume; returning true keeps the rest of the gesture
        // coming to this layout.
        if (touchInChild) {
            dragHelper.processTouchEvent(event);
            return true;
        }
        // Touches outside the child fall through, so content under this full-size layout can
        // receive them.
        return super.onTouchEvent(event);
    }
}
