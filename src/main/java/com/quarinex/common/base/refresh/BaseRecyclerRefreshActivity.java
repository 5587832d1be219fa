/*
 * Wires a RefreshListHelper into BSBaseActivity's set-up. onViewsCreated hands the helper the
 * window, a way to set the adapter, and the presenter, and the View methods then read the views
 * and the adapter back out of the helper. Subclasses supply the adapter and may turn refresh,
 * load-more and the state layout on or off.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * A paged list screen: its layout (getLayoutId(), by default a title bar over a refreshable list)
 * holds the title bar (title_bar), the refresh layout (srl_layout), the list (rv_content) and a
 * state layout; the list gets the adapter of {@link #createRecyclerAdapter()}, and pulling or
 * reaching the end loads through the presenter (a BaseRecyclerRefreshPresenter).
 */
public abstract class BaseRecyclerRefreshActivity<V extends BaseRecyclerRefreshContact.View, P extends ExBasePresenter<V>, T>
        extends BSBaseActivity<V, P> implements BaseRecyclerRefreshContact.View {

    /**
     * Holds the title bar, the refresh layout, the list, its adapter and the state-layout flag for
     * this screen.
     */
    private final RefreshListHelper list = new RefreshListHelper();

    public abstract RecyclerView.Adapter createRecyclerAdapter();

    @Override
    public int getLayoutId() {
        // Any other layout must keep the same view ids.
        return R.layout.common_activity_recycler_refresh;
    }

    /** The list is set up as soon as the layout is set, before initView(View). */
    @Override
    protected void onViewsCreated(@Nullable Bundle savedInstanceState) {
        // The list is set up before super.onViewsCreated, so initView and bindData already see its
        // views.
        list.setUp(getWindow().getDecorView(), this::setRecyclerAdapter, refreshPresenter());
        super.onViewsCreated(savedInstanceState);
    }

    private BaseRecyclerRefreshPresenter<?, ?> refreshPresenter() {
        // Returns null, rather than failing a cast, when the presenter is not a
        // BaseRecyclerRefreshPresenter.
        return mPresenter instanceof BaseRecyclerRefreshPresenter ? (BaseRecyclerRefreshPresenter<?, ?>) mPresenter : null;
    }

    /** Makes the list's adapter and sets it on the list. */
    public void setRecyclerAdapter() {
        // Each call asks createRecyclerAdapter for a new adapter.
        list.setAdapter(createRecyclerAdapter());
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return list.recyclerAdapter;
    }

    @Override
    public RecyclerView getRvContent() {
        return list.rvContent;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return list.refreshLayout;
    }

    @Override
    public StateLayout getStateLayout() {
        return list.stateLayoutIfEnabled();
    }

    @Override
    public void setEnableStateLayout(boolean enable) {
        // Stored on the helper, and getStateLayout reads it back through stateLayoutIfEnabled.
        list.enableStateLayout = enable;
    }

    @Override
    public TitleBarLayout getTitleBarLayout() {
        return list.titleBarLayout;
    }

    public void setEnableRefresh(boolean enable) {
        // Does nothing while the helper has no refresh layout, for example before set-up.
        if (list.refreshLayout != null) {
            list.refreshLayout.setEnableRefresh(enable);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        if (list.refreshLayout != null) {
            list.refreshLayout.setEnableLoadMore(enable);
        }
    }
}
