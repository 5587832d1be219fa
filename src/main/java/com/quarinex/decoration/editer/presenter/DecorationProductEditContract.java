/*
 * Declares the add screen's list view, which also exposes the search keyword that
 * StoreProductsPresenter reads on every page load.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/** Adding the store's products to a pool (route decoration_add_product) and its presenter. */
public interface DecorationProductEditContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** The keyword typed in the search field. */
        String getKeyWords();
    }
}
