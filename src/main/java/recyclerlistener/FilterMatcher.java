/*
 * AdapterFilter calls this only with non-empty text, once per item.
 */
package recyclerlistener;

import androidx.annotation.Nullable;

/** Tells whether an item stays shown under a filter text. */
public interface FilterMatcher<T> {
    boolean matches(T item, @Nullable CharSequence constraint);
}
