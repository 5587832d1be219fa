/*
 * Supplies the group buying kind to CampaignFormPresenter: a fresh GroupBuyingRequest, the
 * groupbuy path for saving and the group buying detail call for loading a saved campaign. All form
 * work happens in the base class.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;

import io.reactivex.Observable;

/** The group buying screens' presenter (create, and modify when opened with a token). */
public class GroupBuyingPresenter extends CampaignFormPresenter<GroupBuyingContract.View, GroupBuyingRequest, GroupBuyingResponse>
        implements GroupBuyingContract.Presenter {

    @Override
    protected GroupBuyingRequest newRequest() {
        return new GroupBuyingRequest();
    }

    @Override
    protected String kind() {
        // Saving joins this to MarketingApi.BASE with /create.do or /update.do.
        return "groupbuy";
    }

    @Override
    protected Observable<BaseAppEntity<MarketingApi.Result<GroupBuyingResponse>>> detail(String token) {
        return api.getGroupBuy(MarketingApi.GROUPBUY_DETAIL, token);
    }
}
