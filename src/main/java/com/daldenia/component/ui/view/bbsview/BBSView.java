/*
 * Lets a presenter drive any paged list without knowing its refresh layout type, through getters
 * for the adapter, empty layout and paging settings and setters for the page counter and load
 * state.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;

import com.daldenia.component.ui.view.EmptyLayout;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;

/**
 * What a {@link BBSRecyclerPresenter} reads and sets on its paged list view.
 */
public interface BBSView<T> {

    Context getAppContext();

    KWRecyclerLoadMoreAdapter<T> getKWRecyclerLoadMoreAdapter();

    EmptyLayout getEmptyLayout();

    boolean isShowEmptyLayout();

    int getInitPage();

    int getCurrentPage();

    void setCurrentPage(int page);

    int getPageSize();

    AbsBBSRecyclerView.LoadMoreParams getLoadMoreParams();

    /** 0: no load running. */
    void setState(int state);

    /** The load has ended: the refresh spinner stops. */
    void setSwipeRefreshLoadedState();
}
