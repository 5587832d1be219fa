package com.quarinex.component.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;

import java.util.List;

/**
 * A paged list: loads page 0 when shown, the next page when scrolled to the end, and shows the
 * empty view when the first page has nothing.
 */
public abstract class RefreshListFragment<T> extends Fragment {
    protected static final int PAGE_SIZE = 10;

    protected RecyclerView recyclerView;
    protected ItemAdapter<T> adapter;
    private PageService<T> service;
    private LinearLayout emptyContainer;
    private int nextPage;
    private boolean loading;

    protected abstract ItemAdapter<T> createAdapter();

    protected abstract PageService<T> createService();

    protected abstract View createEmptyView(LinearLayout container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer = new LinearLayout(inflater.getContext());
        emptyContainer.setVisibility(View.GONE);
        root.addView(emptyContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = createAdapter();
        service = createService();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1) && nextPage > 0) {
                    load(nextPage);
                }
            }
        });
        load(0);
    }

    protected void load(final int page) {
        if (loading || service == null) {
            return;
        }
        loading = true;
        service.getPageData(page, PAGE_SIZE, new PageCallback<T>() {
            @Override
            public void onPageLoaded(int loadedPage, int next, List<T> items) {
                loading = false;
                nextPage = next;
                if (loadedPage == 0) {
                    adapter.setItems(items);
                    showEmpty(items == null || items.isEmpty());
                } else {
                    adapter.addItems(items);
                }
            }

            @Override
            public void onFail(KidException e) {
                loading = false;
                if (page == 0) {
                    showEmpty(true);
                }
            }
        });
    }

    private void showEmpty(boolean empty) {
        if (!isAdded()) {
            return;
        }
        if (empty && emptyContainer.getChildCount() == 0) {
            createEmptyView(emptyContainer);
        }
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
