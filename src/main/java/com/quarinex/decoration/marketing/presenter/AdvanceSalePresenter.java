/*
 * Drives the presale screens. It loads configuration and stores, loads a saved presale to start
 * from or copy, finds the goods or salable service behind it, and submits the new presale. Each
 * network step goes through the inherited call with a success handler and a failure handler. The
 * view's request object is edited in place along the way, mainly its service_type and
 * dialog_goods_name, which later becomes the search keyword.
 */
package com.quarinex.decoration.marketing.presenter;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.router.Router;

/**
 * The presale screens' presenter: configuration, stores, a saved presale (a new one starts from it, or
 * it is copied), the goods or service the presale is made of; saves new presales (createAdvanceSale).
 */
public class AdvanceSalePresenter extends MarketingPresenter<AdvanceSaleContract.View> {

    /** The saved presale a new one starts from: its goods is looked up again when the goods is chosen. */
    private AdvanceSaleResponse source;

    /**
     * Shared failure path: progress is hidden first, then both failure callbacks run, so a screen
     * can react through whichever one it overrides.
     */
    private void failed(String msg) {
        getView().hideLoadingProgress();
        getView().onRequestFailed(msg);
        getView().onMessage(msg);
    }

    public void getConfigInfo() {
        // The empty failure handler drops a failed load; no progress change or view callback
        // follows.
        call(api.getConfig(MarketingApi.CONFIG), config -> getView().onConfigInfoLoaded(config), msg -> { });
    }

