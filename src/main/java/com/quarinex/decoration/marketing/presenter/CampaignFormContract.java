/*
 * Declares what the campaign form presenter and its screens exchange. The presenter side exposes
 * the shared request and the loaded saved campaign, and it hosts the duration menu. The view side
 * gives every callback a default body, so each screen overrides only the names it uses, while the
 * presenter calls every name for the same event. The default checks return true, so saving goes
 * ahead unless a screen overrides one of them.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

import menu.DurationMenuItem;

/**
 * The campaign forms that hold their request in the presenter - group buying and bargain (create,
 * modify, copy) - and their presenter (CampaignFormPresenter). The screens name the same answers
 * differently; the view holds every name (defaults do nothing, checks pass) and the presenter calls
 * all names of an answer.
 */
public interface CampaignFormContract {

    /** What the screens and the duration menu ask of the presenter. */
    interface Presenter<Q, R> extends DurationMenuItem.Host {
        /**
         * The same request instance for the presenter's whole life; screens read and write form
         * fields on it directly before saving.
         */
        Q getRequest();

        /**
         * Null until a saved campaign has loaded, and it stays null on a new form, so screens that
         * bind from it must check for null.
         */
        R getResponse();
    }

    interface View extends BSBaseView {
        /**
         * No state layout by default; screens without one get null.
         */
        default StateLayout getStateLayout() {
            return null;
        }

        // the form (a new campaign, a saved one to change or copy)
        default void bindSections() {
        }

        /**
         * bindResponse is called after a saved campaign loads and after each duration change, even
         * when no saved campaign exists.
         */
        default void bindResponse() {
        }

        default void bindData() {
        }

        default void refreshView() {
        }

        default void refreshData() {
        }

        default void onAddGoods() {
        }

        default void onRefresh() {
        }

        /**
         * Called last after any saved campaign loads, group buying included.
         */
        default void onBargainLoaded() {
        }

        default void setTitle(String title) {
        }

        default void updateTypeView(int type) {
        }

        default void setTypeVisibility(int type) {
        }

        default void showActivityType(int type) {
        }

        default void setSendCouponType(String type) {
        }

        default void showOnlinePayTip(String type) {
        }

        /**
         * Receives the presenter's own picture list, not a copy, so an adapter that removes items
         * edits the list that submit will save.
         */
        default void setPicAdapter(List<BBSSharePicEntry> pictures) {
        }

        default void setGroupBuyingDetail(String richText) {
        }

        /**
         * setGroupBuyingDetail and setBargainDetail both receive every rich text change; each
         * screen overrides the one it shows.
         */
        default void setBargainDetail(String richText) {
        }

        // the form's own checks before saving
        default boolean validateForm() {
            // The three checks run in this order before saving and stop at the first one that
            // returns false.
            return true;
        }

        default boolean validateInput() {
            return true;
        }

        default boolean checkInput() {
            return true;
        }

        // loading
        default void onLoadStart() {
        }

        default void onLoadingShow() {
        }

        default void onLoadFinish() {
        }

        default void onLoadingHide() {
        }

        default void onComplete() {
        }

        /**
         * onLoadError comes only when a saved campaign fails to load, just before the screen is
         * finished.
         */
        default void onLoadError() {
        }

        default void onEmptyResult() {
        }

        /**
         * showErrorDialog is how config and store loads report failure, including the copy
         * screen's first store load, which leaves the form unopened.
         */
        default void showErrorDialog() {
        }

        default void onNetworkError() {
        }

        default void onRetry() {
        }

        // configuration and stores
        default void applyConfigRules(ConfigInfoResponse config) {
        }

        default void showConfigRules(ConfigInfoResponse config) {
        }

        default void setConfigInfo(ConfigInfoResponse config) {
        }

        default void onConfigLoaded(ConfigInfoResponse config) {
        }

        default void bindConfigInfo(ConfigInfoResponse config) {
        }

        /**
         * The three store names get the same list; on the copy path its selection flags already
         * reflect the saved campaign.
         */
        default void onShopListLoaded(ArrayList<ShopInfo> shops) {
        }

        default void setChannelShops(ArrayList<ShopInfo> shops) {
        }

        default void setShopList(ArrayList<ShopInfo> shops) {
        }

        // the goods or service the campaign sells
        default void loadShopsFromDetail(SalableMarketingDetail detail) {
        }

        default void onSalableDetailLoaded(SalableMarketingDetail detail) {
        }

        default void setSalableDetail(SalableMarketingDetail detail) {
        }

        default void onMarketingDetail(SalableMarketingDetail detail) {
        }

        /**
         * showChannelDialog comes again when a goods detail fails to load; the presenter calls
         * dismissChannelDialog before a change of goods or a channel choice opens the search.
         */
        default void showChannelDialog() {
        }

        default void dismissChannelDialog() {
        }

        default void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        default void onCategoriesLoaded(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        default void showGoodsCategory(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        // saving
        default void onSubmitSuccess(String msg) {
        }

        default void onSubmitDone(String msg) {
        }

        default void onSaveSuccess(String msg) {
        }

        // messages
        default void onHintMessage(String msg) {
        }

        default void onMessage(String msg) {
        }

        /**
         * After a failed save, onHintMessage, onMessage and onFailure receive the server message,
         * after a toast of it is shown.
         */
        default void onFailure(String msg) {
        }

        default void showMessage(String msg) {
        }

        default void onShowMessage(String msg) {
        }

        default void onError(String msg) {
        }
    }
}
