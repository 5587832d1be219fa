/*
 * Holds a list and two flags and never changes them. The shorter constructors fill in the missing
 * flags, so callers give only what differs from a normal answer.
 */
package response;

import java.util.List;

/**
 * One answer for a list screen: the items, whether the answer is there to show (available) and
 * whether loading failed (error: the list shows its empty first page).
 */
public class ListResponse<T> {

    private final List<T> list;
    private final boolean available;
    private final boolean error;

    /**
     * Normal answer: available is true and error is false.
     */
    public ListResponse(List<T> list) {
        this(list, true, false);
    }

    /**
     * error stays false, so (items, false) gives an answer that is not shown but is not a failure
     * either.
     */
    public ListResponse(List<T> list, boolean available) {
        this(list, available, false);
    }

    /**
     * Keeps the list reference as given, with no copy and no null check.
     */
    public ListResponse(List<T> list, boolean available, boolean error) {
        this.list = list;
        this.available = available;
        this.error = error;
    }

    public List<T> getList() {
        return list;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isError() {
        return error;
    }
}
