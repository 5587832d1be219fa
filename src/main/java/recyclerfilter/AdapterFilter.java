/*
 * Reads the adapter's whole item list on each call and hands back, through showItems, either that
 * list or a new list of the matches in their original order.
 */
package recyclerfilter;

import android.text.TextUtils;

import recycleradapter.CommonAdapter;
import recyclerlistener.FilterMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a {@link CommonAdapter}: of its items, shows the rows its matcher keeps for a text
 * (all of them for an empty text or without a matcher).
 */
public class AdapterFilter<T> {

    private final CommonAdapter<T> adapter;
    private FilterMatcher<T> matcher;

    public AdapterFilter(CommonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setMatcher(FilterMatcher<T> matcher) {
        this.matcher = matcher;
    }

    public void filter(CharSequence constraint) {
        List<T> items = adapter.getAllItems();
        // Null or empty text shows the full list itself, not a copy.
        if (matcher == null || TextUtils.isEmpty(constraint)) {
            adapter.showItems(items);
            return;
        }
        // For example, items ["ab", "cd", "abc"] with a matcher that tests containment and the
        // text "ab" show ["ab", "abc"]; the full list is left untouched.
        List<T> matched = new ArrayList<>();
        for (T item : items) {
            if (matcher.matches(item, constraint)) {
                matched.add(item);
            }
        }
        adapter.showItems(matched);
    }
}
