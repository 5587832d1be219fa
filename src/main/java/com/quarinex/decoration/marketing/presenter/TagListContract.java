/*
 * Declares the tag list screen's view, which is the shared refreshable-list view with nothing
 * added.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/** The service tag list (tags a campaign shows; up to 10 ticked). */
public interface TagListContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }
}
