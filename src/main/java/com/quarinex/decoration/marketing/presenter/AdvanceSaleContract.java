/*
 * Declares the callbacks between AdvanceSalePresenter and the presale screens. Each screen must
 * implement only getRequest and getResponse, because the presenter reads and edits those objects;
 * every other callback has an empty default. The presenter fires all names for one answer one
 * after another. A screen therefore overrides only the names it uses, and a screen that overrides
 * two of them reacts twice.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The presale screens (create, copy) and their presenter. The two screens name the same answers
 * differently; the view holds every name (defaults do nothing) and the presenter calls all names of an answer.
 */
public interface AdvanceSaleContract {

    interface View extends BSBaseView {
        /**
         * The presenter writes service_type and dialog_goods_name into this object and checks it
         * for null each time, so a screen may return null.
         */
        AdvanceSaleRequest getRequest();

        /**
         * May be null; checkGoodsChannel then falls back to the presale the presenter loaded last.
         */
        AdvanceSaleResponse getResponse();

        /**
         * Called only on success; a failed config load reaches no callback at all.
         */
        default void onConfigInfoLoaded(ConfigInfoResponse response) {
        }

        default void onShopListLoaded(ArrayList<ShopInfo> shops) {
        }

        // a saved presale: a new one starts from it (goods chosen again), or a copy of it
        default void onActivityDetailLoaded(AdvanceSaleResponse response) {
        }

        default void onAdvanceSaleResponse(AdvanceSaleResponse response) {
        }

        default void onCopyDetailLoaded(AdvanceSaleResponse response) {
        }

        default void onDetailLoaded(AdvanceSaleResponse response) {
        }

        default void onActivityDetailFailed(String msg) {
        }

        default void onDetailFailed(String msg) {
        }

        // the salable goods (a service) a presale is made of, with the stores that sell it
        default void onSalableMarketingDetail(SalableMarketingDetail detail) {
        }

        default void onSalableDetailLoaded(SalableMarketingDetail detail) {
        }

        default void bindUseStoreList(SalableMarketingDetail detail) {
        }

        default void setUseStoreList(SalableMarketingDetail detail) {
        }

        // an own goods
        default void onGoodsDetailLoaded(GoodsDetails.ResultBean goods) {
        }

        default void onGoodsLoadFailed(String msg) {
        }

        default void onGoodsQueryFailed() {
        }

        default void showGoodsQueryFailed() {
        }

        /**
         * Called when no goods can be found for the saved presale; dismissChannelDialog is the
         * first step of handling the user's choice in it.
         */
        default void showChannelDialog() {
        }

        default void dismissChannelDialog() {
        }

        default void onGoodsCategoryLoaded(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        default void showGoodsCategory(List<GoodsCategoryTreeModel.ResultBean> records) {
        }

        // saving
        default void onCreateSuccess(String msg) {
        }

        default void onSubmitSuccess(String msg) {
        }

        default void onRequestFailed(String msg) {
        }

        default void onMessage(String msg) {
        }

        default void addCoverImage(BBSSharePicEntry pic) {
        }
    }
}
