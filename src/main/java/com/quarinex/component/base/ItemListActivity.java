/*
 * Base screen showing one pull-to-refresh list fed by a PageService, switching between a loading
 * view, the list, and an empty or network-error view. onCreate runs init, initView and initData in
 * that order: the adapter, data source and page callback must exist before views are bound and the
 * first request is sent. Each initial or refresh load requests the first page, and the shared
 * callback replaces the adapter's items, updates the footer and settles which view is visible. The
 * destroyed flag set in onDestroy makes late callbacks do nothing.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.ToastUtil;

import java.util.List;

@Deprecated
public abstract class ItemListActivity<T>
		extends KidBaseActivity
		implements SwipeRefreshLayout.OnRefreshListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemLongClickListener {

	/**
	 * Page number last delivered to onPageLoaded; hasMorePages compares totalCount against it.
	 */
	public int currentPage;

	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;
	private View emptyContainer;
	private View emptyLayout;
	private View netErrorLayout;
	private FrameLayout loadingLayout;

	/**
	 * Activity 是否已销毁
	 */
	private boolean destroyed;

	/**
	 * 列表内容是否展示
	 */
	private boolean contentShown;

	/**
	 * Fired by each notifyDataSetChanged, its onChanged re-runs setContentShown so the visible
	 * view follows the item count, animating only while the activity is resumed.
	 */
	private RecyclerView.AdapterDataObserver adapterObserver;
	/**
	 * Activity 是否可见，内部管理生命周期状态，子类不用处理
	 */
	private boolean resumed;

	public int totalCount;

	/**
	 * 适配器
	 */
	private ItemAdapter<T> adapter;

	/**
	 * 列表分页数据源
	 */
	private PageService<T> dataSource;
	/**
	 * Single callback shared by every first-page request, built once by createPageCallback during
	 * init.
	 */
	private PageCallback<T> pageCallback;

	/**
	 * 列表分页条数
	 */
	private final int pageSize = 20;

	/**
	 * 从 1 开始的起始页码
	 */
	public final int oneBasedPageStart = 1;

	/**
	 * 从 0 开始的起始页码
	 */
	public final int zeroBasedPageStart = 0;

	/**
	 * Must run before initView, which hands this adapter to the RecyclerView, and before initData,
	 * which needs dataSource and pageCallback.
	 */
	public void init() {
		adapterObserver = new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				setContentShown(true, resumed);
			}
		};
		adapter = createAdapter();
		adapter.registerAdapterDataObserver(adapterObserver);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemLongClickListener(this);
		dataSource = createDataSource();
		createPageCallback();
	}

	/**
	 * Default false disables the swipe gesture; a tv_refresh view, if the layout has one, still
	 * calls onRefresh.
	 */
	public boolean isRefreshEnable() {
		return false;
	}

	public boolean isScrollBarEnabled() {
		return false;
	}

	public void initView() {
		swipeRefreshLayout = findViewById(R.id.srf_layout);
		swipeRefreshLayout.setColorSchemeResources(R.color._FF397E);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setEnabled(isRefreshEnable());

		emptyContainer = findViewById(R.id.fl_list_empty);
		// The view returned by customizeEmptyView, not necessarily ll_list_empty, is what
		// showErrorState toggles.
		emptyLayout = customizeEmptyView(findViewById(R.id.ll_list_empty));
		netErrorLayout = findViewById(R.id.ll_list_empty_net);

		loadingLayout = findViewById(R.id.fl_loading_layout);

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setVerticalScrollBarEnabled(isScrollBarEnabled());

		recyclerView.setAdapter(adapter);

		((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
		bindBackAndRefreshClicks();
	}

	public abstract String getTitleText();

	private void initData() {
		requestPage(pageCallback);
	}

	public View customizeEmptyView(LinearLayout emptyContainer) {
		return emptyContainer;
	}

	/**
	 * Both views are optional; a layout lacking either id just gets no listener.
	 */
	private void bindBackAndRefreshClicks() {
		View backView = findViewById(R.id.iv_back);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		View refreshView = findViewById(R.id.tv_refresh);
		if (refreshView != null) {
			refreshView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});
		}
	}

	private ItemListActivity<T> hideView(View view) {
		ToastUtil.setGone(view, true);
		return this;
	}

	/**
	 * Starts a fade-in when animate is true, otherwise cancels any running animation; a null view
	 * is ignored.
	 */
	private ItemListActivity<T> animateView(final View view, final boolean animate) {
		if (view != null) {
			if (animate) {
				view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			} else {
				view.clearAnimation();
			}
		}
		return this;
	}

	public boolean isPageDestroyed() {
		return destroyed;
	}

	private ItemListActivity<T> showView(View view) {
		ToastUtil.setGone(view, false);
		return this;
	}

	/**
	 * Chooses requestPage's starting page: true gives 1, the default false gives 0.
	 */
	public boolean isFirstPageOne() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refresh_list);
		init();
		initView();
		initData();
	}

	@Override
	public void onDestroy() {
		// Once set, pageCallback, applyItems, updateFooter and finishRefresh return without
		// touching views, so responses arriving after destruction are dropped.
		super.onDestroy();
		destroyed = true;
		if (adapterObserver != null) {
			adapter.unregisterAdapterDataObserver(adapterObserver);
		}
		adapterObserver = null;
		adapter.setOnItemClickListener(null);
		adapter.setOnItemLongClickListener(null);
		adapter = null;
		dataSource = null;
		recyclerView = null;
		swipeRefreshLayout = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Restarts from the first page; applyItems then replaces rather than appends the items.
	 */
	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onItemClick(View view, int position) {
		onItemClicked(position, getAdapter().getItem(position));
	}

	public void onItemClicked(int position, T item) {
	}

	@Override
	public boolean onItemLongClick(View view, int position) {
		return onItemLongClicked(position, getAdapter().getItem(position));
	}

	public boolean onItemLongClicked(int position, T item) {
		return false;
	}

	public void requestPage(PageCallback<T> callback) {
		fetchPage(isFirstPageOne() ? oneBasedPageStart : zeroBasedPageStart, callback);
	}

	/**
	 * Stops the spinner and shows content, animated only when resumed; the null check also covers
	 * calls before initView.
	 */
	public void finishRefresh() {
		if (!destroyed && swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
			setContentShown(true, resumed);
		}
	}


	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public ItemAdapter<T> getAdapter() {
		return adapter;
	}

	public abstract PageService<T> createDataSource();

	public void fetchPage(int page, PageCallback<T> callback) {
		// Asks for pageSize (20) items; results arrive through the callback, not a return value.
		dataSource.getPageData(page, pageSize, callback);
	}

	public boolean hasMorePages() {
		// Example: after onPageLoaded(0, 3, ...), 3 > 0 gives true; after page 3 with totalCount 3
		// it gives false.
		return totalCount > currentPage;
	}

	public void createPageCallback() {
		pageCallback = new PageCallback<T>() {
			public void onStart() {

			}

			@Override
			public void onPageLoaded(int page, int totalCount, List<T> data) {
				if (destroyed) {
					return;
				}
				currentPage = page;
				ItemListActivity.this.totalCount = totalCount;
				applyItems(data);
				showErrorState(false);
				finishRefresh();
			}

			@Override
			public void onFail(KidException e) {
				if (destroyed) {
					return;
				}
				// isNetError picks the network-error view over the plain empty view; the list
				// keeps its previous items because applyItems is not called.
				showErrorState(e.isNetError());
				finishRefresh();
			}
		};
	}

	public void showErrorState(boolean isNetError) {
		if (isNetError) {
			showView(netErrorLayout).hideView(emptyLayout);
		} else {
			showView(emptyLayout).hideView(netErrorLayout);
		}
	}

	/**
	 * 切换加载中、列表内容与空页面的显示
	 *
	 * @param shown   是否展示内容（否则展示加载中）
	 * @param animate 是否带渐显动画
	 */
	public ItemListActivity<T> setContentShown(boolean shown, boolean animate) {

		// Repeated request for the same state: only when shown does it re-pick list versus empty
		// container from the current items, which matters because the adapter observer calls this
		// after every data change.
		if (shown == contentShown) {
			if (shown) {
				if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
					hideView(emptyContainer).showView(recyclerView);
				} else {
					hideView(recyclerView).showView(emptyContainer);
				}
			}
			return this;
		}

		// contentShown starts false, so the first shown=true call lands here and hides
		// loadingLayout.
		contentShown = shown;
		if (shown) {
			if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
				hideView(loadingLayout).hideView(emptyContainer).animateView(recyclerView, animate).showView(recyclerView);
			} else {
				hideView(loadingLayout).hideView(recyclerView).animateView(emptyContainer, animate).showView(emptyContainer);
			}
		} else {
			hideView(recyclerView).hideView(emptyContainer).animateView(loadingLayout, animate).showView(loadingLayout);
		}
		return this;
	}

	public void updateFooter(List<T> data) {
		if (destroyed || adapter == null) {
			return;
		}
		// Footer needs at least pageSize / 2 = 10 items plus hasMorePages; e.g. 12 items with
		// totalCount 5 and currentPage 0 shows it, 8 items hides it.
		boolean hasFullPage = data != null && data.size() >= pageSize / 2;
		adapter.showFooterView(hasFullPage && hasMorePages());
		adapter.notifyDataSetChanged();
	}

	private void applyItems(List<T> data) {
		if (destroyed || adapter == null) {
			return;
		}
		// Every load is the first page, so the existing items are replaced rather than extended.
		if (adapter.getItems() != null) {
			adapter.getItems().clear();
		}
		// Null or empty data leaves the list empty, so the observer then shows the empty
		// container.
		if (data != null && !data.isEmpty()) {
			adapter.addItems(data);
		}
		updateFooter(data);
		adapter.notifyDataSetChanged();
	}

	public abstract ItemAdapter<T> createAdapter();
}
