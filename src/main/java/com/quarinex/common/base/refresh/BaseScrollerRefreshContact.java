/*
 * Holds only the view contract of a pull-to-refresh scroller page, which adds nothing to
 * BSBaseView.
 */
package com.quarinex.common.base.refresh;

import com.quarinex.common.base.BSBaseView;

/** A page of one scrolling content, pulled to refresh (the list form is BaseRecyclerRefreshContact). */
public interface BaseScrollerRefreshContact {

    interface View extends BSBaseView {
    }
}
