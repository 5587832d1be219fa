/*
 * Contract for a refreshable CMS list page, whose presenter loads CMS data or parses given CMS
 * JSON and returns CmsModel items through a DataCallback.
 */
package com.quarinex.mine.presenter;

import callback.DataCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

public interface LSCmsMineContract {

    interface View extends BaseRecyclerRefreshContact.View {

    }

    interface Presenter {
        void parseCmsList(String cmsJson, DataCallback<CmsModel> callback);

        void loadCmsData(DataCallback<CmsModel> callback);
    }
}
