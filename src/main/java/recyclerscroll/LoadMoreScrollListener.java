/*
 * Checks only when a scroll stops, and only for LinearLayoutManager and its subclasses, then calls
 * onLoadMore with the last visible position.
 */
package recyclerscroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for more rows when a scroll of a linear list comes to rest with its last row shown. */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // NO_POSITION means no row is visible. With 20 items, a last visible position of 19
        // triggers the call, and every later scroll that settles at the end triggers it again.
        if (last != RecyclerView.NO_POSITION && last == layoutManager.getItemCount() - 1) {
            onLoadMore(last);
        }
    }

    public abstract void onLoadMore(int lastVisibleItemPosition);
}
