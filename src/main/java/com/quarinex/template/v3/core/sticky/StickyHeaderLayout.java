/*
 * Overlays a pinned copy of the nearest sticky item on a RecyclerView that has a
 * LinearLayoutManager and an adapter implementing CmsStickyHeaderAdapter. setRecyclerView stores
 * that adapter, the layout manager and a top offset, creates the position-ordered holder map and
 * registers a scroll listener. On each scroll event, the listener finds the item under the offset
 * line and walks up to the nearest sticky position. It then creates or rebinds a holder for that
 * position, pushes the holder up when the next sticky item reaches its bottom, and shows only that
 * holder. Holders stay cached by position until onDataChanged clears them and removes the child
 * views.
 */
package com.quarinex.template.v3.core.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.v3.core.auchor.IAnchorListener;
import com.quarinex.template.v3.core.auchor.IStickyAnchorListener;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class StickyHeaderLayout extends FrameLayout implements IStickyAnchorListener {

    /**
     * Natural integer order, so the TreeMap iterates holders from the lowest position up;
     * updateVisibility relies on its first key being the smallest.
     */
    public static class MapComparator implements Comparator<Integer> {
        private MapComparator() {}

        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    }

    /**
     * Created by setRecyclerView only when the adapter implements CmsStickyHeaderAdapter.
     */
    private Map<Integer, RecyclerView.ViewHolder> stickyViews;
    private CmsStickyHeaderAdapter adapter;
    private int currentStickyPosition = RecyclerView.NO_POSITION;
    private LinearLayoutManager layoutManager;
    private final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (layoutManager == null || adapter == null) {
                        return;
                    }

                    // 默认用屏顶的item作为sticky锚点
                    int topItem = layoutManager.findFirstVisibleItemPosition();
                    // 默认以置顶item作为参照
                    int referencePosition = topItem;
                    int topOffset = StickyHeaderLayout.this.topOffset;

                    // 用屏顶偏移做参照系，获取偏移后被完全显示的item就是sticky位置用以锚点和吸顶
                    // 假设零高度锚点θ，将θ作为topItem同级参照系可以屏蔽偏移item处样式跳动
                    View referenceItem = recyclerView.findChildViewUnder(0, topOffset + 0.01f);
                    // The probe sits 0.01px below the offset line at x=0, so an item whose top is
                    // exactly on the offset counts as the reference; with no child there, the
                    // first visible position is kept.
                    if (referenceItem != null) {
                        referencePosition = recyclerView.getChildLayoutPosition(referenceItem);
                    }

                    // 基于偏移置顶item，为其寻找粘性锚点
                    int stickyPosition = findStickyPositionAtOrBefore(referencePosition);
                    // 1.可能没获取到，让用户自行处理
                    // 2.已经获取到就不用再处理了
                    if (stickyPosition >= 0 && currentStickyPosition != stickyPosition) {
                        // Only a change of sticky position creates or rebinds a holder; scrolling
                        // within the same section skips this block.
                        currentStickyPosition = stickyPosition;

                        // 生成外部自定义的置顶样式
                        RecyclerView.ViewHolder stickyView =
                                stickyViews.get(currentStickyPosition);
                        // A holder is created only the first time a position becomes sticky; later
                        // returns to that position rebind the cached one.
                        if (stickyView == null) {
                            stickyView =
                                    adapter.onCreateStickyViewHolder(
                                            StickyHeaderLayout.this,
                                            adapter.getItemViewType(currentStickyPosition));
                            FrameLayout.LayoutParams params =
                                    new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT);
                            // 为了兼容零高度锚点所做的偏移
                            params.topMargin = topOffset;
                            addView(stickyView.itemView, params);
                        }
                        // 绑定外部自定义的置顶样式
                        adapter.onBindStickyViewHolder(stickyView, currentStickyPosition);
                        // The map gains one entry for each distinct sticky position reached, and
                        // keeps it until onDataChanged.
                        stickyViews.put(currentStickyPosition, stickyView);
                    }

                    // 获取外部自定义的当前浮窗
                    RecyclerView.ViewHolder sticky = stickyViews.get(currentStickyPosition);
                    // No holder exists yet when no sticky position has been found, for example
                    // above the first sticky item.
                    if (sticky == null) {
                        return;
                    }

                    // 判断相邻两个被完全显示的item的间隔情况，挤推浮窗
                    if (referencePosition >= currentStickyPosition
                            && currentStickyPosition != RecyclerView.NO_POSITION) {
                        // 基于浮窗的高度，去看看有没有人进入边界，如果进了则要开始处理上下两个
                        View pushView = recyclerView.findChildViewUnder(
                                        sticky.itemView.getWidth() / 2, sticky.itemView.getHeight() + topOffset + 0.01f);
                        if (pushView == null) {
                            return;
                        }

                        // 特殊判定，如果该item同级于浮窗且该item的Y大于偏移，才去挤推
                        float realStickyTop =
                                pushView.getTop()
                                        > topOffset
                                        && isStickyItemView(recyclerView, pushView)
                                        ? pushView.getTop() - sticky.itemView.getMeasuredHeight()
                                        : topOffset;
                        // Example: offset 0, header height 120 and the next sticky item's top at
                        // 80 give realStickyTop -40 and translationY -40, so the header slides up
                        // as that item rises. A non-sticky item there, or one at or above the
                        // offset, resets the translation to 0.
                        sticky.itemView.setTranslationY(realStickyTop - topOffset);
                    }

                    // 清空锚点重置
                    if (stickyPosition == RecyclerView.NO_POSITION) {
                        // Reached only when the walk found no sticky position but an older holder
                        // is still current; updateVisibility then hides every holder.
                        currentStickyPosition = RecyclerView.NO_POSITION;
                    }

                    // 同步子View显隐状态，始终只有一个显示
                    updateVisibility(referencePosition, currentStickyPosition);
                }
            };

    private RecyclerView recyclerView;
    private int topOffset;

    public StickyHeaderLayout(@NonNull Context context) {
        super(context);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param position 始于zero，始于referencePosition
     * @return 从position的item开始向上找粘性锚点，结果可能是-1
     */
    private int findStickyPositionAtOrBefore(int position) {
        // A reference of NO_POSITION skips the loop and returns NO_POSITION at once; otherwise the
        // cost grows with the distance to the previous sticky item.
        for (int index = position; index >= 0; index--) {
            if (adapter.isStickyItem(index)) {
                return index;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 是否为吸顶后的同级View
     */
    private boolean isStickyItemView(RecyclerView recyclerView, View itemView) {
        int index = recyclerView.getChildLayoutPosition(itemView);
        boolean isSibling = adapter.isStickyItem(index);
        return isSibling;
    }

    /**
     * Shows only the holder for stickyPosition, then may hide the lowest-position holder again.
     * Example: holders at 0 and 7, sticky 0, and reference 0 whose view top is 0 leave the holder
     * at 0 hidden, because the real item already sits at the top.
     */
    private void updateVisibility(int referencePosition, int stickyPosition) {
        if (stickyViews == null || stickyViews.size() == 0) {
            return;
        }
        int topPosition = -1;
        // 根据外部的stickyPosition，比较出要显示那个已绑定好数据的stickyView
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : stickyViews.entrySet()) {
            Integer key = entry.getKey();
            RecyclerView.ViewHolder view = entry.getValue();
            if (stickyPosition == RecyclerView.NO_POSITION) {
                view.itemView.setVisibility(GONE);
            } else if (key == stickyPosition) {
                view.itemView.setVisibility(VISIBLE);
            } else {
                view.itemView.setVisibility(GONE);
            }
            // Set on the first entry only, which is the lowest cached position.
            if (topPosition == -1) {
                topPosition = key;
            }
        }

        // 根据权重最高的项目，去判断需要是否要显示，避免在未越过第一个sticky前，就去显示
        RecyclerView.ViewHolder view = stickyViews.get(topPosition);
        if (view == null) {
            return;
        }
        View topView = view.itemView;
        if (referencePosition < topPosition) {
            topView.setVisibility(GONE);
        } else if (topPosition == 0) {
            // 考虑只配置一个sticky，那么在referencePosition小于它index时，它还是会显示。
            // 因此还要增加它在屏幕中的是否居顶来决定是否显示
            View referenceView = layoutManager.findViewByPosition(referencePosition);
            if (referenceView != null && referenceView.getTop() == 0) {
                topView.setVisibility(GONE);
            }
        }
    }

    @Override
    public int getCurrentStickyHeight() {
        // Returns the measured height of the first visible holder, in position order, whose view
        // implements IAnchorListener; returns 0 when there is no such holder.
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : stickyViews.entrySet()) {
            RecyclerView.ViewHolder viewHolder = entry.getValue();
            if (viewHolder.itemView.getVisibility() == VISIBLE
                    && (viewHolder.itemView instanceof IAnchorListener)) {
                return viewHolder.itemView.getMeasuredHeight();
            }
        }
        return 0;
    }

    public Map<Integer, RecyclerView.ViewHolder> getStickyMap() {
        return stickyViews;
    }

    /**
     * The same listener object is removed and added back. Cached holders, the current position and
     * all child views are dropped, so the next scroll event rebuilds them from the new data.
     */
    public void onDataChanged() {
        // 移除现有的
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        stickyViews.clear();
        currentStickyPosition = RecyclerView.NO_POSITION;
        removeAllViews();
        // 初始化新的
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public String getCurrentAnchor() {
        // Always null; this layout keeps no anchor of its own.
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : stickyViews.entrySet()) {
            RecyclerView.ViewHolder viewHolder = entry.getValue();
            if (viewHolder.itemView.getVisibility() == VISIBLE
                    && (viewHolder.itemView instanceof IAnchorListener)) {
                ((IAnchorListener) viewHolder.itemView).setCurrentAnchor(anchor);
            }
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        int topOffset = 0;
        setRecyclerView(recyclerView, topOffset);
    }

    /**
     * The adapter and a LinearLayoutManager must already be set on the RecyclerView, since both
     * are read only here. With another adapter the view is stored, but no listener, adapter or map
     * is set up.
     */
    public void setRecyclerView(RecyclerView recyclerView, int topOffset) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        if (!(recyclerView.getAdapter() instanceof CmsStickyHeaderAdapter)) {
            return;
        }
        this.topOffset = topOffset;
        adapter = (CmsStickyHeaderAdapter) recyclerView.getAdapter();
        recyclerView.addOnScrollListener(scrollListener);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        stickyViews = new TreeMap<>(new MapComparator());
    }
}
