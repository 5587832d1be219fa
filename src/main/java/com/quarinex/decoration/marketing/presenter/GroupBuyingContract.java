/*
 * Ties the group buying screens to the shared campaign form contract with group buying request and
 * response types; neither inner interface adds anything.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;

/** The group buying screens (create, modify, copy): the campaign form contract with the group buying request. */
public interface GroupBuyingContract {

    interface Presenter extends CampaignFormContract.Presenter<GroupBuyingRequest, GroupBuyingResponse> {
    }

    interface View extends CampaignFormContract.View {
    }
}
