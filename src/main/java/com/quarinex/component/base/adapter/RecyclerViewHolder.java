/*
 * View holder that finds child views by id on demand and caches each one in a SparseArray keyed by
 * that id, so repeated binds skip findViewById. Holders wrap an existing item view or inflate a
 * layout for a parent.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> viewCache;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.viewCache = new SparseArray<>();
    }

    public static RecyclerViewHolder create(Context context, View itemView) {
        return new RecyclerViewHolder(context, itemView);
    }

    public static RecyclerViewHolder fromLayout(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, view);
    }

    public <T extends View> T getView(int viewId) {
        View v = viewCache.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            // A missing id stores null, which reads as a cache miss, so it is searched again on
            // every call.
            viewCache.put(viewId, v);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment.
        return (T) v;
    }

    public <T extends View> T getRootView() {
        return (T) itemView;
    }
}
