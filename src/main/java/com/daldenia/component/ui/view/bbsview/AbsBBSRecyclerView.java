/*
 * Keeps paging in three fields: state blocks overlapping loads, currentPage holds the page last
 * asked for, and initPage is where first-page loads restart. A load moves state from idle to
 * refreshing or loading-more before the request listener is called. It returns to idle only
 * through setState, which also re-checks the footer. Before build(), the adapter, layout manager
 * and refresh-enabled setters only store their values; after it they apply at once.
 * BBSExecuteListener only forwards the caller's answers to deliverSuccess, deliverFailure and
 * deliverFinish.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.EmptyLayout;
import com.quarinex.component.R;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import loadstate.LoadStateListener;

/**
 * A paged list: a refresh layout (L: SwipeRefreshLayout or SmartRefreshLayout, found by the
 * subclass in {@link #initView()}) over a RecyclerView, with an {@link EmptyLayout} for the empty
 * and error states. Set it up with the setters and {@link #build()}; pulling down (or
 * {@link #refresh()}) asks the request listener for the first page
 * ({@code sendRequestData(pulled, initPage)}), scrolling to the load-more footer asks for the next
 * page ({@code sendRequestLoadMoreData(page)}); the caller hands the answer to
 * {@link #getBbsExecuteListener()} (rows or failure, then finish), which passes it to the
 * presenter ({@link BBSRecyclerPresenter} unless another is set) that fills the adapter, sets its
 * footer and the empty state, and steps the page back when a later page failed or was empty.
 */
public abstract class AbsBBSRecyclerView<L extends View, T> extends FrameLayout implements BBSView<T> {

    /** {@link #setState(int)}: no load running. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_LOADING_MORE = 2;

    /** {@link #setExecuteListenerType(int)}: every answer is the whole list (not paged). */
    public static final int EXECUTE_TYPE_WHOLE_LIST = 1;

    /**
     * Set by the subclass in initView; applyRefreshEnabled switches a RefreshLayout through
     * setEnableRefresh and any other view through setEnabled.
     */
    public L refreshLayout;
    public LoadStateListener loadStateListener;

    private RecyclerView recyclerView;
    private EmptyLayout emptyLayout;
    private KWRecyclerLoadMoreAdapter<T> adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Decorations added while no RecyclerView exists; build() adds them and then clears the list.
     */
    private final List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
    /**
     * Used only when no layout manager is set by build(): above 1 it gives a grid, while 1, 0 or a
     * negative value gives a vertical list.
     */
    private int spanCount = 1;
    private DataCallback<T> presenter;
    private OnRequestListener requestListener;
    private final LoadMoreParams loadMoreParams = new LoadMoreParams();
    /**
     * One per view and created with it, so callers may keep the reference from
     * getBbsExecuteListener across loads.
     */
    private final BBSExecuteListener<T> bbsExecuteListener = new BBSExecuteListener<>(this);
    private boolean refreshEnabled = true;
    private boolean showEmptyLayout;
    private boolean showHeader = true;
    private boolean refreshOnStart = true;
    /**
     * 0 by default, meaning paged answers; only EXECUTE_TYPE_WHOLE_LIST changes behaviour.
     */
    private int executeListenerType;
    private int initPage = 1;
    /**
     * Incremented before each load-more request and reset to initPage by every first-page load and
     * every whole-list answer; it can also be set from outside through setCurrentPage.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Only STATE_IDLE lets checkLoadMore request a page, and a code-started refresh is skipped
     * while STATE_REFRESHING.
     */
    private int state = STATE_IDLE;
    /**
     * Becomes true in build() and never goes back to false.
     */
    private boolean built;

    public AbsBBSRecyclerView(Context context) {
        this(context, null);
    }

