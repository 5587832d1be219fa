/*
 * Coordinates a floating-view layer, sticky headers and anchor scrolling around a CMS
 * RecyclerView. The float and sticky managers exist from construction. The recycler view, float
 * container and AnchorManager are set only in onAttachedToRecyclerView, so anchor calls made
 * before attaching do nothing.
 */
package com.quarinex.template.v3.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.adapter.AppCmsAdapter;
import com.quarinex.template.v3.core.auchor.AnchorManager;
import com.quarinex.template.v3.core.floating.CmsFloatLayoutManager;
import com.quarinex.template.v3.core.sticky.StickyHeaderManager;

/**
 * cms的adapter将作为一个代理类
 * 逻辑粘性布局和浮窗布局都是这个代理类的功能逻辑
 */
public class CmsAdapterDelegate {
    private final CmsFloatLayoutManager floatLayoutManager;
    private final StickyHeaderManager stickyHeaderManager;
    private AnchorManager anchorManager;
    public FrameLayout floatContainer;
    public final AppCmsAdapter adapter;
    public RecyclerView recyclerView;
    public final Context context;
    public final ViewGroup container;

    /**
     * Extra gap in pixels kept above an anchored item, passed to AnchorManager.
     */
    public final int anchorOffset;

    public CmsAdapterDelegate(Context context, AppCmsAdapter adapter, ViewGroup container, int anchorOffset) {
        this.context = context;
        this.adapter = adapter;
        this.container = container;
        this.anchorOffset = anchorOffset;
        this.floatLayoutManager = new CmsFloatLayoutManager(this);
        this.stickyHeaderManager = new StickyHeaderManager(this);
    }

    private void addFloatContainer() {
        // Without a container, no float layer is added and floatContainer stays null.
        if (container != null) {
            floatContainer = new FrameLayout(context);
            floatContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(floatContainer);
        }
    }

    public void notifyDataSetChanged(CmsData data, boolean needNotifyFloatViews) {
        // The float manager is marked changed on every call; the flag gates only the sticky header
        // manager.
        floatLayoutManager.setDataChanged();
        if (needNotifyFloatViews) {
            stickyHeaderManager.setDataChanged();
        }
        if (anchorManager != null) {
            // Null data clears the anchor map, so later anchor clicks do nothing.
            anchorManager.setAnchors(data == null ? null : data.moduleIndexes);
        }
    }

    public void onAnchorClick(String id) {
        if (anchorManager != null) {
            anchorManager.onAnchorClick(id);
        }
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Both fields are assigned before the managers' attach hooks run, so those hooks can read
        // them.
        this.recyclerView = recyclerView;
        addFloatContainer();
        stickyHeaderManager.onAttachedToRecyclerView();
        floatLayoutManager.onAttachedToRecyclerView();
        // AnchorManager caches the recycler view's layout manager now, so one must be set before
        // attaching; its anchor updates go to the sticky header manager's listener.
        anchorManager = new AnchorManager(recyclerView, anchorOffset);
        anchorManager.setAnchorListener(stickyHeaderManager.getAnchorListener());
    }

    public void setRefreshFloatButton(boolean needRefreshFloatButton) {
        floatLayoutManager.setRefreshFloatButton(needRefreshFloatButton);
    }
}
