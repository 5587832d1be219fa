/*
 * Ties the bargain screens to the shared campaign form contract with bargain request and response
 * types; neither inner interface adds anything of its own.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;

/** The bargain screens (create, modify, copy): the campaign form contract with the bargain request. */
public interface BargainContract {

    interface Presenter extends CampaignFormContract.Presenter<BargainRequest, BargainResponse> {
    }

    interface View extends CampaignFormContract.View {
    }
}
