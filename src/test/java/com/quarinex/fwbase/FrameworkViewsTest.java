/*
 * Checks the title bar, EmptyStateLayout and KWRecyclerLoadMoreAdapter's footer on a Robolectric
 * activity. hasText searches only the visible part of a view tree, so "shows" in these assertions
 * means reachable through visible views. RowsAdapter is shared with
 * BaseRecyclerRefreshPresenterTest, which pages rows into it.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Title bar, state layout and load-more footer rules. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkViewsTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A TextView matches only if it and every group above it are VISIBLE, so text inside a hidden
     * parent counts as not shown. contentEquals compares the CharSequence contents, whatever its
     * concrete type.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void titleBarShowsTitleAndCallsItsAction() {
        TitleBarLayout bar = new TitleBarLayout(activity);
        bar.setTitle("设置");
        final List<String> performed = new ArrayList<>();
        // addAction returns the view it made for the action, which the test clicks directly.
        View actionView = bar.addAction(new TextAction("保存") {
            @Override
            public void performAction(View view) {
                performed.add("save");
            }
        });
        assertTrue(hasText(bar, "设置"));
        assertTrue(hasText(bar, "保存"));
        actionView.performClick();
        assertEquals(Arrays.asList("save"), performed);

        // After removeAllActions the action's text is gone from the visible tree.
        bar.removeAllActions();
        assertTrue(!hasText(bar, "保存"));
    }

    @Test
    public void stateLayoutSwitchesBetweenStatesAndRetries() {
        EmptyStateLayout layout = new EmptyStateLayout(activity);
        TextView content = new TextView(activity);
        content.setText("rows");
        layout.addView(content);
        final List<String> retried = new ArrayList<>();
        layout.setOnRetryClickListener(v -> retried.add("retry"));

        // showEmpty hides the content and shows the default empty-state text.
        layout.showEmpty();
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(hasText(layout, "暂无数据"));

        // showError replaces the empty view. Its view is the last child, and clicking it goes to
        // the retry listener.
        layout.showError();
        assertTrue(!hasText(layout, "暂无数据"));
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertEquals(1, retried.size());

        // showContent removes the added state views, leaving the content as the only child.
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(1, layout.getChildCount());
    }

    /**
     * Only the real-row holders are written here. The footer holder comes from the base adapter.
     */
    static class RowsAdapter extends KWRecyclerLoadMoreAdapter<String> {
        RowsAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(viewGroup.getContext())) { };
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
            ((TextView) viewHolder.itemView).setText(getData().get(dataPosition));
        }
    }

    @Test
    public void loadMoreFooterFollowsPagingState() {
        RowsAdapter adapter = new RowsAdapter(activity);
        adapter.addData(Arrays.asList("a", "b"), false);
        adapter.setState(KWRecyclerLoadMoreAdapter.STATE_LOAD_MORE);
        // Two rows plus the footer make 3, and the footer sits at position 2, equal to the data
        // size.
        assertEquals(3, adapter.getItemCount());
        assertEquals(KWRecyclerLoadMoreAdapter.TYPE_FOOTER, adapter.getItemViewType(2));

        RecyclerView parent = new RecyclerView(activity);
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(parent, KWRecyclerLoadMoreAdapter.TYPE_FOOTER);
        // The state changes after the holder is created. Binding reads the current state, so the
        // footer shows the no-more text.
        adapter.setState(KWRecyclerLoadMoreAdapter.STATE_NO_MORE);
        adapter.onBindViewHolder(footer, 2);
        assertTrue(hasText(footer.itemView, "没有更多了"));

        // STATE_EMPTY drops the footer, so the count falls back to the two rows.
        adapter.setState(KWRecyclerLoadMoreAdapter.STATE_EMPTY);
        assertEquals(2, adapter.getItemCount());
    }
}
