/*
 * Defines the contract between paged list screens and their presenters. The view exposes its list
 * parts for the presenter to drive, and the presenter loads pages into a DataCallback.
 */
package com.quarinex.common.base.refresh;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import callback.DataCallback;

/**
 * A paged list screen: pull to refresh, load more at the end, the list's adapter and its state
 * (loading, empty, error) in place of the rows.
 */
public interface BaseRecyclerRefreshContact {

    /**
     * Implemented by BaseRecyclerRefreshActivity and BaseRecyclerRefreshFragment, which return the
     * parts held by their list helper.
     */
    interface View extends BSBaseView {

        RecyclerView.Adapter getRecyclerAdapter();

        RecyclerView getRvContent();

        RefreshLayout getRefreshLayout();

        StateLayout getStateLayout();

        /** Whether an empty or failed first page is shown by the state layout. */
        void setEnableStateLayout(boolean enable);

        TitleBarLayout getTitleBarLayout();
    }

    /**
     * Takes no view type, and T is what the loaded pages deliver to the callback.
     */
    interface Presenter<T> {

        /** Loads the first page into {@code callback}. */
        void onRefresh(DataCallback<T> callback);

        /** Loads the next page ({@code getCurrentPage()}) into {@code callback}. */
        void onLoadMore(DataCallback<T> callback);
    }
}
