/*
 * Drives a paged list. The no-argument onRefresh and onLoadMore set currentPage and hand a
 * PageCallback to the overridable onRefresh(DataCallback) and onLoadMore(DataCallback), which load
 * the page and answer through that callback. PageCallback writes the rows into whichever adapter
 * the view returns, stops the view's refresh layout and picks content, empty or error in its state
 * layout. currentPage is the one state both paths share: a loader can read it through
 * getCurrentPage, and by then the no-argument call has already changed it. Answers that arrive
 * after the view is detached are dropped.
 */
package com.quarinex.common.base.refresh;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import callback.DataCallback;

/**
 * The presenter of a paged list screen. {@link #onRefresh()} loads page 1 and
 * {@link #onLoadMore()} the next page through the subclass's
 * {@link #onRefresh(DataCallback)} / {@link #onLoadMore(DataCallback)}; the rows they hand back
 * replace (first page) or extend the adapter's rows, the refresh layout stops, and an empty or
 * failed first page shows in the state layout (the presenter's {@link #getEmptyView()} if it
 * gives one; tap to retry). A failed or empty later page keeps
 * the page number where it was.
 */
public class BaseRecyclerRefreshPresenter<V extends BaseRecyclerRefreshContact.View, T> extends BSBasePresenterImpl<V>
        implements BaseRecyclerRefreshContact.Presenter<T> {

    public static final int FIRST_PAGE = 1;

    /**
     * The page the current load asks for: 1 after a refresh, raised by each load more, and lowered
     * again when that page fails or comes back empty.
     */
    private int currentPage = FIRST_PAGE;

    public int getCurrentPage() {
        return currentPage;
    }

    /** Rows asked per page; a shorter page is the last one. */
    public int getPageSize() {
        return 20;
    }

    public boolean isEnableRefresh() {
        return true;
    }

    public boolean isEnableLoadMore() {
        return false;
    }

    public boolean isEnableStateLayout() {
        return true;
    }

    /**
     * The view the state layout shows when the first page is empty; null (the default) shows the
     * state layout's own empty view.
     */
    public View getEmptyView() {
        return null;
    }

    /** The screen has its views, before its list is set up. */
    public void onPreCreate() {
    }

    /** The screen's list is set up. */
    public void onCreate() {
    }

    public void onRefresh() {
        currentPage = FIRST_PAGE;
        onRefresh(new PageCallback(true));
    }

    public void onLoadMore() {
        // Raised before the subclass runs, so the loader sees the page it must fetch: after page 2
        // this asks for 3.
        currentPage++;
        onLoadMore(new PageCallback(false));
    }

    @Override
    public void onRefresh(DataCallback<T> callback) {
        // The default answers with no list. On a refresh the rows are cleared, but the state
        // layout shows content rather than empty, since the empty view needs a non-null list.
        callback.onSuccess(null);
    }

    @Override
    public void onLoadMore(DataCallback<T> callback) {
        // The default answers with no list, so the page that onLoadMore raised is taken back.
        callback.onSuccess(null);
    }

    /** Puts one page into the screen's list. */
    private class PageCallback implements DataCallback<T> {

        /**
         * True for a refresh, so the answer replaces the rows rather than adding to them.
         */
        private final boolean firstPage;

        PageCallback(boolean firstPage) {
            this.firstPage = firstPage;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(List<T> list) {
            // A late answer touches nothing: not the list, the layouts or the page number.
            if (!isViewAttached()) {
                return;
            }
            // size counts only this page; rows, set below, counts all the rows the adapter then
            // holds.
            int size = list == null ? 0 : list.size();
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            int rows = 0;
            if (adapter instanceof KWBaseRecyclerAdapter) {
                KWBaseRecyclerAdapter<T> rowsAdapter = (KWBaseRecyclerAdapter<T>) adapter;
                if (firstPage) {
                    rowsAdapter.clear(false);
                }
                if (list != null) {
                    rowsAdapter.addData(list, false);
                }
                // With a page size of 20, no rows at all gives STATE_EMPTY, a page of 7 gives
                // STATE_NO_MORE and a full page of 20 gives STATE_LOAD_MORE.
                if (adapter instanceof KWRecyclerLoadMoreAdapter) {
                    ((KWRecyclerLoadMoreAdapter<T>) adapter).setState(rowsAdapter.getDataSize() == 0
                            ? KWRecyclerLoadMoreAdapter.STATE_EMPTY
                            : size < getPageSize() ? KWRecyclerLoadMoreAdapter.STATE_NO_MORE
                            : KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE);
                }
                rows = rowsAdapter.getDataSize();
            } else if (adapter instanceof AbsAdapter) {
                // Rows are cleared and added on the list that getDataList returns, and that list's
                // size is taken as the row count.
                List<T> rowsList = ((AbsAdapter<T>) adapter).getDataList();
                if (firstPage) {
                    rowsList.clear();
                }
                if (list != null) {
                    rowsList.addAll(list);
                }
                rows = rowsList.size();
            } else if (adapter != null) {
                // Other adapters get no rows from here; only their own count feeds the empty
                // check.
                rows = adapter.getItemCount();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // An empty later page puts the page back: a load more from page 3 asks for 4, gets
            // nothing and stays at 3, so the next load asks for 4 again.
            if (!firstPage && size == 0) {
                currentPage--;
            }
            RefreshLayout refreshLayout = getView().getRefreshLayout();
            if (refreshLayout != null) {
                // Both are finished because the callback does not know which gesture started the
                // load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A short page, an empty first page included, turns off further loading.
                refreshLayout.setNoMoreData(size < getPageSize());
            }
            StateLayout stateLayout = getView().getStateLayout();
            if (stateLayout != null) {
                // Empty is shown only for a first page answered with a list that leaves no rows; a
                // later page or a null list shows content.
                if (firstPage && rows == 0 && list != null) {
                    View emptyView = getEmptyView();
                    if (emptyView != null) {
                        stateLayout.showEmpty(emptyView);
                    } else {
                        stateLayout.showEmpty();
                    }
                } else {
                    stateLayout.showContent();
                }
            }
        }

        @Override
        public void onError(String message) {
            if (!isViewAttached()) {
                return;
            }
            // A failed load more takes back the page it raised, so a retry asks for the same page.
            if (!firstPage) {
                currentPage--;
            }
            RefreshLayout refreshLayout = getView().getRefreshLayout();
            if (refreshLayout != null) {
                // false ends both gestures as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            StateLayout stateLayout = getView().getStateLayout();
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // A missing adapter counts as having no rows.
            boolean noRows = adapter == null || adapter.getItemCount() == 0;
            // The error view only replaces a first page with nothing to show. When rows are on
            // screen, or there is no state layout, a non-empty message goes to a toast instead.
            if (firstPage && noRows && stateLayout != null) {
                stateLayout.showErrorWithRetry(message, v -> {
                    // Retry shows loading and calls the no-argument onRefresh, which resets the
                    // page to 1.
                    stateLayout.showLoading();
                    BaseRecyclerRefreshPresenter.this.onRefresh();
                });
            } else if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
        }

        @Override
        public void onFail(String message) {
            // A failure is handled just like an error.
            onError(message);
        }
    }
}
