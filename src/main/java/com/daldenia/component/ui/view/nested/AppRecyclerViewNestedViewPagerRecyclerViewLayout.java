/*
 * Acts as a vertical nested-scrolling parent that shares scrolling between an outer RecyclerView
 * and an inner list held inside one of its items. onFinishInflate finds the outer list among this
 * layout's direct children and forwards its scroll-state changes to the registered child wrapper.
 * setChildRecyclerView registers the inner list and walks up to the outer list's item view that
 * holds it. Until that item view is known, nested scrolls are ignored. Once it is known,
 * onNestedPreScroll measures how far the item view still is from the outer list's top.
 * dispatchScroll then lets the outer list scroll until the item is pinned and hands further
 * scrolling to the inner list.
 */
package com.daldenia.component.ui.view.nested;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

public class AppRecyclerViewNestedViewPagerRecyclerViewLayout extends AppNestedScrollingParent2Layout {
    public AppRecyclerViewNestedViewPagerRecyclerViewLayout(Context context) {
        super(context);
    }

    public AppRecyclerViewNestedViewPagerRecyclerViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecyclerViewNestedViewPagerRecyclerViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Found once in onFinishInflate; pre-scrolls are redistributed only when this is the scroll
     * target.
     */
    private RecyclerView parentRecyclerView;


    private RecyclerView childRecyclerView;
    private AbsBBSRecyclerView<?, ?> childWrapper;
    /**
     * This is the outer list's item view that contains the inner list. It stays null until
     * setChildRecyclerView finds it, and while null, onNestedPreScroll does nothing.
     */
    private View childContainer;

    public static AbsBBSRecyclerView getChildWrapper(AppRecyclerViewNestedViewPagerRecyclerViewLayout layout) {
        return layout.childWrapper;
    }

    public static RecyclerView getChildRecyclerView(AppRecyclerViewNestedViewPagerRecyclerViewLayout layout) {
        return layout.childRecyclerView;
    }

    /**
     * Walks up from the fragment's root view through View parents until it reaches this layout
     * type. It returns null if the fragment has no view, if the walk ends at a non-View parent, or
     * if the root view itself is this layout.
     */
    public static AppRecyclerViewNestedViewPagerRecyclerViewLayout findLayout(Fragment lastItemFragment) {
        View p = lastItemFragment.getView();
        if (p != null) {
            View originParent = p;
            while (p != null && !(p instanceof AppRecyclerViewNestedViewPagerRecyclerViewLayout) && ((p.getParent() instanceof View))) {
                p = (View) p.getParent();
            }

            if (p != originParent && p instanceof AppRecyclerViewNestedViewPagerRecyclerViewLayout) {
                return (AppRecyclerViewNestedViewPagerRecyclerViewLayout) p;
            }
        }
        return null;
    }

    /**
     * Returns the first direct child that is a RecyclerView, and only while parentRecyclerView is
     * still unset.
     */
    private RecyclerView findParentRecyclerView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.getChildAt(i);
            if (childAt instanceof RecyclerView && parentRecyclerView == null) {
                return (RecyclerView) childAt;
            }
        }
        return null;
    }

    private void handleUnusedScroll(int remain, int dy, int[] consumed) {
    }

    // 根据子列表容器距顶部的剩余距离，在父、子列表间分配滚动
    private void dispatchScroll(int remain, int dy, int[] consumed) {
        // A nonzero remain means the container has not yet reached the outer list's top.
        if (remain != 0) {
            if (dy > 0) {
                // If remain is 30 and dy is 50, the outer list scrolls 30 to pin the container and
                // the inner list takes the other 20, with all 50 reported consumed. If dy is
                // smaller than remain, nothing is consumed and the outer list scrolls normally.
                if (remain <= dy) {
                    consumed[1] = dy;
                    parentRecyclerView.scrollBy(0, remain);
                    childRecyclerView.scrollBy(0, dy - remain);
                }
            } else {
                // When scrolling down with the outer list already at its top, any fling is
                // stopped.
                if (!parentRecyclerView.canScrollVertically(-1)) {
                    parentRecyclerView.stopScroll();
                }
            }
        } else {
            if (dy > 0) {
                //手点向上滚动
                if (childRecyclerView.canScrollVertically(1)) {
                    childRecyclerView.scrollBy(0, dy);
                    consumed[1] = dy;
                } else {
                    parentRecyclerView.stopScroll();
                }
            } else {
                //手点向下滚动
                int totalVerticalOffset = childRecyclerView.computeVerticalScrollOffset();
                // If the inner list's offset is 100 and dy is -40, the inner list scrolls -40. If
                // its offset is 25, it scrolls only -25 and consumes 25, leaving 15 of the delta
                // for the outer list.
                if (totalVerticalOffset > Math.abs(dy)) {
                    childRecyclerView.scrollBy(0, dy);
                    consumed[1] = dy;
                } else {
                    consumed[1] = -totalVerticalOffset;
                    childRecyclerView.scrollBy(0, consumed[1]);
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        parentRecyclerView = findParentRecyclerView(this);
        if (parentRecyclerView != null) {
            // Keeps the inner list's wrapper informed of the outer list's scroll state, and skips
            // this when no child is registered.
            parentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (getChildWrapper(AppRecyclerViewNestedViewPagerRecyclerViewLayout.this) != null) {
                        getChildWrapper(AppRecyclerViewNestedViewPagerRecyclerViewLayout.this).onParentScrollStateChanged(getChildRecyclerView(AppRecyclerViewNestedViewPagerRecyclerViewLayout.this));
                    }

                }

            });
        }
    }


    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts only a purely vertical nested scroll, whether from touch or fling.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        if (childContainer == null) {
            return;
        }
        // This is the container's top within the outer list minus its top margin, so it becomes 0
        // once the container is pinned to the top.
        int remainY = childContainer.getTop() - ((ViewGroup.MarginLayoutParams) childContainer.getLayoutParams()).topMargin;
        // Nested scrolls started by the inner list itself pass through here unconsumed.
        if (target == parentRecyclerView) {
            dispatchScroll(remainY, dy, consumed);
        }

    }

    public void setChildRecyclerView(AbsBBSRecyclerView<?, ?> childWrapper, RecyclerView childRecyclerView) {
        // Passing a null list clears the child references but leaves any earlier childContainer as
        // it was.
        this.childWrapper = childWrapper;
        this.childRecyclerView = childRecyclerView;
        if (this.childRecyclerView != null) {
            // 向上查找子列表在父 RecyclerView 中的直接子项
            String classStr = RecyclerView.class.getName();
            ViewParent target = childRecyclerView;
            // The class names must match exactly, so a subclass of RecyclerView does not count as
            // the outer list.
            while (!TextUtils.equals(target.getParent().getClass().getName(), classStr)) {
                target = target.getParent();
            }
            // If the inner list is itself a direct item of the outer list, childContainer is left
            // unchanged.
            if (target != childRecyclerView) {
                childContainer = (View) target;
            }
        }


    }

}
