/*
 * Wraps a ListView in a frame and turns coming to rest at the very top into a single request for
 * older items. The scroll listener detects the top, and triggerRefresh gates the request on the
 * refreshing and canLoadMore flags. The owner must call refreshComplete after each load, or no
 * further request is made.
 */
package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/** The message list: pulling past its top asks for older messages (once until refreshComplete). */
public class ChatPullToLoadMoreListView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ListView listView;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean canLoadMore = true;

    public ChatPullToLoadMoreListView(Context context) {
        this(context, null);
    }

    public ChatPullToLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        // In normal transcript mode the list follows new last items only when it is already at the
        // bottom, so scrolling back through older messages is not interrupted.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // The fixed id lets other code find the inner list by that id.
        listView.setId(com.quarinex.kidim.R.id.chat_listview);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Together the three conditions mean the first row is fully in view. An empty list
                // never triggers, and neither does one stopped with its first row partly scrolled
                // off.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0
                        && view.getChildCount() > 0 && view.getChildAt(0).getTop() >= 0) {
                    triggerRefresh();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void triggerRefresh() {
        // Drops the request while one is pending, after the owner turns off loading more, or
        // before a listener is set.
        if (refreshing || !canLoadMore || refreshListener == null) {
            return;
        }
        refreshing = true;
        refreshListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }
}
