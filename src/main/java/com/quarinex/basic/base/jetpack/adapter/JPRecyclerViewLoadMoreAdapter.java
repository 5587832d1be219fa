/*
 * Adapts the load-more RecyclerView adapter to DataBinding. onCreateRealViewHolder inflates each
 * row through DataBindingUtil, using the layout that getLayoutResId picks, and wraps the row's
 * root view in a RecyclerViewHolder. onBindRealViewHolder later reads that binding back from the
 * item view and passes it to the subclass's bindItem.
 */
package com.quarinex.basic.base.jetpack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;

public abstract class JPRecyclerViewLoadMoreAdapter<T> extends KWRecyclerLoadMoreAdapter<T> {

    public JPRecyclerViewLoadMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Gives null for an item view that was not inflated through DataBinding, so such a row is
        // skipped and bindItem is never called for it.
        ViewDataBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        if (binding != null) {
            bindItem(binding, position);
            // Applies the new values at once instead of on the next frame, so the row is measured
            // with the current data.
            binding.executePendingBindings();
        }
    }

    public abstract void bindItem(ViewDataBinding binding, int position);

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(viewType), viewGroup, false);
        return new RecyclerViewHolder(context, dataBinding.getRoot());
    }

    @LayoutRes
    public int getLayoutResId(int viewType) {
        // The view type is used directly as the layout resource id, so subclasses must either
        // return layout ids as view types or override this.
        return viewType;
    }
}
