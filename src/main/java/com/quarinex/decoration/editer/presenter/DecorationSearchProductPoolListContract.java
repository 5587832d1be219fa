/*
 * Declares the pool search view, a refreshable list that also gives
 * DecorationSearchProductListPresenter its search keyword.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/** The product pool search (route poolView) and its presenter. */
public interface DecorationSearchProductPoolListContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** The keyword typed in the search field. */
        String getKeyWords();
    }
}
