package com.quarinex.decoration.marketing.presenter;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

import menu.DurationMenuItem;

/**
 * The group buying screens (create, modify, copy) and their presenters. The screens name the same
 * answers differently; the view holds every name (defaults do nothing) and the presenters call all
 * names of an answer.
 */
public interface GroupBuyingContract {

    /** What the screens and the duration menu ask of a group buying presenter. */
    interface Presenter extends DurationMenuItem.Host {
        GroupBuyingRequest getRequest();

        GroupBuyingResponse getResponse();
    }

    interface View extends BSBaseView {
        default EmptyStateLayout getStateLayout() {
            return null;
        }

        // the form (a new campaign, a saved one to change or copy)
        default void bindSections() {
        }

        default void bindResponse() {
        }

        default void refreshView() {
        }

        default void refreshData() {
        }

        default void setTitle(String title) {
        }

        default void updateTypeView(int type) {
        }

        default void setTypeVisibility(int type) {
        }

        default void showActivityType(int type) {
        }

        default void setPicAdapter(List<BBSSharePicEntry> pictures) {
        }

        default void setGroupBuyingDetail(String richText) {
        }

        // the form's own checks before saving
        default boolean validateForm() {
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

        default void onLoadFinish() {
        }

        default void onComplete() {
        }

        default void onLoadError() {
        }

        default void onEmptyResult() {
        }

        default void showErrorDialog() {
        }

        // configuration and stores
        default void applyConfigRules(ConfigInfoResponse config) {
        }

        default void showConfigRules(ConfigInfoResponse config) {
        }

        default void setConfigInfo(ConfigInfoResponse config) {
        }

        default void onShopListLoaded(ArrayList<ShopInfo> shops) {
        }

        default void setChannelShops(ArrayList<ShopInfo> shops) {
        }

        // the goods or service the campaign sells
        default void loadShopsFromDetail(SalableMarketingDetail detail) {
        }

        default void onSalableDetailLoaded(SalableMarketingDetail detail) {
        }

        default void setSalableDetail(SalableMarketingDetail detail) {
        }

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

        default void onSaveSuccess(String token) {
        }

        default void onHintMessage(String msg) {
        }

        default void onMessage(String msg) {
        }

        default void onFailure(String msg) {
        }
    }
}
