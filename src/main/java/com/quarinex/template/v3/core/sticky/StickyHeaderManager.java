/*
 * Creates one StickyHeaderLayout inside the delegate's float container when attached, but only if
 * the delegate's adapter reports sticky items. It then connects that layout to the delegate's
 * RecyclerView with the delegate's anchor offset. Data changes are passed to the layout so it
 * drops its cached headers. getAnchorListener returns the layout, which is null until it has been
 * created.
 */
package com.quarinex.template.v3.core.sticky;

import android.view.ViewGroup;

import com.quarinex.template.v3.core.CmsAdapterDelegate;
import com.quarinex.template.v3.core.auchor.IAnchorListener;

public class StickyHeaderManager {

    private final CmsAdapterDelegate delegate;
    private StickyHeaderLayout stickyLayout;

    public StickyHeaderManager(CmsAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    private void ensureStickyLayout() {
        // A second call does nothing once the layout exists, so repeated attaches add only one
        // layout.
        if (stickyLayout != null || !delegate.adapter.isHasStickyItem()) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        stickyLayout = new StickyHeaderLayout(delegate.context);
        delegate.floatContainer.addView(stickyLayout, layoutParams);
        stickyLayout.setRecyclerView(delegate.recyclerView, delegate.anchorOffset);
    }

    public IAnchorListener getAnchorListener() {
        return stickyLayout;
    }

    public void onAttachedToRecyclerView() {
        ensureStickyLayout();
    }

    public void setDataChanged() {
        // Does nothing when ensureStickyLayout did not create the layout, e.g. when there are no sticky
        // items.
        if (stickyLayout != null) {
            stickyLayout.onDataChanged();
        }
    }
}
