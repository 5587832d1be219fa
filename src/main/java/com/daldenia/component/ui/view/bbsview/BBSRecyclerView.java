/*
 * Implements AbsBBSRecyclerView on an AndroidX SwipeRefreshLayout. getLayoutId supplies the
 * layout, and initView binds the swipe layout from it. A pull gesture then routes through
 * onRefresh into the base class's performRefresh. The loaded and loading methods set the spinner
 * and notify an optional loadStateListener.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.component.R;

import loadstate.LoadStateListener;

/**
 * 列表-库bbs recycleview 组件规范实现
 */
public class BBSRecyclerView<T> extends AbsBBSRecyclerView<SwipeRefreshLayout, T> implements SwipeRefreshLayout.OnRefreshListener {
    public BBSRecyclerView(Context context) {
        this(context, null);
    }

    public BBSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    public int getLayoutId() {
        return R.layout.app_refresh_list_view;
    }

    @Override
    public void initView() {
        // This stays null if the inflated layout lacks the id, so every later use checks it first.
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.theme_refresh_color);
        }
    }

    @Override
    public void onRefresh() {
        // The base class does the actual reload, given the layout that triggered it.
        performRefresh(refreshLayout);
    }


    @Override
    public void setSwipeRefreshLoadedState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // The listener is notified even when there is no refresh layout.
        if (loadStateListener != null) {
            loadStateListener.onLoaded();
        }
    }

    @Override
    public void setSwipeRefreshLoadingState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (loadStateListener != null) {
            loadStateListener.onLoading();
        }
    }
}
