/*
 * Receives a loaded page of rows or a failure message; callers may report a failure through either
 * error method.
 */
package callback;

import java.util.List;

/**
 * Where a presenter hands the rows of one page of a list (see BaseRecyclerRefreshPresenter).
 */
public interface DataCallback<T> {

    void onSuccess(List<T> list);

    /** The page could not be had; {@code message} is shown in place of the list. */
    void onError(String message);

    /** The same as {@link #onError(String)}. */
    void onFail(String message);
}
