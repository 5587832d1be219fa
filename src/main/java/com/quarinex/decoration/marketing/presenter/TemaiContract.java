/*
 * Defines the view side of the special-sale screens. It gives the form being edited (getRequest),
 * the special sale the screen opened with (getResponse) and groups of default no-op callbacks.
 * Each answer has several names, so a screen overrides only the ones it uses and the others do
 * nothing.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The special-sale (temai) screens (create, copy, modify) and their presenter. The screens name the
 * same answers differently; the view holds every name (defaults do nothing) and the presenter calls all
 * names of an answer.
 */
public interface TemaiContract {

    interface View extends BSBaseView {
        /**
         * Only this and getResponse have no default, so every special-sale screen must provide
         * both.
         */
        TemaiRequest getRequest();

        TemaiResponse getResponse();

        // loading
        default void onRequestStart() {
        }

        default void onLoadStart() {
        }

        /**
         * The end names that match the start names above; a screen that shows progress on a start
         * name needs one of these to end it.
         */
        default void onRequestFinish() {
        }

        default void onLoadComplete() {
        }

        // configuration
        default void onConfigInfoLoaded(ConfigInfoResponse response) {
        }

        /**
         * A second name for the configuration answer; whichever of the pair a screen overrides
         * gets the same response type.
         */
        default void onConfigInfoSuccess(ConfigInfoResponse response) {
        }

        default void onConfigFailed(String msg) {
        }

        /**
         * A second name for the configuration failure, with the message as text.
         */
        default void onConfigInfoFailed(String msg) {
        }

        // stores
        default void onShopListLoaded(ArrayList<ShopInfo> shops) {
        }

        default void onShopListSuccess(ArrayList<ShopInfo> shops) {
        }

        // the salable goods a campaign starts from
        default void onSalableDetailLoaded(SalableMarketingDetail detail) {
        }

        default void onSalableDetailSuccess(SalableMarketingDetail detail) {
        }

        /**
         * Like the other names in this group, it receives the whole salable detail, not a store
         * list.
         */
        default void loadDeliveryShops(SalableMarketingDetail detail) {
        }

        default void showUseStores(SalableMarketingDetail detail) {
        }

        default void onUseStoreList(SalableMarketingDetail detail) {
        }

        default void onSalableDetailFailed(String msg) {
        }

        /**
         * The failure names for the salable detail each receive the error message as text.
         */
        default void onDetailLoadFailed(String msg) {
        }

        default void onDetailFailed(String msg) {
        }

        // a saved special sale (token)
        default void showResponse(TemaiResponse response) {
        }

        default void onTemaiResponse(TemaiResponse response) {
        }

        /**
         * These four names all carry the loaded special sale as a TemaiResponse, the same type
         * that getResponse returns.
         */
        default void onTemaiDetailLoaded(TemaiResponse response) {
        }

        default void onDetailSuccess(TemaiResponse response) {
        }

        // a goods' details
        default void onGoodsDetailLoaded(GoodsDetails.ResultBean goods) {
        }

        default void onGoodsDetailSuccess(GoodsDetails.ResultBean goods) {
        }

        /**
         * The goods failure names carry no message, unlike the other failure names in this
         * contract.
         */
        default void showProductNotFoundDialog() {
        }

        default void onGoodsQueryFailed() {
        }

        // goods channel and category
        default void showChannelDialog() {
        }

        default void dismissChannelDialog() {
        }

        /**
         * The category tree arrives as a list of ResultBean entries under three names.
         */
        default void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        default void onCategoryTreeLoaded(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        default void onCategoryTreeSuccess(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        // saving
        default void onResponseSaved(TemaiResponse response) {
        }

        /**
         * Save answers carry the saved TemaiResponse, while the modify answer carries only a
         * message.
         */
        default void onTemaiCreated(TemaiResponse response) {
        }

        default void onModifySuccess(String message) {
        }

        // pictures
        default void addCoverImage(BBSSharePicEntry pic) {
        }

        /**
         * The picture names take one BBSSharePicEntry per call.
         */
        default void onImageUploaded(BBSSharePicEntry pic) {
        }

        // errors
        default void onLoadError(String msg) {
        }

        /**
         * The error names all take just the message text.
         */
        default void onLoadFailed(String msg) {
        }

        default void onRequestFailed(String msg) {
        }

        default void onFinishWithMessage(String msg) {
        }

        default void showMessageAndFinish(String msg) {
        }
    }
}
