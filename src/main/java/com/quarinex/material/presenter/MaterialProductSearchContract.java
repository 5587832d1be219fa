/*
 * Ties the store product search view, which supplies the typed keywords and shows messages, to a
 * refresh-list presenter whose items are ProductInfoModel.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.ProductInfoModel;

/** The store product search of the material screens: pages of products matching the typed keywords. */
public interface MaterialProductSearchContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** The keywords typed in the search box. */
        String getKeyWords();

        void showMessage(String message);
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<ProductInfoModel> {
    }
}
