/*
 * Holds the views of a paged list screen and joins them to a BaseRecyclerRefreshPresenter. The
 * screen calls setUp with its root view and the step that makes its adapter; setAdapter stores an
 * adapter and gives it to the list. Any view that is not found stays null, and the steps that need
 * it are skipped.
 */
package com.quarinex.common.base.refresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The views of a paged list screen (activity or fragment) and their set-up: found by their ids
 * (title_bar, srl_layout, rv_content) or else by their type, the list given its adapter, pull to
 * refresh and load more joined to the presenter.
 */
class RefreshListHelper {

    TitleBarLayout titleBarLayout;
    RefreshLayout refreshLayout;
    RecyclerView rvContent;
    StateLayout stateLayout;
    RecyclerView.Adapter recyclerAdapter;
    /**
     * Stays true when setUp gets no presenter.
     */
    boolean enableStateLayout = true;

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id, Class<T> type) {
        // The id is tried first. A view with that id but another type is passed over, and the
        // first view of the type anywhere under root is used instead.
        View view = root.findViewById(id);
        if (type.isInstance(view)) {
            return (T) view;
        }
        return findByType(root, type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findByType(View view, Class<T> type) {
        // Searches depth first, root itself before its children, and returns null when no view
        // matches.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findByType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** {@code setRecyclerAdapter} is the screen's step that makes and sets the list's adapter. */
    void setUp(View root, Runnable setRecyclerAdapter, final BaseRecyclerRefreshPresenter<?, ?> presenter) {
        titleBarLayout = find(root, R.id.title_bar, TitleBarLayout.class);
        View refreshView = root.findViewById(R.id.srl_layout);
        // RefreshLayout is an interface, not a View type, so it cannot go through find and has its
        // own search.
        refreshLayout = refreshView instanceof RefreshLayout ? (RefreshLayout) refreshView : findRefreshLayout(root);
        rvContent = find(root, R.id.rv_content, RecyclerView.class);
        stateLayout = findByType(root, StateLayout.class);
        if (presenter != null) {
            // Runs before the layout manager and the adapter are set.
            presenter.onPreCreate();
        }
        // A vertical LinearLayoutManager is given only when the layout set none.
        if (rvContent != null && rvContent.getLayoutManager() == null) {
            rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext()));
        }
        // Runs before the listeners and onCreate, so the adapter step is done before any load can
        // start.
        setRecyclerAdapter.run();
        if (presenter != null) {
            enableStateLayout = presenter.isEnableStateLayout();
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(presenter.isEnableRefresh());
                refreshLayout.setEnableLoadMore(presenter.isEnableLoadMore());
                // The no-argument calls are used, so the presenter moves its page before loading.
                refreshLayout.setOnRefreshListener(layout -> presenter.onRefresh());
                refreshLayout.setOnLoadMoreListener(layout -> presenter.onLoadMore());
            }
            presenter.onCreate();
        }
    }

    private static RefreshLayout findRefreshLayout(View view) {
        if (view instanceof RefreshLayout) {
            return (RefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void setAdapter(RecyclerView.Adapter adapter) {
        recyclerAdapter = adapter;
        // The adapter is kept even when no RecyclerView was found; a null adapter is never set on
        // the list.
        if (rvContent != null && adapter != null) {
            rvContent.setAdapter(adapter);
        }
    }

    StateLayout stateLayoutIfEnabled() {
        // With the state layout off, callers get null, as if the screen had none.
        return enableStateLayout ? stateLayout : null;
    }
}
