/*
 * Defines the contract between the seckill screens and their presenter. The view exposes the form
 * it edits (getRequest) and the seckill it was opened with (getResponse). The presenter writes the
 * form's service type and reads the response's goods. Each answer goes out through several default
 * no-op callbacks at once, so a screen overrides only the names it uses. The Presenter interface
 * lists the core loads and the create call.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The seckill screens (create, batch create, copy) and their presenter. The three screens name the same
 * answers differently; the view holds every name (defaults do nothing) and the presenter calls all
 * names of an answer, so each screen gets it under the name it implements.
 */
public interface SecKillContract {

    interface View extends BSBaseView {
        /**
         * The presenter null-checks this and writes the service type into it: 2 for an own goods,
         * 3 for a salable goods, or the loaded seckill's own type.
         */
        SecKillRequest getRequest();

        /**
         * chooseProduct returns early when this is null; otherwise it reads the goods name and the
         * first goods' SKU from it.
         */
        SecKillResponse getResponse();

        // store list
        default void onShopListLoaded(ArrayList<ShopInfo> shops) {
        }

        // marketing configuration
        default void applyConfig(ConfigInfoResponse response) {
        }

        /**
         * Called right after applyConfig with the same response, so a screen implementing both
         * gets it twice.
         */
        default void onConfigLoaded(ConfigInfoResponse response) {
        }

        /**
         * The presenter calls this and then onConfigFailed with the same message when the
         * configuration call fails.
         */
        default void onConfigError(String msg) {
        }

        default void onConfigFailed(String msg) {
        }

        // the salable goods a campaign starts from (activity_id)
        default void onDetailLoaded(SalableMarketingDetail detail) {
        }

        /**
         * Only refreshServiceDetail sends this, and its failures are dropped, so no failure name
         * follows it.
         */
        default void onDetailRefreshed(SalableMarketingDetail detail) {
        }

        default void fillStoreList(SalableMarketingDetail detail) {
        }

        /**
         * selectShop calls onDetailLoaded, this, then loadUseStores with the same freshly fetched
         * detail, after the service type is set to 3.
         */
        default void onUseStoreLoaded(SalableMarketingDetail detail) {
        }

        default void loadUseStores(SalableMarketingDetail detail) {
        }

        /**
         * These three failure names are called together, in this order, when a seckill detail or a
         * salable detail fails to load.
         */
        default void onActivityLoadFailed(String message) {
        }

        default void onActivityDetailFailed(String msg) {
        }

        default void onDetailFailed(String msg) {
        }

        // a goods' details (after a goods was chosen)
        default void onGoodsDetailLoaded(GoodsDetails.ResultBean resultBean) {
        }

        /**
         * Follows onGoodsDetailLoaded with the same result on every successful goods lookup, from
         * loadGoodsDetail or chooseProduct.
         */
        default void onDetailSkuLoaded(GoodsDetails.ResultBean result) {
        }

        /**
         * Sent when a goods lookup fails, or when loadGoodsInfo gets no goods or an empty SKU id;
         * only the failed lookup adds showChannelDialog after it.
         */
        default void showProductQueryError() {
        }

        // a saved seckill (token)
        default void onEditDataLoaded(SecKillResponse info) {
        }

        /**
         * loadEditDetail calls onEditDataLoaded, this and onActivityDetailLoaded in that order,
         * after copying the service type into the request.
         */
        default void showEditDetail(SecKillResponse response) {
        }

        default void onActivityDetailLoaded(SecKillResponse data) {
        }

        /**
         * loadActivityDetail delivers through this and showSeckillResponse, not through the
         * saved-seckill names above, so a screen can tell a template from a saved seckill.
         */
        default void onSpecsDataLoaded(SecKillResponse info) {
        }

        default void showSeckillResponse(SecKillResponse response) {
        }

        default void onResponseIgnored(SecKillResponse data) {
        }

        // goods channel: the store does not sell the goods yet
        default void showChannelDialog() {
        }

        /**
         * Every channel choice calls this first, before the request's service type changes and the
         * search opens.
         */
        default void dismissChannelDialog() {
        }

        /**
         * Only a failed lookup in chooseProduct shows this, right after the channel dialog.
         */
        default void showConfirmDialog() {
        }

        default void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        /**
         * Receives the same list as showCategoryDialog; it is never null, because a missing tree
         * arrives as an empty list.
         */
        default void onGoodsCategoryLoaded(List<GoodsCategoryTreeModel.ResultBean> list) {
        }

        // saving
        default void showSubmitSuccess() {
        }

        /**
         * saved hides progress, then calls showSubmitSuccess and this, for both new and changed
         * seckills.
         */
        default void onSubmitSuccess() {
        }

        default void showSubmitFailed(String msg) {
        }

        /**
         * Gets the same failure message as showSubmitFailed, right after it.
         */
        default void onSubmitFailed(String msg) {
        }

        // pictures
        default void addCoverImage(BBSSharePicEntry pic) {
        }

        default void addPicture(BBSSharePicEntry item) {
        }

        default void onPictureUploaded(BBSSharePicEntry item) {
        }

        default void onSharePicAdded(BBSSharePicEntry entry) {
        }

        default void onSharePicPicked(BBSSharePicEntry entry) {
        }

        // errors
        default void showError(String msg) {
        }

        /**
         * The presenter's error path hides progress, then calls showError, this and onError with
         * one message; the empty-store case calls only showError.
         */
        default void onShowError(String msg) {
        }

        default void onError(String msg) {
        }

        default void showErrorAndFinish(String msg) {
        }

        default void onFinishWithError(String reason) {
        }

        default void onMessageFinish(String msg) {
        }

        /**
         * Sent when the store list is null or empty, before the error message and instead of
         * onShopListLoaded.
         */
        default void onDataEmpty() {
        }

        default void onPlaceholderTimed(String text, long costTime) {
        }

        default void onIgnored() {
        }
    }

    /**
     * The core calls; the seckill presenter adds alias methods beside them that only forward to
     * these.
     */
    interface Presenter {
        void getConfigInfo();

        void getShopList();

        /**
         * Passes the id to the same detail endpoint that loadEditDetail uses for a saved token.
         */
        void loadActivityDetail(String activityId);

        void loadEditDetail(String token);

        void loadGoodsDetail(String skuId);

        /**
         * Starts the create call; both success and failure end through the saving callbacks.
         */
        void submitSecKill(SecKillRequest request);
    }
}
