/*
 * Adds to the load-more adapter a switch that can hide the footer row whatever the state, and
 * keeps the footer view it made so a list screen can watch it. showLoading turns the footer back
 * on, sets the loading state and redraws the whole list.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged list adapter whose footer row can be hidden (setFooterVisible) until the next page
 * starts loading (showLoading), for list screens that watch the footer to load more.
 */
public abstract class BaseRecyclerAdapter<T> extends KWRecyclerLoadMoreAdapter<T> {

    /**
     * True by default, so the footer follows the state until setFooterVisible(false).
     */
    private boolean footerVisible = true;
    private View footerView;

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    @Override
    public boolean needFooter() {
        return footerVisible;
    }

    public boolean isLoadMoreEnabled() {
        return needLoadMore();
    }

    /** True while the footer row is in the list. */
    public boolean hasFooterView() {
        // Counts any row beyond the headers and data as the footer: 1 header, 10 items and a count
        // of 12 gives true.
        return getItemCount() > getHeaderViewCount() + getDataSize();
    }

    public View getFooterView() {
        return footerView;
    }

    /** The next page is loading: the footer shows it. */
    public void showLoading() {
        footerVisible = true;
        setState(STATE_LOAD_MORE);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == TYPE_FOOTER) {
            // Replaced each time a footer holder is made, so it holds the latest one.
            footerView = holder.itemView;
        }
        return holder;
    }
}
