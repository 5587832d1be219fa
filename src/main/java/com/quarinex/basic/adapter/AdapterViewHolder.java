/*
 * Caches a list row's inflated view and its child views so that a recycled row is not looked up
 * again. get reuses the holder stored in a recycled row's tag or inflates a new row. The
 * constructor stores the holder in that tag, and findView then fetches each child once.
 */
package com.quarinex.basic.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A list row's views, kept on the row (made from the layout the first time). */
public class AdapterViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private AdapterViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing the holder in the row's tag is what lets get find it again when the list hands
        // this row back for reuse.
        convertView.setTag(this);
    }

    public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a holder is not reused, and a fresh row is inflated in
        // its place.
        if (convertView != null && convertView.getTag() instanceof AdapterViewHolder) {
            return (AdapterViewHolder) convertView.getTag();
        }
        // Inflated with the parent for layout params but not attached, since the list adds the row
        // itself.
        return new AdapterViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View findView(int id) {
        // The first call for an id does findViewById and caches the result, so later calls only
        // read the SparseArray.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space; the id must exist in the
        // row, or findView returns null.
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getConvertView() {
        return convertView;
    }
}
