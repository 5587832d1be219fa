package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/** The picker's tab of the store's own products ("本地商品"). */
public interface DecorationBDProductContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** The keyword typed in the search field. */
        String getKeyWords();
    }
}
