/*
 * Runs a paged list. onViewCreated wires the list, its adapter and the pull and load-more
 * listeners, which set the page counter tvTotalPrice before they call the subclass's onRefresh or
 * loadData. The subclass answers with setListData or onLoadFailed. Each of these updates the
 * adapter, steps the counter back when nothing new came, closes the refresh layout's spinners and
 * sets the state view. An answer is matched to the counter as it stands when the answer arrives.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.lsgc.order.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * A paged list page without a title bar (its layout, {@link #getLayoutId()}, holds the refresh
 * layout srl_layout, the list rv_content and the state view state_view). Pulling down shows page 1
 * again ({@link #onRefresh()}), reaching the end asks for the next page ({@link #loadData(boolean)});
 * the subclass hands each page to {@link #setListData(List)} or reports {@link #onLoadFailed()}.
 */
public abstract class RecyclerCommonNoTitleFragment<T> extends Fragment {

    /** The page's context (its activity). */
    public Context recyclerCateList;
    /** What the list shows in place of its rows (empty, failed). */
    public ListStateView allGoods;
    /** The page of the list being loaded (1 = first). */
    public int tvTotalPrice = 1;

    private RefreshLayout refreshLayout;

    public int getLayoutId() {
        return R.layout.fragment_order_print_recycler_notitle;
    }

    public abstract boolean isLoadMoreEnable();

    public abstract boolean isRefreshEnable();

    /** Page 1 again (the pull). */
    public abstract void onRefresh();

    /** Loads page {@link #tvTotalPrice}. */
    public abstract void loadData(boolean isAutoRefresh);

    public abstract AbsAdapter<T> getRecyclerAdapter();

    /** The list is set up. */
    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onViewCreated, which runs after attach and needs it for the layout manager.
        recyclerCateList = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allGoods = view.findViewById(R.id.state_view);
        RecyclerView list = view.findViewById(R.id.rv_content);
        list.setLayoutManager(new LinearLayoutManager(recyclerCateList));
        // getRecyclerAdapter is called again in setListData and onLoadFailed, so it must return
        // this same instance; otherwise the rows go to an adapter the list does not show.
        list.setAdapter(getRecyclerAdapter());
        refreshLayout = view.findViewById(R.id.srl_layout);
        refreshLayout.setEnableRefresh(isRefreshEnable());
        refreshLayout.setEnableLoadMore(isLoadMoreEnable());
        refreshLayout.setOnRefreshListener(layout -> {
            // A pull always restarts at page 1, so the next setListData replaces the rows instead
            // of adding to them.
            tvTotalPrice = 1;
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The counter moves forward before the request is made. setListData or onLoadFailed
            // step it back when that page brings nothing.
            tvTotalPrice++;
            loadData(false);
        });
        // Called last, once the adapter and listeners are in place, so a first load started here
        // is answered into a ready list.
        initData();
    }

    /** Page 1 replaces the rows, a later page adds to them; null or empty ends the paging. */
    public void setListData(List<T> data) {
        AbsAdapter<T> adapter = getRecyclerAdapter();
        // Page 1 or lower goes to setNewList, null included. A later page is added only when it is
        // not null.
        if (tvTotalPrice <= 1) {
            adapter.setNewList(data);
        } else if (data != null) {
            adapter.addList(data);
        }
        boolean lastPage = data == null || data.isEmpty();
        // An empty later page steps the counter back so the next load-more asks for that page
        // again. Example: counter 3 with an empty answer leaves the counter at 2 and sets no more
        // data.
        if (lastPage && tvTotalPrice > 1) {
            tvTotalPrice--;
        }
        // Both fields stay null until onViewCreated finds them, so an answer that arrives before
        // then only updates the adapter.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(lastPage);
        }
        if (allGoods != null) {
            allGoods.setEmpty(adapter.getItemCount() == 0);
            allGoods.setState(ListStateView.STATE_LOADED);
        }
    }

    /** The page could not be loaded. */
    public void onLoadFailed() {
        // A failed later page also steps back, so the next load-more retries it. Page 1 stays 1.
        if (tvTotalPrice > 1) {
            tvTotalPrice--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
        if (allGoods != null) {
            allGoods.setEmpty(getRecyclerAdapter().getItemCount() == 0);
            allGoods.setState(ListStateView.STATE_FAILED);
        }
    }
}
