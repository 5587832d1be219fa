/*
 * Shows a list with a single row layout. getView inflates a row only when the list has none to
 * recycle and then always hands it to bindItemView with the item at that position. Items live in
 * the list given to the constructor, or in a new empty list when that is null.
 */
package com.quarinex.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter of one row layout: each row is inflated from it and filled by bindItemView. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int layoutId;
    private final List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.mContext = context;
        this.layoutId = layoutId;
        // The caller's list is kept as it is, so the caller's later changes to it show up once the
        // adapter is told to redraw.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public abstract void bindItemView(ViewGroup parent, View view, T model, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Goes straight to List.get, so a position outside the items throws instead of giving
        // null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // No holder is cached here: bindItemView receives the row's root view and must set
            // every field, because a recycled row still shows the previous item's values.
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        bindItemView(parent, view, getItem(position), position);
        return view;
    }
}
