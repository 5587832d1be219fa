/*
 * Chooses how to read the last visible row from the layout manager's type; any other type, or no
 * manager, gives -1.
 */
package recyclerutil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Helpers over a RecyclerView's layout manager. */
public final class RecyclerUtils {
    private RecyclerUtils() {
    }

    /** The adapter position of the last visible row, -1 when none is known. */
    public static int findLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Passing null asks for a new array with one entry per span, and the largest entry
            // wins, so spans [7, 9, 8] give 9.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }
}
