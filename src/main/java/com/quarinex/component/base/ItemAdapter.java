/*
 * Holds a RecyclerView adapter's rows in one list, which setItems replaces and addItems extends,
 * each followed by a full notifyDataSetChanged. Subclasses make and bind the row views; this class
 * only wires row clicks and long presses. It does so each time a row's view is attached, so a
 * listener set after the rows exist still reaches them when they are attached again. footerShown
 * is only stored here.
 */
package com.quarinex.component.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one kind; pages are set or appended. A row click or long press goes
 * to the listener set for it (rows keep their own click handling while none is set).
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItems returns this list itself, so changes made through it reach the adapter without any
     * notify call.
     */
    protected final List<T> items = new ArrayList<>();

    /** Whether the list wants its "more" footer (a subclass that draws one reads it). */
    protected boolean footerShown;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void showFooterView(boolean show) {
        footerShown = show;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Handlers are installed only while a listener is set, so a row's own click handling stays
        // until then; once one is set, each attach replaces it.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The field is read again at click time, so clearing the listener later makes the
                // installed handler do nothing.
                OnItemClickListener listener = onItemClickListener;
                if (listener != null) {
                    // The position is read at click time and may be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed; it is passed on as is.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                OnItemLongClickListener listener = onItemLongClickListener;
                // Returns false when no listener is set, so the long press is not consumed.
                return listener != null && listener.onItemLongClick(v, holder.getAdapterPosition());
            });
        }
    }

    public void setItems(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // ArrayList throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
