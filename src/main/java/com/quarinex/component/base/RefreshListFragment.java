/*
 * Builds a RecyclerView with an empty-view container stacked over it and pages data into an
 * ItemAdapter through a PageService. The first page is asked for in a post once the view exists;
 * scrolling to the bottom asks for nextPage, which each answer sets. A loading flag lets only one
 * request run at a time. The answer for the first page replaces the rows and later pages are
 * appended. An empty or failed first page shows the container, which is filled once from
 * createEmptyView.
 */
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
 * A paged list: loads the first page (0, or 1 when isIndexFromOne) when shown, the next page when
 * scrolled to the end, and shows the empty view when the first page has nothing; a tap on a row
 * goes to onListItemClick, onRefresh loads from the first page again.
 */
public abstract class RefreshListFragment<T> extends Fragment {
    protected static final int PAGE_SIZE = 10;

    protected RecyclerView recyclerView;
    protected ItemAdapter<T> adapter;
    private PageService<T> service;
    private LinearLayout emptyContainer;
    /**
     * 0 until an answer sets it; because the scroll check needs nextPage above firstPage, 0, or 1
     * when numbering starts at 1, stops further loads.
     */
    private int nextPage;
    /**
     * True while a request is running; a load asked for meanwhile is dropped, not queued.
     */
    private boolean loading;

    protected abstract ItemAdapter<T> createAdapter();

    protected abstract PageService<T> createService();

    /** The view shown when the first page is empty, added to the container (none by default). */
    protected View createEmptyView(LinearLayout container) {
        // Returning the container itself means no empty view: showEmpty adds nothing in that case.
        return container;
    }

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
                // canScrollVertically(1) is false at the bottom; each further scroll there calls
                // load again, which the loading flag turns away while a request runs.
                if (!rv.canScrollVertically(1) && nextPage > firstPage()) {
                    load(nextPage);
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull final View row) {
                // A row that already has its own click handler keeps it.
                if (!row.hasOnClickListeners()) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = recyclerView.getChildAdapterPosition(v);
                            // The position is -1 for a row being removed, and the range check
                            // skips it.
                            if (position >= 0 && position < adapter.getItemCount()) {
                                onListItemClick(position, adapter.getItem(position));
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
            }
        });
        // once the subclass's onViewCreated (which may read its arguments) has run
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The post may run after the fragment was removed, and then no request is made.
                if (isAdded()) {
                    load(firstPage());
                }
            }
        });
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    protected boolean isIndexFromOne() {
        return false;
    }

    private int firstPage() {
        return isIndexFromOne() ? 1 : 0;
    }

    /** Whether the list may be pulled to load again (this list has no pull gesture). */
    protected boolean isRefreshEnable() {
        return true;
    }

    /** Ends a load that answered no page: more false means no further page is asked for. */
    protected void beforeLoadDone(boolean more) {
        // more true leaves nextPage as the last answer set it; false stops the scroll listener
        // from asking for more.
        if (!more) {
            nextPage = 0;
        }
    }

    /** Ends a load that answered no page; an empty list shows the empty view. */
    protected void loadDone() {
        // Clears the flag so that the next load can start.
        loading = false;
        showEmpty(adapter.getItemCount() == 0);
    }

    /** Called before the list loads again from its first page. */
    protected void onPageReset() {
    }

    protected void onListItemClick(int position, Object item) {
    }

    public void onRefresh() {
        onPageReset();
        nextPage = 0;
        // The flag is cleared so a refresh starts even while an earlier request is still running.
        loading = false;
        load(firstPage());
    }

    protected void load(final int page) {
        if (loading || service == null) {
            return;
        }
        loading = true;
        service.getPageData(page, getPageSize(), new PageCallback<T>() {
            @Override
            public void onPageLoaded(int loadedPage, int next, List<T> items) {
                loading = false;
                nextPage = next;
                // Decided by the page the answer names, not the one asked for: page 0 (when
                // numbering starts at 0) replaces the rows, page 2 is appended.
                if (loadedPage == firstPage()) {
                    adapter.setItems(items);
                    // Only the first page decides the empty view; appended pages leave it as it
                    // is.
                    showEmpty(items == null || items.isEmpty());
                } else {
                    adapter.addItems(items);
                }
            }

            @Override
            public void onFail(KidException e) {
                loading = false;
                // A failed later page keeps the rows and nextPage, so the next scroll at the
                // bottom asks for the same page again.
                if (page == firstPage()) {
                    showEmpty(true);
                }
            }
        });
    }

    private void showEmpty(boolean empty) {
        if (!isAdded()) {
            return;
        }
        // The empty view is made only once, the first time it is needed.
        if (empty && emptyContainer.getChildCount() == 0) {
            View emptyView = createEmptyView(emptyContainer);
            // Adds only a new view with no parent, so returning the container or a view placed
            // elsewhere adds nothing.
            if (emptyView != null && emptyView != emptyContainer && emptyView.getParent() == null) {
                emptyContainer.addView(emptyView);
            }
        }
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
