/*
 * Scrolls a RecyclerView to an anchor's item and keeps the current anchor in sync during
 * scrolling. setAnchors supplies the map from anchor id to adapter position. onAnchorClick jumps
 * to that position, then shifts the list down by the offset plus any sticky header height. As a
 * scroll listener, it probes just below that same band to find the showing anchor.
 */
package com.quarinex.template.v3.core.auchor;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 定位锚点管理类
 * 1 上层界面点击某个锚点的时候，通知到AnchorManager
 * 2 AnchorManager获取锚点对应的位置
 * 3 如果需要偏移处理则需要进行偏移，当有粘性粘性头部的时候，需要修正粘性头部的偏移值
 */
public class AnchorManager extends RecyclerView.OnScrollListener {
    //锚点
    private HashMap<String, Integer> anchors;

    //锚点监听器，用来更新锚点的title
    private IAnchorListener anchorListener;

    //scroll the rv
    private RecyclerView recyclerView;

    //模块之间的间隔, 即锚点定位的时候需要显示的偏移位置
    private int offset;

    /**
     * Captured once in the constructor; a layout manager set on the recycler view later is not
     * seen.
     */
    private RecyclerView.LayoutManager layoutManager;

    public AnchorManager(RecyclerView recycler, int offset) {
        this.recyclerView = recycler;
        recycler.addOnScrollListener(this);
        layoutManager = this.recyclerView.getLayoutManager();
        this.offset = offset;
    }

    public void onAnchorClick(String id) {
        if (recyclerView == null || anchors == null || TextUtils.isEmpty(id)) {
            return;
        }
        Integer position = anchors.get(id);
        if (position == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            layoutManager.scrollToPosition(position);
        }
        int height = 0;
        if (anchorListener instanceof IStickyAnchorListener) {
            height = ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight();
        }
        final int scrollOffset = offset + height;
        // Posted 10 ms later so the layout requested by the jump happens before scrollBy.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves content down by one pixel less than the band. With offset 20 and sticky
                // height 40 it scrolls by -59, so the item's top sits at 59 and the onScrolled
                // probe at 60.01 falls inside it.
                recyclerView.scrollBy(0, -scrollOffset + 1);
            }
        }, 10);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Anchor tracking runs only with a LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            int height = 0;
            if (anchorListener instanceof IStickyAnchorListener) {
                height = ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight();
            }
            // Probes just below the sticky header plus offset, the same line an anchor click
            // aligns items to.
            View itemView = recyclerView.findChildViewUnder(0, height + offset + 0.01f);
            if (itemView == null) {
                return;
            }
            String anchor = null;
            // Only item views implementing IAnchorListener report an anchor; other views, or an
            // empty anchor, leave the current anchor unchanged.
            if (itemView instanceof IAnchorListener) {
                anchor = ((IAnchorListener) itemView).getCurrentAnchor();
            }
            if (TextUtils.isEmpty(anchor)) {
                return;
            }
            //recycler view item当前锚点
            ((IAnchorListener) itemView).setCurrentAnchor(anchor);
            //锚点view当前锚点
            if (anchorListener != null) {
                anchorListener.setCurrentAnchor(anchor);
            }
        }
    }

    public void setAnchorListener(IAnchorListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    public void setAnchors(HashMap<String, Integer> anchors) {
        this.anchors = anchors;
    }
}
