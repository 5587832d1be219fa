/*
 * Implements AbsBBSRecyclerView on a SmartRefreshLayout instead of a SwipeRefreshLayout. initView
 * binds the layout under either of two ids, disables its own load-more and registers for
 * pull-to-refresh. Refresh requests from the gesture or from the no-argument onRefresh both reach
 * performRefresh. Finishing a load stops the layout's refresh and load-more animations and
 * notifies the optional listener.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.quarinex.component.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import loadstate.LoadStateListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 列表-库bbs recycleview 组件规范实现（SmartRefreshLayout）
 */
public class BBSRecyclerView2<T> extends AbsBBSRecyclerView<SmartRefreshLayout, T> implements OnRefreshListener {
    public BBSRecyclerView2(Context context) {
        this(context, null);
    }

    public BBSRecyclerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSRecyclerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_refresh_list_view_2;
    }

    @Override
    public void initView() {
        // The layout may use either id: srl_layout is tried first, then swipe_refresh_layout.
        refreshLayout = findViewById(R.id.srl_layout);
        if (refreshLayout == null) {
            refreshLayout = findViewById(R.id.swipe_refresh_layout);
        }
        if (refreshLayout != null) {
            // Load-more is disabled, so only pull-to-refresh callbacks come from this layout.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * This lets callers trigger a refresh without a gesture by forwarding the bound layout to the
     * listener overload.
     */
    public void onRefresh() {
        onRefresh(refreshLayout);
    }

    @Override
    public void setSwipeRefreshLoadedState() {

        if (refreshLayout != null) {
            // Both finish calls run, so neither a refresh nor a load-more animation is left
            // running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (loadStateListener != null) {
            loadStateListener.onLoaded();
        }
    }

    @Override
    public void setSwipeRefreshLoadingState() {
        // Unlike the SwipeRefreshLayout variant, this starts no refresh animation; it only
        // notifies the listener.
        if (loadStateListener != null) {
            loadStateListener.onLoading();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast holds because the listener is registered only on the SmartRefreshLayout bound
        // in initView.
        performRefresh((SmartRefreshLayout) refreshLayout);
    }
}
