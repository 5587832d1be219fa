/*
 * The returned boolean becomes the row view's long-click result; CommonAdapter passes the item and
 * shown position captured at bind time.
 */
package recyclerlistener;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a {@link recycleradapter.CommonAdapter} was long-clicked; true when it was handled. */
public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(@Nullable View v, RecyclerView.Adapter adapter, T item, int position);
}
