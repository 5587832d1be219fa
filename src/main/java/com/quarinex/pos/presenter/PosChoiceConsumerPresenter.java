/*
 * Lists the customers of the current tenant that match a keyword. search stores the keyword and
 * starts the base refresh, which calls onRefresh with the list callback.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.ConsumerInfo;

import java.util.ArrayList;

import callback.DataCallback;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/** The tenant's customers whose code or name has the keyword (PosApi.listConsumers). */
public class PosChoiceConsumerPresenter extends BaseRecyclerRefreshPresenter<BaseRecyclerRefreshContact.View, ConsumerInfo> {

    private final PosApi posApi = ServiceFactory.create(PosApi.class);
    /**
     * Starts empty, so a refresh before any search sends an empty keyword.
     */
    private String keyword = "";

    public void search(String keyword) {
        this.keyword = keyword;
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<ConsumerInfo> callback) {
        ConsumerInfo.GetConsumerRequest request = new ConsumerInfo.GetConsumerRequest();
        request.set_platform_num(BSInternal.getInstance().getPlatformNum());
        request.setKeyword(keyword);
        // If the answer has no content or no result, the callback gets an empty list, not an
        // error. A thrown error passes only its message to onError.
        addDisposable(posApi.listConsumers(ApiPaths.CONSUMER_LIST, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> callback.onSuccess(entity.getContent() == null || entity.getContent().getResult() == null
                                ? new ArrayList<>() : entity.getContent().getResult()),
                        throwable -> callback.onError(throwable.getMessage())));
    }
}
