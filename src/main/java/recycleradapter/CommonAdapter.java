/*
 * Keeps the full item list and a separate list of the rows on screen. Every edit changes the full
 * list, then refresh either shows it whole or has the AdapterFilter rerun the last filter text,
 * which calls back showItems with the rows it keeps. Binding reads only the shown rows, so
 * positions passed to listeners count shown rows, while the edit methods count positions in the
 * full list.
 */
package recycleradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recyclerfilter.AdapterFilter;
import recyclerholder.CommonViewHolder;
import recyclerlistener.OnItemClickListener;
import recyclerlistener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout: each row is inflated from {@code layoutId} and filled by
 * {@link #bindItem}. Items are added, removed and replaced by their position in the whole list;
 * with a filter set, the rows shown are the items it keeps for the last filter text.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder<T>> {

    private final int layoutId;
    private final List<T> items;
    /**
     * Either the items list itself or the list last passed to showItems.
     */
    private List<T> shown;
    private AdapterFilter<T> filter;
    /**
     * Kept so that every later edit reapplies the same filter text.
     */
    private CharSequence constraint;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public CommonAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        // The caller's list is kept, not copied, so edits made to it from outside change the
        // adapter's data without any notify.
        this.items = items == null ? new ArrayList<T>() : items;
        this.shown = this.items;
    }

    public abstract void bindItem(CommonViewHolder<T> vh, T item);

    @Override
    public CommonViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder<T> holder, final int position) {
        // The position indexes the shown rows; with a filter on, it can differ from the item's
        // index in getAllItems.
        final T item = shown.get(position);
        bindItem(holder, item);
        // Setting null when there is no listener clears a listener left on a recycled row view;
        // the item and position are captured at bind time.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, CommonAdapter.this, item, position);
            }
        });
        holder.itemView.setOnLongClickListener(onItemLongClickListener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClickListener.onItemLongClick(v, CommonAdapter.this, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public CommonAdapter<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public CommonAdapter<T> setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
        return this;
    }

    /**
     * Setting a filter doesn't refresh; the rows change at the next filter call or edit. The
     * filter must be built on this adapter, because refresh relies on it calling showItems here.
     */
    public CommonAdapter<T> setFilter(AdapterFilter<T> filter) {
        this.filter = filter;
        return this;
    }

    /** Shows the items the filter keeps for {@code constraint}; all of them without a filter. */
    public void filter(CharSequence constraint) {
        this.constraint = constraint;
        refresh();
    }

    public void addItem(int position, T item) {
        items.add(position, item);
        refresh();
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        refresh();
    }

    /** Removes the item at {@code position}; a position with no item removes nothing. */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            refresh();
        }
    }

    /**
     * A position outside the full list throws, as List.set does.
     */
    public void setItem(int position, T item) {
        items.set(position, item);
        refresh();
    }

    /** The whole list, shown or filtered out. */
    public List<T> getAllItems() {
        return items;
    }

    /** Shows {@code rows} (the filter's result) as this adapter's rows. */
    public void showItems(List<T> rows) {
        shown = rows;
        // Every change redraws all rows, with no per-row change events.
        notifyDataSetChanged();
    }

    private void refresh() {
        if (filter != null) {
            filter.filter(constraint);
        } else {
            showItems(items);
        }
    }
}
