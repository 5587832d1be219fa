/*
 * CommonAdapter passes itself, the bound item and that item's position among the shown rows, as
 * captured when the row was bound.
 */
package recyclerlistener;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a {@link recycleradapter.CommonAdapter} was clicked. */
public interface OnItemClickListener<T> {
    void onItemClick(@Nullable View v, RecyclerView.Adapter adapter, T item, int position);
}
