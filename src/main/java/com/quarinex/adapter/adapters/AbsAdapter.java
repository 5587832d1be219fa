/*
 * Keeps the rows in one list owned by the adapter and reports each change to RecyclerView.
 * Replacing the rows notifies a full refresh, appending notifies the inserted range, and removing
 * notifies one position.
 */
package com.quarinex.adapter.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of rows: subclasses make and bind the row views; the list is
 * {@link #getDataList()} (the paged list screens put each page into it), replaced by
 * {@link #setNewList(List)}.
 */
public abstract class AbsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> dataList = new ArrayList<>();

    public AbsAdapter() {
    }

    /**
     * Returns the live list, not a copy; changing it directly shows nothing on screen until the
     * caller notifies the adapter.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        // An out-of-range position, such as -1 (NO_POSITION), gives null instead of throwing.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Shows {@code list} in place of the rows. */
    public void setNewList(List<T> list) {
        dataList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds {@code list} after the rows. */
    public void addList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // With 10 rows and 5 added, rows 10 to 14 are reported as inserted.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void remove(T item) {
        // Only the first row equal to item is removed, and nothing happens when there is none.
        int index = dataList.indexOf(item);
        if (index >= 0) {
            dataList.remove(index);
            notifyItemRemoved(index);
        }
    }
}
