/*
 * Positions run headers first, then the wrapped adapter's rows, then footers. getItemViewType,
 * onBindViewHolder and the change observer all convert between these positions and the wrapped
 * adapter's by subtracting or adding the header count. Header and footer views sit in a map from a
 * view type made for each one, and onCreateViewHolder checks that map before asking the wrapped
 * adapter.
 */
package recyclerwrapper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views before and footer views after the rows of another adapter. Each header and
 * footer view has a view type of its own, so a recycled holder never shows another one's view;
 * the wrapped adapter's changes are passed on shifted by the headers.
 */
public class HeaderFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter's view types must stay below this range, or its rows would be given a
     * header or footer view.
     */
    private static final int FIRST_VIEW_TYPE = 0x40000000;

    private final RecyclerView.Adapter adapter;
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Only ever counts up, so a removed view's type is never reused.
     */
    private int nextViewType = FIRST_VIEW_TYPE;

    public HeaderFooterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // With 2 headers, an insert at wrapped position 3 is announced at position 5.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(headerTypes.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(headerTypes.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(headerTypes.size() + positionStart, itemCount);
            }

            // A move is announced as a full change rather than as shifted positions.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrapperAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        headerTypes.add(put(view));
        notifyItemInserted(headerTypes.size() - 1);
    }

    public void addFooterView(View view) {
        footerTypes.add(put(view));
        notifyItemInserted(getItemCount() - 1);
    }

    /** Removes the {@code index}th header; an index with no header removes nothing. */
    public void removeHeader(int index) {
        if (index >= 0 && index < headerTypes.size()) {
            // Removes the type from the list by index, then drops that type's view from the map.
            views.remove(headerTypes.remove(index));
            notifyItemRemoved(index);
        }
    }

    /** Removes the {@code index}th footer; an index with no footer removes nothing. */
    public void removeFooter(int index) {
        if (index >= 0 && index < footerTypes.size()) {
            views.remove(footerTypes.remove(index));
            // The footer's position counts all headers and rows before it: with 1 header and 3
            // rows, footer index 0 is at position 4.
            notifyItemRemoved(headerTypes.size() + adapter.getItemCount() + index);
        }
    }

    public void removeFooterView(View view) {
        // Views are found by identity; a header view, or a view never added, has no footer index,
        // so nothing is removed.
        int at = views.indexOfValue(view);
        if (at >= 0) {
            removeFooter(footerTypes.indexOf(views.keyAt(at)));
        }
    }

    private int put(View view) {
        int viewType = nextViewType++;
        views.put(viewType, view);
        return viewType;
    }

    @Override
    public int getItemCount() {
        return headerTypes.size() + adapter.getItemCount() + footerTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerTypes.size();
        int rows = adapter.getItemCount();
        if (position < headers) {
            return headerTypes.get(position);
        }
        // For example, with 1 header, 3 rows and 2 footers, position 0 is the header, positions 1
        // to 3 are wrapped rows 0 to 2, and positions 4 and 5 are the footers.
        if (position >= headers + rows) {
            return footerTypes.get(position - headers - rows);
        }
        return adapter.getItemViewType(position - headers);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = views.get(viewType);
        if (view != null) {
            // The holder only holds the stored view, so a header or footer shows the same view
            // object each time.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders aren't bound, and wrapped rows are bound at their own
        // position.
        int row = position - headerTypes.size();
        if (row >= 0 && row < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, row);
        }
    }
}
