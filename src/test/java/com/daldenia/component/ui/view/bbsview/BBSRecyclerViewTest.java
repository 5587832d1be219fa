/*
 * Builds a BBSRecyclerView2 inside a real activity and feeds it answers through its execute
 * listener. The tests check which page each request asks for, how rows are kept or replaced, and
 * which footer or empty state shows.
 */
package com.daldenia.component.ui.view.bbsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.EmptyLayout;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The paged list: first page on build and on pull (SmartRefreshLayout), next page at the end, empty state. */
@RunWith(RobolectricTestRunner.class)
public class BBSRecyclerViewTest {

    /**
     * Each request is logged as "first:", "pull:" or "more:" plus its page, so the tests can
     * assert both the trigger and the page number.
     */
    private final List<String> requests = new ArrayList<>();
    private BBSRecyclerView2<String> list;
    private RowAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new BBSRecyclerView2<>(activity);
        // A height of 800 px with 120 px rows means ten rows (1200 px) overflow the list, so
        // scrolling can reach the end and load more.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        adapter = new RowAdapter(activity);
        // Pages start at 1 with a size of 10, and build() sends the first request on its own,
        // which gives "first:1" with no user action.
        list.setBBSAdapter(adapter).setStartPage(1).setPageSize(10).setEmptyViewEnabled(true)
                .setRequestListener(new AbsBBSRecyclerView.BBSRequestListener() {
                    @Override
                    public void sendRequestData(boolean pulled, int page) {
                        requests.add((pulled ? "pull:" : "first:") + page);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        requests.add("more:" + page);
                    }
                }).build();
        // Idling runs the posted work, so the first request has fired before the tests read the
        // log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add("row " + (from + i));
        }
        return rows;
    }

    private void answer(List<String> rows) {
        // onSuccess hands over the rows and onFinish closes the request; the looper is then idled
        // so the adapter updates land.
        list.getBbsExecuteListener().onSuccess(rows);
        list.getBbsExecuteListener().onFinish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullRefreshesFirstPageAndScrollingLoadsNext() {
        assertEquals("first:1", requests.get(0));
        answer(rows(0, 10));
        assertEquals(10, adapter.getDataSize());
        // A full page of 10 rows means more may follow, so the footer offers to load more.
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE, adapter.getState());

        RecyclerView rv = list.getRecyclerView();
        // Scrolling past the last row asks for page 2.
        rv.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("more:2", requests.get(requests.size() - 1));
        answer(rows(10, 4));
        assertEquals(14, adapter.getDataSize());
        // 4 rows is fewer than the page size of 10, so the list holds 14 rows and the footer
        // reports no more.
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_NO_MORE, adapter.getState());

        // pull down on the SmartRefreshLayout: page 1 again, its rows replace the old ones
        SmartRefreshLayout srl = (SmartRefreshLayout) list.refreshLayout;
        srl.autoRefresh();
        // The refresh header animates before it sends the request, so the looper is run two
        // seconds forward instead of only idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("pull:1", requests.get(requests.size() - 1));
        // A pull resets the page to 1, and its 3 rows replace all 14 old ones.
        assertEquals(1, list.getCurrentPage());
        answer(rows(100, 3));
        assertEquals(3, adapter.getDataSize());
        assertEquals("row 100", adapter.getData().get(0));
    }

    @Test
    public void failedOrEmptyLaterPageStepsBackAndEmptyFirstPageShowsEmptyState() {
        answer(rows(0, 10));
        list.getRecyclerView().scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // The page counter moves to 2 as soon as load more is sent, before any answer arrives.
        assertEquals(2, list.getCurrentPage());
        list.getBbsExecuteListener().onFail("net down");
        list.getBbsExecuteListener().onFinish();
        // A failed later page steps the counter back to 1, so the next attempt asks for page 2
        // again; the 10 rows are kept and the footer shows a load error.
        assertEquals(1, list.getCurrentPage());
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_LOAD_ERROR, adapter.getState());
        assertEquals(10, adapter.getDataSize());

        list.refresh();
        answer(new ArrayList<String>());
        EmptyLayout empty = list.getEmptyLayout();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // An empty first page shows the empty layout in its no-data state, with no rows left.
        assertEquals(EmptyLayout.NODATA, empty.getErrorState());
        assertEquals(0, adapter.getDataSize());

        list.refresh();
        list.getBbsExecuteListener().onFailure("net down");
        list.getBbsExecuteListener().onFinish();
        // onFailure on a first page turns the empty layout to its network-error state, and a click
        // on that layout requests page 1 again.
        assertEquals(EmptyLayout.NETWORK_ERROR, empty.getErrorState());
        empty.performClick();
        assertTrue(requests.get(requests.size() - 1).startsWith("first:1"));
    }

    /**
     * Minimal adapter: fixed 120 px text rows, bound from the base adapter's items.
     */
    static class RowAdapter extends KWRecyclerLoadMoreAdapter<String> {
        RowAdapter(Activity context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
            TextView text = new TextView(viewGroup.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
            ((TextView) viewHolder.itemView).setText(items.get(dataPosition));
        }
    }
}
