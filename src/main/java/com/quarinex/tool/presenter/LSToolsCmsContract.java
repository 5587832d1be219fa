/*
 * Declares the CMS tools page's refreshable view, which shows CmsModel rows, and a presenter API
 * that fetches the menu list or handles a JSON response string, both answering through a
 * DataCallback.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import callback.DataCallback;

/**
 * The CMS tools page: the menu list's modules as rows and their titles as tabs.
 */
public interface LSToolsCmsContract {

    interface LSToolsCmsView extends BaseRecyclerRefreshContact.View {
        void showCmsList(List<CmsModel> models);
    }

    interface LSToolsCmsPresenterApi {
        void fetchMenuList(DataCallback<CmsModel> callback);

        void handleMenuResponse(String json, DataCallback<CmsModel> callback);
    }
}
