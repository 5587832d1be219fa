/*
 * Declares the view and presenter pair for a paged list screen: the view supplies type, topic and
 * label filters and shows tag and submit outcomes, while the presenter submits a uuid, loads list
 * pages and fetches tags.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.TagResponse;

import callback.DataCallback;

public interface ActiveBarContract {
    interface View extends BaseRecyclerRefreshContact.View {

        String getType();

        String getTopic();

        String getLabel();

        void showTags(TagResponse tags);

        void showTagError(String errorMsg);

        void showSubmitError();

        void showSubmitSuccess();
    }

    interface Presenter {

        void submitUuid(final String uuid);

        void loadActiveList(DataCallback<ActiveListInfo> callback);

        void getTagList();
    }
}
