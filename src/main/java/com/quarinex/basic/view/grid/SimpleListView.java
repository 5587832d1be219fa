/*
 * Lays out one row per adapter item in a vertical LinearLayout and sends a tap on a row to the
 * item listener with the item, the row view and the position.
 */
package com.quarinex.basic.view.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that does not scroll: every row of its adapter stands in a vertical line, so it can sit
 * inside a row of another list.
 */
public class SimpleListView extends LinearLayout {

    /** A tap on a row: the adapter's item, the row view and its position. */
    public interface OnItemClickListener {
        void onItemClick(Object result, View view, int position);
    }

    private ListAdapter adapter;
    private OnItemClickListener listener;

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Rows are built only here, each from a fresh getView call; a later change in the
        // adapter's data shows only after setAdapter is called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View row = adapter.getView(i, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the item are read at tap time, so the listener may be set
                    // before or after the adapter.
                    if (listener != null) {
                        listener.onItemClick(SimpleListView.this.adapter.getItem(position), row, position);
                    }
                }
            });
            addView(row);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
