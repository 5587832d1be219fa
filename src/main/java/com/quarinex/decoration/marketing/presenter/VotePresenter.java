/*
 * Loads and saves vote forms for VoteContract.View, with every request going through call. Detail
 * loads share one failure path that calls both failure hooks, and saves share one submit path that
 * wraps the request in the loading progress. An empty store list counts as a failure, so the form
 * never moves on to the vote detail without stores.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.VoteRequest;

import io.reactivex.Observable;

/**
 * The vote forms' presenter: the stores, a saved vote (by uuid) or a platform's vote (by activity id), and
 * saving: a draft (save), committed (commit; create or update on the modify screen).
 */
public class VotePresenter extends MarketingPresenter<VoteContract.View> {

    public void getShopList() {
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            // A null or empty list reports a fixed message through the detail-failure hooks
            // instead of showing an empty form.
            if (shops == null || shops.isEmpty()) {
                failed("没有可选的门店");
                return;
            }
            getView().onShopListLoaded(shops);
        }, this::failed);
    }

    private void failed(String msg) {
        getView().onDetailLoadFailed(msg);
        getView().onGetVoteDetailFail(msg);
    }

    /**
     * Both detail sources answer with a VoteRequest, so the form fills the same way from either.
     */
    private void detail(Observable<BaseAppEntity<MarketingApi.Result<VoteRequest>>> request) {
        call(request, vote -> getView().onVoteDetailLoaded(vote), this::failed);
    }

    /** The store's saved vote (create screen, a draft to go on with). */
    public void loadVoteDetail(String uuid) {
        detail(api.getVote(MarketingApi.VOTE_DETAIL, uuid));
    }

    /** The store's saved vote (modify screen). */
    public void getVoteDetail(String uuid) {
        loadVoteDetail(uuid);
    }

    /** The platform's vote the store's one starts from (create screen). */
    public void loadActiveDetail(String activityId) {
        detail(api.getPlatformVote(MarketingApi.VOTE_PLATFORM_DETAIL, activityId));
    }

    /** The platform's vote the store's one starts from (modify screen). */
    public void getPlatformVoteDetail(String activityId) {
        loadActiveDetail(activityId);
    }

    /**
     * done is the text passed to onSubmitSuccess. The progress is hidden on both outcomes, and a
     * failure only shows a toast, leaving the form open for another try.
     */
    private void submit(String url, VoteRequest request, String done) {
        getView().showLoadingProgress();
        call(api.save(url, request), uuid -> {
            getView().hideLoadingProgress();
            getView().onSubmitSuccess(done);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().showToast(msg);
        });
    }

    /** Saves a draft (the form's loose checks). */
    public void saveVote(VoteRequest request) {
        submit(MarketingApi.VOTE_SAVE, request, "保存成功");
    }

    /** Commits the vote (the form's full checks passed). */
    public void commitVote(VoteRequest request) {
        submit(MarketingApi.VOTE_COMMIT, request, "提交成功");
    }

    public void createVote(VoteRequest request) {
        submit(MarketingApi.VOTE_CREATE, request, "提交成功");
    }

    public void updateVote(VoteRequest request) {
        submit(MarketingApi.VOTE_UPDATE, request, "提交成功");
    }
}
