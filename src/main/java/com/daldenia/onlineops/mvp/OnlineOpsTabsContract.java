/*
 * Declares what a tab list screen offers its presenter: a sink for one page of rows or for an
 * error message, the tab's type code, and the divider its list uses.
 */
package com.daldenia.onlineops.mvp;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseView;

import java.util.List;

/** One online-ops tab list: its rows of a page, or the failure. */
public interface OnlineOpsTabsContract {

    interface View<T> extends BSBaseView {
        void onDataLoaded(List<T> data);

        void showError(String message);

        /** The tab's type code ("0" share profits ... "8" goods pool). */
        String getItemFragmentType();

        RecyclerView.ItemDecoration getDividerItemDecoration();
    }
}
