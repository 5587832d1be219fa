/*
 * Takes one page of list data, or a failure, through DataCallback and applies it to the BBSView's
 * load-more adapter, empty layout and page counter. onSuccess clears the list on the first page,
 * appends the rows, then picks the footer state by comparing the page's size with the view's page
 * size. onFailure keeps the rows and steps the page counter back on later pages. The public
 * response field must be assigned before onSuccess for its message to be toasted. onLoadFinished
 * ends the refresh indicator.
 */
package com.daldenia.component.ui.view.bbsview;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.network.bean.AppBaseBean;
import com.daldenia.component.ui.view.EmptyLayout;

import app.format.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class BBSRecyclerPresenter<T extends Object> implements DataCallback<T> {
    public BBSView<T> view;
    /**
     * Read only by onSuccess: when set and not successful, its message is toasted. When null, no
     * toast is shown.
     */
    public AppBaseBean response;

    public BBSRecyclerPresenter(BBSView<T> bbsRecyclerView) {
        view = bbsRecyclerView;
    }

    /**
     * The page counter and footer are rolled back even when there is no empty layout.
     */
    @Override
    public void onFailure(String error) {
        EmptyLayout emptyLayout = view.getEmptyLayout();
        // A first-page error keeps whatever the list shows, and the empty layout gets type 1 only
        // when the view asks for it.
        if (view.getCurrentPage() == view.getInitPage()) {
            if (emptyLayout != null) {
                if (view.isShowEmptyLayout()) {
                    emptyLayout.setErrorType(1);
                } else {
                    emptyLayout.setErrorType(4);
                }
            }
        } else {
            // A later page failed, so the counter steps back by one: a failure on page 3 leaves it
            // at 2.
            view.setCurrentPage(view.getCurrentPage() - 1);
            if (emptyLayout != null) {
                emptyLayout.setErrorType(4);
            }
            KWRecyclerLoadMoreAdapter<T> kwRecyclerLoadMoreAdapter = view.getKWRecyclerLoadMoreAdapter();
            if (kwRecyclerLoadMoreAdapter != null) {
                kwRecyclerLoadMoreAdapter.setState(4);
                kwRecyclerLoadMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadFinished() {
        view.setSwipeRefreshLoadedState();
        view.setState(0);
    }

    @Override
    public void onSuccess(List<T> result) {
        // A null page is treated as empty, so the size checks below still run.
        if (result == null) {
            result = new ArrayList<>();
        }
        if (response != null && !response.isSuccessful()) {
            ToastUtils2.showToast(view.getAppContext(), response.getMessage());
        }

        KWRecyclerLoadMoreAdapter<T> kwRecyclerLoadMoreAdapter = view.getKWRecyclerLoadMoreAdapter();
        // With no adapter nothing can be rendered, though any toast above has already been shown.
        if (kwRecyclerLoadMoreAdapter == null) {
            return;
        }
        EmptyLayout emptyLayout = view.getEmptyLayout();
        if (emptyLayout != null) {
            emptyLayout.setErrorType(4);
        }
        if (view.getCurrentPage() == view.getInitPage()) {
            // The first page replaces old rows, except when the adapter is in state 5, where the
            // existing rows are kept.
            if (kwRecyclerLoadMoreAdapter.getState() != 5) {
                kwRecyclerLoadMoreAdapter.clear(false);
            }
        }

        int size1 = kwRecyclerLoadMoreAdapter.getDataSize();
        int size2 = kwRecyclerLoadMoreAdapter.getHeaderViewCount();
        final int size3 = result.size();
        kwRecyclerLoadMoreAdapter.addData(result, false);
        // An empty later page added nothing, so the counter steps back: page 4 returning no rows
        // leaves it at 3.
        if (size3 == 0 && view.getCurrentPage() > view.getInitPage()) {
            view.setCurrentPage(view.getCurrentPage() - 1);
        }

        if (view.getLoadMoreParams().getNeedLoadMore()) {
            if (kwRecyclerLoadMoreAdapter.getDataSize() == 0) {
                kwRecyclerLoadMoreAdapter.setState(2);
            } else {
                // This compares the size of this page, not the total. With a page size of 20, 12
                // rows give state 3 and 20 rows give state 1.
                if (result.size() < view.getPageSize()) {
                    kwRecyclerLoadMoreAdapter.setState(3);
                } else {
                    kwRecyclerLoadMoreAdapter.setState(1);
                }
            }
        } else {
            kwRecyclerLoadMoreAdapter.setState(3);
        }
        kwRecyclerLoadMoreAdapter.notifyDataSetChanged();

        // Type 3 is shown only when there are neither rows nor headers and the view opts in.
        if (kwRecyclerLoadMoreAdapter.getDataSize() + kwRecyclerLoadMoreAdapter.getHeaderViewCount() == 0 && view.isShowEmptyLayout()) {
            if (emptyLayout != null) {
                emptyLayout.setErrorType(3);
            }
        }
    }
}
