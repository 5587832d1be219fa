/*
 * Wires a SwipeRefreshLayout and a vertical RecyclerView around an adapter the page supplies, then
 * drives loading through loadCmsData. initView must run before loadInitialData, which turns the
 * spinner on and starts the first load; a pull runs the same load. The page hands rows back with
 * setData and must call finishLoad to stop the spinner, even after showError.
 */
package com.quarinex.bbkf.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.bbkf.R;
import com.quarinex.component.base.KidCheckLoginActivity;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.kidim.ui.ktailnoticemsg.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The list page base of bbkf's CMS pages (signed-in screens): the rows of one load in a
 * pull-to-refresh list (ids swipe_refresh_layout, recycler_view), under a title bar that shows
 * only when the page enables it.
 */
public abstract class RecyclerBaseActivity<T> extends KidCheckLoginActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected KWBaseRecyclerAdapter<T> adapter;
    protected TitleBar titleBar;

    protected abstract KWBaseRecyclerAdapter<T> createAdapter();

    /** Loads the page; the page calls setData and finishLoad (or showError) with the answer. */
    protected abstract void loadCmsData();

    @Override
    public void initView(View contentView) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created once per view setup; setData later swaps its rows but keeps the same adapter.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Hidden only when the page does not enable the title bar and the layout has one.
        if (!isTitleBarEnabled() && findViewById(R.id.layout_titlebar) != null) {
            findViewById(R.id.layout_titlebar).setVisibility(View.GONE);
        }
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        // Set by hand for the first load; on a pull the layout shows its own spinner.
        swipeRefreshLayout.setRefreshing(true);
        loadCmsData();
    }

    @Override
    public void onRefresh() {
        loadCmsData();
    }

    protected void bindTitleBar(int titleBarId) {
        // Binds only once; later calls with another id are ignored.
        if (titleBar == null) {
            titleBar = (TitleBar) findViewById(titleBarId);
            titleBar.setOnBackListener(new TitleBar.OnBackListener() {
                @Override
                public void onBack() {
                    onBackPressed();
                }
            });
        }
    }

    protected void setData(List<T> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // shows no rows.
        adapter.setData(list == null ? new ArrayList<T>() : new ArrayList<>(list));
    }

    protected void finishLoad() {
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void showError(String error) {
        // A null or empty error shows the module's default load failure text.
        Toast.makeText(this, TextUtils.isEmpty(error) ? getString(R.string.bbkf_load_fail) : error,
                Toast.LENGTH_SHORT).show();
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void onSaveState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The hook runs after the platform's own restore, so the views already hold their restored
        // state when onRestoreState sees the bundle.
        super.onRestoreInstanceState(savedInstanceState);
        onRestoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }
}
