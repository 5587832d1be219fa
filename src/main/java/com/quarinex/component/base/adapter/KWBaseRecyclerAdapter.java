/*
 * Keeps an adapter's list of items and pairs each edit of that list with a RecyclerView change
 * notification, while subclasses still create and bind the view holders. Single-item inserts
 * report an exact position shifted by getHeaderViewCount. Other edits refresh the whole data set
 * when they notify at all. Every method tolerates a null list, which setData can install.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemListListener;

import java.util.ArrayList;
import java.util.List;

public abstract class KWBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListListener {

    /**
     * Context, inflater and resources are captured once in the constructor for subclasses to reuse
     * when building and binding rows.
     */
    public Context context;
    public LayoutInflater layoutInflater;
    public Resources resources;
    public ArrayList<T> items = new ArrayList<>();

    public KWBaseRecyclerAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
    }

    public void addData(T data) {
        // Size is read before the add so it equals the new item's index; with 3 items and no
        // header, position 3 is notified.
        int prePos = getDataSize();
        if (items != null) {
            items.add(data);
        }
        notifyItemInserted(prePos + getHeaderViewCount());
    }

    public void addData(int position, T data) {
        if (items != null) {
            items.add(position, data);
        }
        notifyItemInserted(position + getHeaderViewCount());
    }

    public void addData(List<T> data) {
        addData(data, true);
    }

    public void addData(List<T> data, boolean notifyChange) {
        // A negative position means append at the end instead of inserting at an index.
        addData(-1, data, notifyChange);
    }

    public void addData(int position, List<T> data, boolean notifyChange) {
        if (data == null) {
            return;
        }
        try {
            int size = data.size();
            if (items != null) {
                if (position >= 0) {
                    items.addAll(position, data);
                    if (notifyChange) {
                        notifyDataSetChanged();
                    }
                } else {
                    items.addAll(data);
                    if (notifyChange) {
                        notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            // Failures such as an out-of-range insert position are printed and swallowed, and no
            // notification is sent.
            e.printStackTrace();
        }
    }

    public void removeData(T data) {
        if (items != null) {
            items.remove(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notifyChange) {
        if (items != null) {
            items.clear();
        }
        if (notifyChange) {
            notifyDataSetChanged();
        }
    }

    public void setData(ArrayList<T> data) {
        // Keeps the caller's list itself, not a copy, so later edits through either reference show
        // up in the adapter; null reads as empty.
        this.items = data;
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        if (items == null) {
            // Lazily replaces a null list so callers get a live, non-null list to edit.
            items = new ArrayList<>();
        }
        return items;
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * Zero here, and within this class only the single-item addData notifications add it to their
     * positions.
     */
    public int getHeaderViewCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id, so ids shift whenever items are inserted or
        // removed ahead of a row.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
