/*
 * Holds the row data for an XLinearLayout and builds each row on request. createRow inflates the
 * adapter's layout resource and gives it to the subclass's getView, which fills it and returns the
 * row to add. setData and notifyDataSetChanged ask the attached layout to rebuild all rows. The
 * adapter learns its layout only through attach, which XLinearLayout.setAdapter calls. Before
 * that, data changes draw nothing.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an {@link XLinearLayout} (a short list laid out in full, inside a scrolling page):
 * each row is inflated from the adapter's layout and filled by {@link #getView}; a change of the
 * rows ({@link #setData}, {@link #notifyDataSetChanged()}) lays the list out again.
 */
public abstract class XLinearLayoutAdapter<T> {

    protected final Context mContext;
    protected final int layoutId;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Set only through attach; it stays null while no layout uses this adapter.
     */
    private XLinearLayout host;

    public XLinearLayoutAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    /**
     * Fills row {@code position}: {@code convertView} is the row just inflated from the adapter's
     * layout; {@code isLast} says whether it is the last row shown. Returns the row to add.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent, boolean isLast);

    /** The rows shown (all of them unless a subclass shows fewer). */
    public int getCount() {
        return getDataSize();
    }

    public int getDataSize() {
        // A null list, possible when a subclass assigns dataList directly, counts as zero rows
        // instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        // Indexes the data list directly, so a position outside 0..size-1 throws from the list.
        return dataList.get(position);
    }

    public void setData(List<T> data) {
        // A null argument becomes a fresh empty list. A non-null list is kept by reference, so
        // later edits to it appear only after another notifyDataSetChanged.
        dataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // With no layout attached, the change is only recorded in dataList and shows when a layout
        // next calls setAdapter.
        if (host != null) {
            host.layoutRows();
        }
    }

    View createRow(int position, ViewGroup parent, boolean isLast) {
        // The parent is passed so the row gets its layout parameters, but attachToRoot is false
        // because XLinearLayout adds the returned row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return getView(position, row, parent, isLast);
    }

    void attach(XLinearLayout layout) {
        host = layout;
    }
}