    public AbsBBSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsBBSRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        recyclerView = findViewById(R.id.bbs_recycler_content);
        emptyLayout = findViewById(R.id.bbs_empty_layout);
        // Runs inside this constructor, before the subclass's own field initializers have run, so
        // it can rely only on the inflated views.
        initView();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // Only downward movement checks, so scrolling up never requests a page.
                    if (dy > 0) {
                        // true lets an error footer retry when the user scrolls to it.
                        checkLoadMore(rv, true);
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    // Checking again when scrolling stops covers a list that came to rest with the
                    // footer already shown.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkLoadMore(rv, true);
                    }
                }
            });
        }
        if (emptyLayout != null) {
            emptyLayout.setOnLayoutClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty layout has already switched itself to loading before this
                    // code-started refresh.
                    refresh();
                }
            });
        }
    }

    /** The layout holding the refresh layout, a RecyclerView bbs_recycler_content and an EmptyLayout bbs_empty_layout. */
    public abstract int getLayoutId();

    /** Finds {@link #refreshLayout} and joins its pull to {@link #performRefresh}. */
    public abstract void initView();

    /** A load started by code: show it (the spinner) and tell the load state listener. */
    public abstract void setSwipeRefreshLoadingState();

    @Override
    public abstract void setSwipeRefreshLoadedState();

    // ---- set-up (each name its callers use) ----

    public AbsBBSRecyclerView<L, T> setAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        if (built && recyclerView != null) {
            // After build() the adapter is attached at once, but its no-more flag is set only in
            // build().
            recyclerView.setAdapter(adapter);
        }
        return this;
    }

    public AbsBBSRecyclerView<L, T> setBBSAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        return setAdapter(adapter);
    }

    /**
     * The unchecked cast lets a subclass chain keep its own type; a V that does not match the
     * object fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends AbsBBSRecyclerView<L, T>> V setBbsAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        return (V) setAdapter(adapter);
    }

    public AbsBBSRecyclerView<L, T> setRecyclerAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        return setAdapter(adapter);
    }

    public AbsBBSRecyclerView<L, T> withAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        return setAdapter(adapter);
    }

    public AbsBBSRecyclerView<L, T> bindAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        return setAdapter(adapter);
    }

    public AbsBBSRecyclerView<L, T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (built && recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        return this;
    }

    public AbsBBSRecyclerView<L, T> setBbsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return setLayoutManager(layoutManager);
    }

    public AbsBBSRecyclerView<L, T> withLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return setLayoutManager(layoutManager);
    }

    public AbsBBSRecyclerView<L, T> bindLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return setLayoutManager(layoutManager);
    }

    /** Without a layout manager of its own the list is a grid of this many columns (1: a plain list). */
    public AbsBBSRecyclerView<L, T> setSpanCount(int spanCount) {
        // Read only in build(), and only when no layout manager was given.
        this.spanCount = spanCount;
        return this;
    }

    public AbsBBSRecyclerView<L, T> addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (recyclerView != null) {
            // With a RecyclerView present, the decoration is added at once, even before build().
            recyclerView.addItemDecoration(decoration);
        } else {
            itemDecorations.add(decoration);
        }
        return this;
    }

    /** Pull down to refresh. */
    public AbsBBSRecyclerView<L, T> setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (built) {
            applyRefreshEnabled();
        }
        return this;
    }

    public AbsBBSRecyclerView<L, T> setRefreshEnable(boolean enabled) {
        return setRefreshEnabled(enabled);
    }

    public AbsBBSRecyclerView<L, T> setEnableRefresh(boolean enabled) {
        return setRefreshEnabled(enabled);
    }

    public AbsBBSRecyclerView<L, T> withRefreshEnabled(boolean enabled) {
        return setRefreshEnabled(enabled);
    }

    public AbsBBSRecyclerView<L, T> withPullRefresh(boolean enabled) {
        return setRefreshEnabled(enabled);
    }

    public AbsBBSRecyclerView<L, T> setHeaderPullEnabled(boolean enabled) {
        return setRefreshEnabled(enabled);
    }

    /** Scrolling to the end loads the next page; off: every answer is the last page. */
    public AbsBBSRecyclerView<L, T> setLoadMoreEnabled(boolean enabled) {
        // Read at every load-more check, so turning it off stops further pages at once; build()
        // also reads it for the footer.
        loadMoreParams.needLoadMore = enabled;
        return this;
    }

    public AbsBBSRecyclerView<L, T> setLoadMoreEnable(boolean enabled) {
        return setLoadMoreEnabled(enabled);
    }

    public AbsBBSRecyclerView<L, T> setEnableLoadMore(boolean enabled) {
        return setLoadMoreEnabled(enabled);
    }

    public AbsBBSRecyclerView<L, T> withLoadMoreEnabled(boolean enabled) {
        return setLoadMoreEnabled(enabled);
    }

    /** The footer "no more" once the last page is loaded. */
    public AbsBBSRecyclerView<L, T> setShowNoMoreFooter(boolean show) {
        loadMoreParams.showNoMoreFooter = show;
        return this;
    }

    /** The number of the first page (default 1). */
    public AbsBBSRecyclerView<L, T> setStartPage(int page) {
        // Also resets currentPage; for example, setStartPage(0) makes the first request ask for
        // page 0.
        initPage = page;
        currentPage = page;
        return this;
    }

    public AbsBBSRecyclerView<L, T> withStartPage(int page) {
        return setStartPage(page);
    }

    public AbsBBSRecyclerView<L, T> setStartPageIndex(int page) {
        return setStartPage(page);
    }

    public AbsBBSRecyclerView<L, T> setPageStartIndex(int page) {
        return setStartPage(page);
    }

    /** Rows of a full page (default 20): a shorter page is the last one. */
    public AbsBBSRecyclerView<L, T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public AbsBBSRecyclerView<L, T> withPageSize(int pageSize) {
        return setPageSize(pageSize);
    }

    /** Where the answers go (default: a {@link BBSRecyclerPresenter} of this view). */
    public AbsBBSRecyclerView<L, T> setPresenter(DataCallback<T> presenter) {
        // If none is set, build() or the first answer creates a BBSRecyclerPresenter of this view.
        this.presenter = presenter;
        return this;
    }

    public AbsBBSRecyclerView<L, T> setBBSPresenter(DataCallback<T> presenter) {
        return setPresenter(presenter);
    }

    public AbsBBSRecyclerView<L, T> withPresenter(DataCallback<T> presenter) {
        return setPresenter(presenter);
    }

    public AbsBBSRecyclerView<L, T> bindPresenter(DataCallback<T> presenter) {
        return setPresenter(presenter);
    }

    public AbsBBSRecyclerView<L, T> setRequestListener(OnRequestListener listener) {
        requestListener = listener;
        return this;
    }

    public AbsBBSRecyclerView<L, T> setOnRequestListener(OnRequestListener listener) {
        return setRequestListener(listener);
    }

    public AbsBBSRecyclerView<L, T> setBBSRequestListener(OnRequestListener listener) {
        return setRequestListener(listener);
    }

    public AbsBBSRecyclerView<L, T> setBbsRequestListener(OnRequestListener listener) {
        return setRequestListener(listener);
    }

    public AbsBBSRecyclerView<L, T> withRequestListener(OnRequestListener listener) {
        return setRequestListener(listener);
    }

    /** {@link #EXECUTE_TYPE_WHOLE_LIST}: each answer replaces the rows and is the last page. */
    public AbsBBSRecyclerView<L, T> setExecuteListenerType(int type) {
        // Any other value, including the default 0, keeps answers paged.
        executeListenerType = type;
        return this;
    }

    /** Show the empty / error state when the first page brings no rows or fails. */
    public AbsBBSRecyclerView<L, T> setEmptyViewEnabled(boolean enabled) {
        showEmptyLayout = enabled;
        return this;
    }

    /** Loads started by code show the refresh spinner (default true). */
    public AbsBBSRecyclerView<L, T> setShowHeader(boolean show) {
        // Affects only code-started loads; a pulled refresh never calls
        // setSwipeRefreshLoadingState.
        showHeader = show;
        return this;
    }

    /** {@link #build()} loads the first page (default true). */
    public AbsBBSRecyclerView<L, T> withRefreshOnStart(boolean refreshOnStart) {
        this.refreshOnStart = refreshOnStart;
        return this;
    }

    /** Joins the set-up to the views and, unless turned off, loads the first page. */
    public AbsBBSRecyclerView<L, T> build() {
        // Set first so that setters called later apply at once. A second build() re-runs the
        // set-up and, with refreshOnStart on, requests again unless a refresh is still running.
        built = true;
        if (recyclerView != null) {
            if (layoutManager == null) {
                // For example, spanCount 3 with no manager gives a three-column grid, and 1 gives
                // a vertical list.
                layoutManager = spanCount > 1 ? new GridLayoutManager(getContext(), spanCount)
                        : new LinearLayoutManager(getContext());
            }
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) layoutManager;
                // Replaces any lookup on a grid manager passed in. The footer spans every column,
                // so with 3 columns and 3 rows it sits alone on a second line; all other rows take
                // one column.
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // adapter is read on every call, so an adapter set after build() is
                        // consulted too.
                        return adapter != null && adapter.getItemViewType(position) == KWRecyclerLoadMoreAdapter.TYPE_FOOTER
                                ? grid.getSpanCount() : 1;
                    }
                });
            }
            recyclerView.setLayoutManager(layoutManager);
            for (RecyclerView.ItemDecoration decoration : itemDecorations) {
                recyclerView.addItemDecoration(decoration);
            }
            itemDecorations.clear();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        if (adapter != null) {
            // The no-more footer needs both paging and the footer flag; this is the only place the
            // flag reaches the adapter, so set both before build().
            adapter.setShowNoMoreView(loadMoreParams.needLoadMore && loadMoreParams.showNoMoreFooter);
        }
        // Created here so answers have a target; presenter() also covers answers that arrive
        // before build().
        if (presenter == null) {
            presenter = new BBSRecyclerPresenter<>(this);
        }
        applyRefreshEnabled();
        if (refreshOnStart) {
            // pulled false means a code-started load, shown through setSwipeRefreshLoadingState
            // when showHeader is on.
            requestFirstPage(false);
        }
        return this;
    }

    private void applyRefreshEnabled() {
        // A RefreshLayout has its own refresh switch, so setEnableRefresh is used there; other
        // layouts, such as SwipeRefreshLayout, take setEnabled.
        if (refreshLayout instanceof RefreshLayout) {
            ((RefreshLayout) refreshLayout).setEnableRefresh(refreshEnabled);
        } else if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
        }
    }

    // ---- loads ----

    /** Loads the first page again (started by code). */
    public void refresh() {
        requestFirstPage(false);
    }

    public void refreshData() {
        refresh();
    }

    public void startRefresh() {
        refresh();
    }

    public void autoRefresh() {
        refresh();
    }

    /** The refresh layout was pulled down. */
    public void performRefresh(L layout) {
        // The layout argument is ignored, so the pull listener of any layout type can call this.
        requestFirstPage(true);
    }

    private void requestFirstPage(boolean pulled) {
        // A code-started refresh is skipped while another refresh runs, but a pull always goes
        // ahead, even during a load-more; without a request listener nothing is sent.
        if (requestListener == null || (!pulled && state == STATE_REFRESHING)) {
            // A pull has already shown the layout's spinner, so it is stopped when no request can
            // be made; a code-started call never showed it.
            if (pulled && requestListener == null) {
                setSwipeRefreshLoadedState();
            }
            return;
        }
        // For example, after pages 1 to 3 with initPage 1, the request asks for page 1 again.
        currentPage = initPage;
        state = STATE_REFRESHING;
        if (!pulled && showHeader) {
            setSwipeRefreshLoadingState();
        }
        // The loading state covers the list only when there are no rows yet; rows already shown
        // stay visible during the refresh.
        if (showEmptyLayout && emptyLayout != null && (adapter == null || adapter.getDataSize() == 0)) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        requestListener.sendRequestData(pulled, currentPage);
    }

    /**
     * Loads the next page when the list's last row (the footer) is shown and more pages are
     * expected; {@code retryError}: also after a failed page (the footer asks to pull up again).
     */
    private void checkLoadMore(RecyclerView rv, boolean retryError) {
        // One load at a time: any state but STATE_IDLE, including a running refresh, blocks a page
        // request.
        if (!loadMoreParams.needLoadMore || state != STATE_IDLE || adapter == null || requestListener == null) {
            return;
        }
        int footerState = adapter.getState();
        // Loads only from STATE_LOAD_MORE, or from STATE_LOAD_ERROR when retryError is true;
        // STATE_NO_MORE never loads.
        if (footerState != KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE
                && !(retryError && footerState == KWRecyclerLoadMoreAdapter.STATE_LOAD_ERROR)) {
            return;
        }
        // Only a LinearLayoutManager, which GridLayoutManager extends, can report the last visible
        // row; other managers never page.
        if (rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        // The RecyclerView's own adapter count decides: with a count of 21, the last visible
        // position must be 20.
        if (shown == null || last == RecyclerView.NO_POSITION || last < shown.getItemCount() - 1) {
            return;
        }
        // Incremented before the request, so after page 1 the listener is asked for page 2.
        currentPage++;
        state = STATE_LOADING_MORE;
        // A retry from the error footer switches it back to the loading footer before the request.
        if (footerState != KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE) {
            adapter.setState(KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE);
            adapter.notifyDataSetChanged();
        }
        requestListener.sendRequestLoadMoreData(currentPage);
    }

    /** The list holding this one (nested scrolling) changed its scroll state: load more if this list's end shows. */
    public void onParentScrollStateChanged(RecyclerView childRecyclerView) {
        // Uses retryError true, like the list's own scroll listener; a null or non-linear child is
        // ignored.
        checkLoadMore(childRecyclerView, true);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // ---- answers ----

    public BBSExecuteListener<T> getBbsExecuteListener() {
        return bbsExecuteListener;
    }

    void deliverSuccess(List<? extends T> rows) {
        // currentPage goes back to initPage before the presenter runs, so getCurrentPage reads the
        // first page while it handles the answer.
        if (executeListenerType == EXECUTE_TYPE_WHOLE_LIST) {
            currentPage = initPage;
        }
        // Copying into a new ArrayList<T> also turns List<? extends T> into the List<T> the
        // presenter takes; null passes through as null.
        presenter().onSuccess(rows == null ? null : new ArrayList<T>(rows));
        // A whole-list answer that left the loading footer is switched to no-more, so reaching the
        // end cannot request another page.
        if (executeListenerType == EXECUTE_TYPE_WHOLE_LIST && adapter != null
                && adapter.getState() == KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE) {
            adapter.setState(KWRecyclerLoadMoreAdapter.STATE_NO_MORE);
            adapter.notifyDataSetChanged();
        }
    }

    void deliverFailure(String message) {
        presenter().onFailure(message);
    }

    void deliverFinish() {
        presenter().onLoadFinished();
    }

    /**
     * Created lazily, so an answer arriving before build() still has a presenter.
     */
    private DataCallback<T> presenter() {
        if (presenter == null) {
            presenter = new BBSRecyclerPresenter<>(this);
        }
        return presenter;
    }

    // ---- BBSView ----

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public KWRecyclerLoadMoreAdapter<T> getKWRecyclerLoadMoreAdapter() {
        return adapter;
    }

    @Override
    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public boolean isShowEmptyLayout() {
        return showEmptyLayout;
    }

    @Override
    public int getInitPage() {
        return initPage;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(int page) {
        currentPage = page;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public LoadMoreParams getLoadMoreParams() {
        return loadMoreParams;
    }

    @Override
    public void setState(int state) {
        this.state = state;
        if (state == STATE_IDLE && recyclerView != null) {
            // a page that leaves the footer on screen asks for the next one at once
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // retryError false: after a failed page the error footer waits for a user
                    // scroll, so a failure cannot loop straight into another request.
                    checkLoadMore(recyclerView, false);
                }
            });
        }
    }

    /** Whether the list pages, and whether it says "no more" after the last page. */
    public static class LoadMoreParams {
        /**
         * Paging and the no-more footer are on by default; the fields are package-level and are
         * set directly by this view's setters.
         */
        boolean needLoadMore = true;
        boolean showNoMoreFooter = true;

        public boolean getNeedLoadMore() {
            return needLoadMore;
        }
    }

    /** The caller's answer to a request: rows or a failure, then the end of the load. */
    public static class BBSExecuteListener<T> {
        /**
         * Keeps its view for its whole life, and every method only forwards to it.
         */
        private final AbsBBSRecyclerView<?, T> view;

        /**
         * Package-private, so only the view makes one, once, at construction.
         */
        BBSExecuteListener(AbsBBSRecyclerView<?, T> view) {
            this.view = view;
        }

        /**
         * All four success names make the same call, and rows may be null.
         */
        public void onSuccess(List<? extends T> rows) {
            view.deliverSuccess(rows);
        }

        public void executeSuccess(List<? extends T> rows) {
            view.deliverSuccess(rows);
        }

        public void executeOnLoadDataSuccess(List<? extends T> rows) {
            view.deliverSuccess(rows);
        }

        public void onPageData(List<? extends T> rows) {
            view.deliverSuccess(rows);
        }

        /**
         * All three failure names and onFirstPageEmpty reach deliverFailure.
         */
        public void onFail(String message) {
            view.deliverFailure(message);
        }

        public void onFailure(String message) {
            view.deliverFailure(message);
        }

        public void executeFailed(String message) {
            view.deliverFailure(message);
        }

        /** The first page could not be had: the error state (or nothing) instead of rows. */
        public void onFirstPageEmpty(String message) {
            view.deliverFailure(message);
        }

        /**
         * All six finish names make the same presenter call.
         */
        public void onFinish() {
            view.deliverFinish();
        }

        public void onComplete() {
            view.deliverFinish();
        }

        public void onLoadFinish() {
            view.deliverFinish();
        }

        public void executeComplete() {
            view.deliverFinish();
        }

        public void executeFinish() {
            view.deliverFinish();
        }

        public void executeOnLoadFinish() {
            view.deliverFinish();
        }
    }

    /** Asked for the first page (pulled: by the pull gesture) and for the next ones. */
    public interface OnRequestListener {
        /**
         * page is currentPage, already reset to initPage.
         */
        void sendRequestData(boolean pulled, int page);

        /**
         * page was incremented and stored in currentPage before this call.
         */
        void sendRequestLoadMoreData(int page);
    }

    /**
     * Marker sub-interfaces that add nothing; any of them can be passed to setRequestListener.
     */
    public interface RequestListener extends OnRequestListener {
    }

    public interface BBSRequestListener extends OnRequestListener {
    }

    public interface RequestDataListener extends OnRequestListener {
    }
}
