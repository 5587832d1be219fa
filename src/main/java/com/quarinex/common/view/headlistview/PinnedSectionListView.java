/*
 * Draws a copy of the current section's header row over the top of the list after the list's own
 * rows are drawn, so the header stays visible while its rows scroll under it. dispatchDraw walks
 * back from the first visible position to the nearest row whose view type the adapter marks as
 * pinned. It builds and lays out that row's view once per section, then shifts it up by as much as
 * the next header row has moved into it. The cached view and its position are dropped whenever the
 * adapter is replaced or reports new data, so the next draw builds a fresh one.
 */
package com.quarinex.common.view.headlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section header rows stay pinned at the top while their section scrolls under them;
 * the next header pushes the pinned one up. The adapter tells which row types are headers.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of some view types are section headers. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Made by the adapter with no convertView and never added as a child: it is only measured,
     * laid out and drawn here.
     */
    private View pinned;
    /**
     * Adapter position pinned was built for; -1 means nothing is cached.
     */
    private int pinnedPosition = -1;

    /**
     * Both callbacks drop the cache, because the header at pinnedPosition may now hold other
     * content.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinned = null;
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinned = null;
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False for an adapter that does not implement PinnedSectionListAdapter, so a plain adapter
     * never gets a pinned header.
     */
    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rows are drawn first so that the header paints over them.
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        // first can reach past getCount when the data shrank before the next layout pass.
        if (adapter == null || getChildCount() == 0 || first >= adapter.getCount()) {
            return;
        }
        int section = first;
        // Walks back to the nearest header: with first 7 and headers at 0 and 5, section ends at
        // 5.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // Nothing is drawn when no header is at or above the first row, or when the first row is
        // itself the header and still fully in view.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
            return;
        }
        if (section != pinnedPosition || pinned == null) {
            pinned = adapter.getView(section, null, this);
            // Exactly the list's width, with an unspecified height, so the header takes its
            // natural height.
            pinned.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
            pinnedPosition = section;
        }
        int offset = 0;
        // offset stays 0 unless a later header row's top lies within the pinned height. With a
        // height of 40 and the next header's top at 25, offset is -15 and the copy is drawn 15 px
        // higher.
        for (int i = 1; i < getChildCount() && first + i < adapter.getCount(); i++) {
            View next = getChildAt(i);
            // Rows come top-down, so once one row starts below the header's bottom, no later row
            // can touch it.
            if (next.getTop() > pinned.getHeight()) {
                break;
            }
            if (isPinned(adapter, first + i)) {
                offset = next.getTop() - pinned.getHeight();
                break;
            }
        }
        // save and restore keep the translation from reaching anything drawn later on this canvas.
        canvas.save();
        canvas.translate(0, offset);
        pinned.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unhooks the old adapter so that its later changes no longer clear this list's cache.
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        pinned = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }
}