    public void getShopList() {
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            // A null or empty store list is turned into a failure with the message 没有可用的门店, so
            // onShopListLoaded always gets at least one store.
            if (shops == null || shops.isEmpty()) {
                failed("没有可用的门店");
                return;
            }
            getView().onShopListLoaded(shops);
        }, this::failed);
    }

    /**
     * Detail failures use their own pair of callbacks rather than onRequestFailed, so a screen can
     * tell a failed detail load from a failed save.
     */
    private void detailFailed(String msg) {
        getView().hideLoadingProgress();
        getView().onActivityDetailFailed(msg);
        getView().onDetailFailed(msg);
    }

    /** A new presale from a saved one (activity_id): its settings fill the form, its goods is chosen again. */
    public void getActivityDetail(String activityId) {
        call(api.getPresell(MarketingApi.PRESELL_DETAIL, activityId), data -> {
            // Kept so that checkGoodsChannel can find the goods even when the view returns no
            // response of its own.
            source = data;
            if (getView().getRequest() != null) {
                // The request takes the saved presale's service type before any callback runs, so
                // the handlers already see it.
                getView().getRequest().setService_type(data.getService_type());
            }
            getView().onActivityDetailLoaded(data);
            getView().onAdvanceSaleResponse(data);
            getView().onCopyDetailLoaded(data);
        }, this::detailFailed);
    }

    /** A saved presale copied into a new one (token): the form is filled with all of it. */
    public void loadActivityDetail(String token) {
        // Same endpoint as getActivityDetail, with a token in place of an activity id; only the
        // view callback differs.
        call(api.getPresell(MarketingApi.PRESELL_DETAIL, token), data -> {
            source = data;
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(data.getService_type());
            }
            getView().onDetailLoaded(data);
        }, this::detailFailed);
    }

    /**
     * The goods of the presale: the saved one's goods is looked up in this store; without one (or when the
     * store does not sell it) the channel dialog asks for an own goods or a service.
     */
    public void checkGoodsChannel() {
        // The view's own response wins; source is used only when the view returns null.
        AdvanceSaleResponse response = getView().getResponse() != null ? getView().getResponse() : source;
        // Only the first goods' SKU is looked up: goods A1 then B2 gives A1. A missing response, a
        // null goods list or an empty one all give null and lead to the channel dialog.
        String sku = response == null || response.getGoods() == null || response.getGoods().isEmpty() ? null : response.getGoods().get(0).getSku_id();
        if (response != null && getView().getRequest() != null) {
            // Stored before the lookup so that, if the user ends up in the dialog, channel can
            // pass this name on as the search keyword.
            getView().getRequest().setDialog_goods_name(response.getGoods_name());
        }
        if (TextUtils.isEmpty(sku)) {
            getView().showChannelDialog();
            return;
        }
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, sku), goods -> {
            getView().hideLoadingProgress();
            getView().onGoodsDetailLoaded(goods);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().showChannelDialog();
        });
    }

    public void chooseGoods() {
        checkGoodsChannel();
    }

    private void channel(int serviceType) {
        getView().dismissChannelDialog();
        AdvanceSaleRequest request = getView().getRequest();
        if (request != null) {
            request.setService_type(serviceType);
        }
        // The search screen shows services only for type 3; the keyword falls back to an empty
        // string when the view has no request.
        Router.getInstance().build("decoration_search_product_v2")
                .withString("keyword", request == null ? "" : request.getDialog_goods_name())
                .withBoolean("showService", serviceType == 3)
                .navigation(getView().provideContext());
    }

    /** The channel dialog's first choice: an own goods (service type 2). */
    public void confirmChannel() {
        channel(2);
    }

    public void selectFirstChannel() {
        channel(2);
    }

    /** The second choice: a service sold in its own stores (service type 3). */
    public void confirmOtherChannel() {
        channel(3);
    }

    public void selectSecondChannel() {
        channel(3);
    }

    /** An own goods by its SKU: its details fill the form; it runs in the stores the user picks. */
    public void getGoodsDetail(String skuId) {
        // Unlike the lookup in checkGoodsChannel, success here also sets service_type to 2 before
        // the view is told.
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, skuId), goods -> {
            getView().hideLoadingProgress();
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(2);
            }
            getView().onGoodsDetailLoaded(goods);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().onGoodsLoadFailed(msg);
            getView().onGoodsQueryFailed();
            getView().showGoodsQueryFailed();
        });
    }

    public void loadGoodsDetail(String skuId) {
        getGoodsDetail(skuId);
    }

    /**
     * Success sets service_type to 3 and then hands the same detail to all four goods and store
     * callbacks in turn; failure reaches onGoodsLoadFailed and showGoodsQueryFailed.
     */
    private void salable(String stkId) {
        call(api.getSalableDetail(MarketingApi.SALABLE_DETAIL, stkId), detail -> {
            getView().hideLoadingProgress();
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(3);
            }
            getView().onSalableMarketingDetail(detail);
            getView().onSalableDetailLoaded(detail);
            getView().bindUseStoreList(detail);
            getView().setUseStoreList(detail);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().onGoodsLoadFailed(msg);
            getView().showGoodsQueryFailed();
        });
    }

    /** A service chosen by id (GoodsIdEvent): it runs in the stores that sell it. */
    public void getGoodsInfo(ProductInfo info) {
        if (info != null) {
            // The chosen product's SKU id is passed on as the salable stkId; a null info does
            // nothing.
            salable(info.getSkuId());
        }
    }

    public void loadSalableDetail(ProductInfo info) {
        getGoodsInfo(info);
    }

    /** A salable goods chosen with its stores (ShopSelectEvent). */
    public void handleShopData(SalableMarketingDetail detail) {
        if (detail != null) {
            // The detail is fetched again by its stkId instead of being used as given, so the view
            // gets the server's answer rather than the passed object.
            salable(detail.getStkId());
        }
    }

    public void selectShop(SalableMarketingDetail detail) {
        handleShopData(detail);
    }

    public void createAdvanceSale(AdvanceSaleRequest request) {
        // Progress is shown here and hidden on both paths: in the success handler and inside
        // failed.
        getView().showLoadingProgress();
        // The returned token is not read; the screens only get the fixed message 提交成功 through both
        // success names.
        call(api.save(MarketingApi.PRESELL_CREATE, request), token -> {
            getView().hideLoadingProgress();
            getView().onCreateSuccess("提交成功");
            getView().onSubmitSuccess("提交成功");
        }, this::failed);
    }
}
