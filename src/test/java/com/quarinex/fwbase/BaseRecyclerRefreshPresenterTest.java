/*
 * Runs the refresh presenter's paging against an in-memory list. PagesPresenter answers onRefresh
 * and onLoadMore with slices of rows worked out from getCurrentPage and getPageSize. ListView
 * hands the presenter a load-more adapter and a StateLayout. The assertions pin down a page size
 * of 20: 45 rows give pages of 20, 20 and 5. They also pin down that the page number is already
 * advanced while a page is fetched and is rolled back after a failure. Further tests cover an
 * empty first page with the default or a presenter-supplied empty view, and a plain AbsAdapter in
 * place of the load-more one.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.DataCallback;

/** Paged list rules: first page replaces the rows, later pages add, empty and failed pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerRefreshPresenterTest {

    /**
     * Returns null for the RecyclerView, refresh layout and title bar, so these tests reach only
     * the adapter and state-layout handling. Toasts are recorded through FakeView.
     */
    static class ListView extends BSBasePresenterImplTest.FakeView implements BaseRecyclerRefreshContact.View {
        final FrameworkViewsTest.RowsAdapter adapter;
        final StateLayout stateLayout;

        ListView(Activity activity) {
            adapter = new FrameworkViewsTest.RowsAdapter(activity);
            stateLayout = new StateLayout(activity);
            // This TextView becomes child 0, the content view whose visibility the empty-state
            // tests check.
            stateLayout.addView(new TextView(activity));
        }

        @Override public RecyclerView.Adapter getRecyclerAdapter() { return adapter; }
        @Override public RecyclerView getRvContent() { return null; }
        @Override public RefreshLayout getRefreshLayout() { return null; }
        @Override public StateLayout getStateLayout() { return stateLayout; }
        @Override public void setEnableStateLayout(boolean enable) { }
        @Override public TitleBarLayout getTitleBarLayout() { return null; }
    }

    /** Pages of a fixed list of 45 rows, 20 a page; page 3 fails once when asked. */
    static class PagesPresenter extends BaseRecyclerRefreshPresenter<ListView, String> {
        /**
         * The full data set that page() slices. Tests fill it before refreshing.
         */
        List<String> rows = new ArrayList<>();
        /**
         * When set, the next onLoadMore fails once. It then clears itself so the following attempt
         * succeeds.
         */
        boolean failNext;

        @Override
        public void onRefresh(DataCallback<String> callback) {
            callback.onSuccess(page());
        }

        @Override
        public void onLoadMore(DataCallback<String> callback) {
            if (failNext) {
                failNext = false;
                callback.onError("网络错误");
                return;
            }
            callback.onSuccess(page());
        }

        private List<String> page() {
            // The start index is clamped to the list size, so a page past the end yields an empty
            // list instead of an exception. Example: 45 rows at page 3 give from = min(45, 40) =
            // 40 and end = min(45, 60) = 45, five rows.
            int from = Math.min(rows.size(), (getCurrentPage() - 1) * getPageSize());
            // Copied because subList is a view backed by rows.
            return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + getPageSize())));
        }
    }

    private ListView view;
    private PagesPresenter presenter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ListView(activity);
        presenter = new PagesPresenter();
        presenter.attachView(view);
    }

    @Test
    public void pagesAddUpAndTheLastOneEndsTheList() {
        for (int i = 0; i < 45; i++) {
            presenter.rows.add("row" + i);
        }
        // Refresh loads rows 0–19 and load-more loads rows 20–39, 40 in all. A full page leaves
        // the footer in the load-more state.
        presenter.onRefresh();
        presenter.onLoadMore();
        assertEquals(40, view.adapter.getDataSize());
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE, view.adapter.getState());

        presenter.failNext = true;
        // The failure leaves the current page at 2 and shows the error message as a toast.
        presenter.onLoadMore();
        assertEquals(2, presenter.getCurrentPage());
        assertTrue(view.calls.contains("toast:网络错误"));

        // The retry fetches page 3 again. It gets 5 rows, fewer than a page, so the footer
        // switches to no-more.
        presenter.onLoadMore();
        assertEquals(45, view.adapter.getDataSize());
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_NO_MORE, view.adapter.getState());

        // Refresh replaces the 45 rows with the first page instead of appending to them.
        presenter.onRefresh();
        assertEquals(20, view.adapter.getDataSize());
        assertEquals(Arrays.asList("row0", "row19"),
                Arrays.asList(view.adapter.getData().get(0), view.adapter.getData().get(19)));
    }

    @Test
    public void emptyFirstPageShowsTheEmptyState() {
        // With no rows the first page is empty, so the content child is hidden behind the empty
        // state.
        presenter.onRefresh();
        assertEquals(View.GONE, view.stateLayout.getChildAt(0).getVisibility());
        presenter.rows.add("row0");
        // A non-empty refresh shows the content again and removes the empty view, leaving the
        // content as the only child.
        presenter.onRefresh();
        assertEquals(View.VISIBLE, view.stateLayout.getChildAt(0).getVisibility());
        assertEquals(1, ((ViewGroup) view.stateLayout).getChildCount());
    }

    @Test
    public void emptyFirstPageShowsThePresentersOwnEmptyView() {
        final TextView ownEmpty = new TextView(view.stateLayout.getContext());
        PagesPresenter withOwnEmpty = new PagesPresenter() {
            @Override
            public View getEmptyView() {
                return ownEmpty;
            }
        };
        withOwnEmpty.attachView(view);
        withOwnEmpty.onRefresh();
        assertEquals(view.stateLayout, ownEmpty.getParent());
        assertEquals(View.GONE, view.stateLayout.getChildAt(0).getVisibility());
    }

    @Test
    public void pagesFillAnAbsAdapterToo() {
        // An AbsAdapter has no footer row, so its item count equals the number of rows loaded.
        final AbsAdapter<String> rows = new AbsAdapter<String>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        ListView absView = new ListView(Robolectric.buildActivity(Activity.class).setup().get()) {
            @Override public RecyclerView.Adapter getRecyclerAdapter() { return rows; }
        };
        PagesPresenter pages = new PagesPresenter();
        pages.attachView(absView);
        for (int i = 0; i < 25; i++) {
            pages.rows.add("row" + i);
        }
        pages.onRefresh();
        pages.onLoadMore();
        // 25 rows come back as 20 from refresh plus 5 from load-more.
        assertEquals(25, rows.getItemCount());
        pages.onRefresh();
        assertEquals(Arrays.asList("row0", "row19"), Arrays.asList(rows.getItem(0), rows.getItem(19)));
        assertEquals(20, rows.getItemCount());
    }
}
