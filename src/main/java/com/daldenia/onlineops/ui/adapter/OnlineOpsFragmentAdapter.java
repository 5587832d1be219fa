/*
 * Gives every row of a tab list the one layout chosen at construction. Subclasses bind the data,
 * and the load-more base class supplies the rest.
 */
package com.daldenia.onlineops.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;

/** The rows of an online-ops tab: one layout, bound by the tab. */
public abstract class OnlineOpsFragmentAdapter<T> extends KWRecyclerLoadMoreAdapter<T> {

    private final int layoutId;

    public OnlineOpsFragmentAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored. The row is inflated against the parent for its layout params but
        // not attached, since the RecyclerView adds it itself.
        return new RecyclerViewHolder(context, layoutInflater.inflate(layoutId, viewGroup, false));
    }
}
