/*
 * Base screen for a pull-to-refresh, page-by-page list. It wires a SwipeRefreshLayout, a
 * RecyclerView with its adapter, an EmptyLayout and a TitleBar, and drives loading through the
 * shared pageIndex and loadState fields. Initial load, refresh and retry all go through loadData,
 * which calls the subclass's requestData, while reaching the bottom while scrolling raises
 * pageIndex and calls loadMore. Subclasses feed results back through showData or showError and
 * then must call finishLoading to return loadState to idle. Until then, the scroll listener
 * ignores further bottom hits and onRefresh ignores a second refresh.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quarinex.component.base.KidCheckLoginActivity;
import com.quarinex.component.base.adapter.BaseRecyclerAdapter;
import com.quarinex.kidim.R;
import com.quarinex.bbkf.ui.ktailnoticemsg.model.BaseBean;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import recyclerutil.RecyclerUtils;

/**
 * 支持分页显示、下拉刷新的列表页基类
 */
public abstract class RecyclerBaseActivity<T> extends KidCheckLoginActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows per page that showData compares each batch against, through getPageSize. A batch
     * smaller than this sets the adapter's end-of-list state.
     */
    public static final int PAGE_SIZE = 10;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected BaseRecyclerAdapter<T> adapter;
    protected EmptyLayout emptyLayout;
    protected TitleBar titleBar;
    protected BaseBean baseBean;//加载结果 可根据它来显示部分错误
    public int loadState = 0;     //0：空闲；1：刷新中；2：加载更多中。
    /**
     * Zero-based page being loaded. Refresh and retry reset it to 0, the scroll listener raises
     * it, and it is lowered again when a later page comes back empty or fails.
     */
    protected int pageIndex = 0;

    @Override
    public int getLayoutId() {
        // Returns 0; subclasses supply the real layout.
        return 0;
    }

    @Override
    public void initView(View contentView) {
        // recyclerView and emptyLayout are used without null checks, so the layout must contain
        // both ids. The refresh layout is optional, and pull-to-refresh is simply not wired when
        // it is absent.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.kidim_FF397E);
        }
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad();
            }
        });
        // scrollListener is a field initialised at construction, so it already exists when it is
        // registered here.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(createLayoutManager());
        // Returning true lets the animator run change animations on the same ViewHolder instead of
        // needing a second one.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        recyclerView.setItemAnimator(itemAnimator);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected void initTitleBar(int titleBarId) {
        // A title resource of 0 sets no text, so this call only binds the bar and its back action.
        setTitleResId(titleBarId, 0);
    }

    protected void initTitleBarWithFlag(int titleBarId, boolean needEventBus) {
        findTitleBar(titleBarId, needEventBus);
    }

    protected void setTitleResId(int titleBarId, int titleResId) {
        bindTitleBar(titleBarId);
        // Title text is applied only for a positive resource id.
        if (titleBar != null && titleResId > 0) {
            titleBar.setTitleText(titleResId);
        }
    }

    protected void setTitleText(int titleBarId, String title) {
        bindTitleBar(titleBarId);
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    private void bindTitleBar(int titleBarId) {
        // Binding happens once. If a bar is already bound or the id is not positive, titleBar is
        // left unchanged, so later calls with another id have no effect.
        if (titleBar == null && titleBarId > 0) {
            titleBar = (TitleBar) findViewById(titleBarId);
            titleBar.setOnBackListener(new TitleBar.OnBackListener() {
                @Override
                public void onBack() {
                    onBackPressed();
                }
            });
        }
    }

    private void findTitleBar(int titleBarId, boolean needEventBus) {
        if (titleBar == null && titleBarId > 0) {
            // Binds the bar like bindTitleBar but attaches no back listener.
            titleBar = (TitleBar) findViewById(titleBarId);
        }
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        // isLoggedIn returns true unless overridden. The empty layout is set to type 2 before the
        // first request starts; otherwise it is set to type 4.
        if (isLoggedIn()) {
            emptyLayout.setErrorType(2);
            loadState = 0;
            loadData(false);
        } else {
            emptyLayout.setErrorType(4);
        }
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected boolean isLoggedIn() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        //下拉刷新时候，如果当前正在加载中，不进行刷新
        if (loadState == 1) {
            // A refresh is still allowed during a load-more (loadState 2); it takes over by
            // setting loadState to 1 and pageIndex to 0.
            return;
        }
        //先移动到顶部，然后刷新，showRefreshing只是提供给swipeRefreshLayout的状态
        recyclerView.scrollToPosition(0);
        showRefreshing();
        pageIndex = 0;
        loadState = 1;
        loadData(true);
    }

    public void retryLoad() {
        if (emptyLayout != null) {
            // Retry does nothing without an empty layout or while a refresh is running. Otherwise
            // it restarts from page 0 like a refresh, but without the swipe spinner.
            if (loadState == 1) {
                return;
            }
            pageIndex = 0;
            loadState = 1;
            emptyLayout.setErrorType(2);
            loadData(false);
        }
    }

    /**
     * 加载更多数据，默认空实现
     */
    protected void loadMore() {
    }

    protected void loadData(boolean isLoadCache) {
        // Every path, with or without isLoadCache, ends in requestData.
        requestData();
    }

    /**
     * 统一请求数据 可以直接重写
     */
    protected void requestData() {
    }

    private boolean shouldAutoRefresh() {
        // Fixed at false, so onResume never triggers a refresh in this class.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldAutoRefresh()) {
            onRefresh();
        }
    }

    protected void showData(List<T> datas) {
        // A null batch is treated as empty, so the rest of the method runs exactly as for zero
        // rows.
        if (datas == null) {
            datas = new ArrayList<T>();
        }
        if (baseBean != null && !baseBean.success()) {//基础接口有误 显示个Toast
            ToastUtil.showToast(mContext, baseBean.getMessage());
        }
        emptyLayout.setErrorType(4);
        // Page 0 replaces the list: the footer is hidden and old rows are cleared before the new
        // batch is appended.
        if (pageIndex == 0) {
            adapter.setFooterVisible(false);
            adapter.clear(false);
        }

        int currPosition = adapter.getDataSize();
        int headerCount = adapter.getHeaderViewCount();
        int insertCount = datas.size();

        // The data is appended to the rows of the earlier pages; page 0 cleared them above.
        adapter.addData(datas, false);
        if (datas.size() == 0) {
            // Example: page 3 returns no rows, so pageIndex drops to 2. The next bottom hit raises
            // it back to 3 and requests the same page again.
            if (pageIndex > 0) {
                --pageIndex; // 如果返回值<=0,那么就把pageIndex-1，传给后台的一直是刚才的页数
            }
        }
        final int size = adapter.getDataSize();
        int state;
        // Example with page size 10: no rows in total gives state 2, a batch of 7 gives state 3,
        // and a batch of exactly 10 gives state 1. Only states 1 and 4 let the scroll listener ask
        // for another page.
        if (size == 0) {//如果没有数据 说明是空
            state = 2;
        } else if (datas.size() == 0 || datas.size() < getPageSize()) {//如果这次add进来的不足一页，则显示已经到底啦
            state = 3;
        } else {
            state = 1;
        }
        adapter.setState(state);
        // The whole list is redrawn once, after both the rows and the state are updated.
        adapter.notifyDataSetChanged();

        // Type 3 is set only when no rows remain and the subclass allows an empty view.
        if (adapter.getDataSize() == 0 && shouldShowEmptyView()) {
            emptyLayout.setErrorType(3);
        }
    }

    protected void showError(String error) {
        // With the empty view disabled, an error never takes over the screen.
        if (!shouldShowEmptyView()) {
            emptyLayout.setErrorType(4);
        } else {
            // A failing first page shows type 1. A failing later page undoes the scroll listener's
            // increment and sets adapter state 4, which lets the next bottom hit retry that same
            // page.
            if (pageIndex == 0) {
                emptyLayout.setErrorType(1);
            } else {
                pageIndex--;
                emptyLayout.setErrorType(4);
                adapter.setState(4);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected boolean shouldShowEmptyView() {
        return true;
    }

    /**
     * 通知刷新完毕
     */
    protected void finishLoading() {
        // Must follow every result, success or error, because it is the only place here that
        // returns loadState to 0. Without it, scroll loads and refreshes stay blocked.
        hideRefreshing();
        loadState = 0;
    }

    protected void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    protected void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected int getPageSize() {
        // Subclasses can override this to change the short-batch test in showData.
        return PAGE_SIZE;
    }

    // 子类重载实现
    protected void onReset() {

    }

    // 子类重载实现
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected long getCacheDuration() {
        return 43200L;
    }

    /**
     * 子类重载实现，默认为线性布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A vertical LinearLayoutManager is used unless a subclass overrides this.
        return new LinearLayoutManager(this);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {//recycleview的滑动监听
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // No load-more runs when the adapter is missing, empty or has load-more off, nor while
            // a refresh (1) or another load-more (2) is running.
            if (adapter == null || adapter.getItemCount() == 0 || !adapter.isLoadMoreEnabled()) {
                return;
            }

            if (loadState == 2 || loadState == 1)
                return;

            boolean isBottom = false;
            try {
                // With a footer, the bottom is reached when the footer is the last visible item;
                // without one, when the last visible position falls in the last two items.
                // Example: with 20 items, lastVisible 18 is greater than 17 and counts as the
                // bottom, while lists under 3 items never qualify.
                int lastVisible = RecyclerUtils.findLastVisiblePosition(recyclerView);
                if (adapter.hasFooterView()) {//找最后一个显示的View
                    View footerView = adapter.getFooterView();
                    int footerViewPos = recyclerView.getChildAdapterPosition(footerView);
                    if (footerViewPos == lastVisible) {
                        isBottom = true;
                    }
                } else {
                    if ((adapter.getItemCount() - 3) >= 0 && lastVisible > adapter.getItemCount() - 3) {
                        isBottom = true;
                    }
                }
            } catch (Exception e) {
            }

            // pageIndex is raised before loadMore so that the subclass reads the new page number.
            // Setting loadState to 2 blocks repeat triggers until finishLoading runs.
            if (loadState == 0 && isBottom && (adapter.getState() == 1 || adapter.getState() == 4)) {
                pageIndex++;
                loadState = 2;
                loadMore();
                adapter.showLoading();
            }
        }
    };

}
