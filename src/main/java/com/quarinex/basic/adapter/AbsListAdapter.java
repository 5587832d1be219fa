/*
 * Keeps a list adapter's items in one list it owns and serves them to the list by position.
 * Subclasses turn the items into rows. Callers change the items through addItem, removeItem or the
 * list that getDataList returns.
 */
package com.quarinex.basic.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list/grid adapter over a list of items; rows are made by the subclass. */
public abstract class AbsListAdapter<T> extends BaseAdapter {
    /**
     * Created once and never replaced, so the list that getDataList returns always stays the
     * adapter's own.
     */
    private final List<T> dataList = new ArrayList<>();

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // The row count always matches this list, so changes made through getDataList show up on
        // the next redraw.
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null rather than throwing; for example, with 3 items
        // position 3 gives null, while a negative position still throws.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike removeItem, this does not call notifyDataSetChanged, so the caller redraws after
     * adding.
     */
    public void addItem(T item) {
        dataList.add(item);
    }

    /** Takes the item out and redraws. */
    public void removeItem(Object item) {
        dataList.remove(item);
        notifyDataSetChanged();
    }
}
