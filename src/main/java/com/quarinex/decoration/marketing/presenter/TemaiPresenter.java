/*
 * Drives the special-sale screens through the view. Each request goes out through call, and its
 * answer is passed to every view callback that names the same event, so a screen that implements
 * only some of the names still hears it. Loading requests bracket themselves with start and done,
 * which switch the progress and load indicators. The goods and salable lookups also set the form's
 * service_type (2 for own goods, 3 for salable goods or services, otherwise the saved sale's own
 * value), so the request the view submits later carries the kind of goods picked. Both kinds of
 * save report through one shared outcome path.
 */
package com.quarinex.decoration.marketing.presenter;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.router.Router;

import java.util.ArrayList;

/**
 * The special-sale screens' presenter: configuration, stores, the goods a campaign starts from, a saved
 * special sale; saves new (createTemai = submitTemai) and changed (modifyTemai) ones.
 */
public class TemaiPresenter extends MarketingPresenter<TemaiContract.View> {

    /**
     * Turns on the progress and load indicators. Each request method that calls this reaches done
     * on both its success and its failure path, and any new one must do the same or the indicators
     * stay on.
     */
    private void start() {
        getView().showLoadingProgress();
        getView().onRequestStart();
        getView().onLoadStart();
    }

    private void done() {
        getView().hideLoadingProgress();
        getView().onRequestFinish();
        getView().onLoadComplete();
    }

    /**
     * Shared failure path for the shop list and the category tree. It clears the indicators first,
     * then reports the message under each failure name the view may listen for.
     */
    private void failed(String msg) {
        done();
        getView().onLoadError(msg);
        getView().onLoadFailed(msg);
        getView().onRequestFailed(msg);
    }

    public void getConfigInfo() {
        // Config loading neither shows progress nor uses failed, so its failure reaches only the
        // two config callbacks.
        call(api.getConfig(MarketingApi.CONFIG), config -> {
            getView().onConfigInfoLoaded(config);
            getView().onConfigInfoSuccess(config);
        }, msg -> {
            getView().onConfigFailed(msg);
            getView().onConfigInfoFailed(msg);
        });
    }

    public void getShopList() {
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            // A null list is passed on as an empty one, so the view never has to test for null.
            getView().onShopListLoaded(shops == null ? new ArrayList<>() : shops);
            getView().onShopListSuccess(shops == null ? new ArrayList<>() : shops);
        }, this::failed);
    }

    /** A saved special sale by its token (copy, modify, or the campaign a new one starts from). */
    public void getTemaiDetail(String token) {
        start();
        // done runs before the view callbacks, so the indicators are already off when the view
        // reacts.
        call(api.getTemai(MarketingApi.TEMAI_DETAIL, token), data -> {
            done();
            // The form request may not exist yet. When it does, it takes the saved sale's
            // service_type, so a copy or modify keeps the same goods kind.
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(data.getService_type());
            }
            getView().showResponse(data);
            getView().onTemaiResponse(data);
            getView().onTemaiDetailLoaded(data);
            getView().onDetailSuccess(data);
        }, msg -> {
            // A detail that cannot load ends the screen: after the indicators are cleared, the
            // message goes to the finishing callbacks rather than to failed.
            done();
            getView().onDetailLoadFailed(msg);
            getView().onDetailFailed(msg);
            getView().onFinishWithMessage(msg);
            getView().showMessageAndFinish(msg);
        });
    }

    public void loadActivityDetail(String activityId) {
        getTemaiDetail(activityId);
    }

    private void salable(String stkId) {
        start();
        // Looks up the salable details by the chosen goods' stkId. On success the form is marked
        // as service type 3, and the same detail goes to the callbacks that fill the delivery and
        // use stores.
        call(api.getSalableDetail(MarketingApi.SALABLE_DETAIL, stkId), detail -> {
            done();
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(3);
            }
            getView().onSalableDetailLoaded(detail);
            getView().onSalableDetailSuccess(detail);
            getView().loadDeliveryShops(detail);
            getView().showUseStores(detail);
            getView().onUseStoreList(detail);
        }, msg -> {
            done();
            getView().onSalableDetailFailed(msg);
            getView().onDetailLoadFailed(msg);
            getView().onDetailFailed(msg);
        });
    }

    /** A goods chosen by id (GoodsIdEvent): its salable details and the stores that sell it. */
    public void getSalableMarketingDetail(ProductInfo info) {
        // A null choice is ignored, and no request or progress starts.
        if (info != null) {
            salable(info.getSkuId());
        }
    }

    public void loadSalableDetail(ProductInfo info) {
        getSalableMarketingDetail(info);
    }

    /** A salable goods chosen with its stores (ShopSelectEvent). */
    public void selectShop(SalableMarketingDetail detail) {
        if (detail != null) {
            salable(detail.getStkId());
        }
    }

    public void loadGoodsDetail(String skuId) {
        start();
        // A successful goods lookup marks the form as type 2 (own goods). Any failure shows the
        // not-found dialog instead of the message.
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, skuId), goods -> {
            done();
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(2);
            }
            getView().onGoodsDetailLoaded(goods);
            getView().onGoodsDetailSuccess(goods);
        }, msg -> {
            done();
            getView().showProductNotFoundDialog();
            getView().onGoodsQueryFailed();
        });
    }

    public void getGoodsDetail(String skuId) {
        loadGoodsDetail(skuId);
    }

    /** The goods of the campaign a new one starts from: looked up in this store, else the channel dialog. */
    public void selectProduct() {
        TemaiResponse response = getView().getResponse();
        // The sku comes from the first goods line of the loaded sale. With no response, no goods
        // or an empty list it stays null; for example, goods [{sku_id "A1"}] gives "A1".
        String sku = response == null || response.getGoods() == null || response.getGoods().isEmpty() ? null : response.getGoods().get(0).getSku_id();
        // The sale's goods name is kept for the channel dialog, which later passes it to the
        // search as the keyword.
        if (getView().getRequest() != null && response != null) {
            getView().getRequest().setDialog_goods_name(response.getGoods_name());
        }
        // With no sku to look up in this store, the merchant picks a channel instead.
        if (TextUtils.isEmpty(sku)) {
            getView().showChannelDialog();
            return;
        }
        // This lookup runs without start and done, and any failure falls back to the channel
        // dialog rather than reporting an error. Unlike loadGoodsDetail, it leaves service_type
        // untouched.
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, sku), goods -> {
            getView().onGoodsDetailLoaded(goods);
            getView().onGoodsDetailSuccess(goods);
        }, msg -> getView().showChannelDialog());
    }

    /**
     * Closes the dialog, stores the chosen service type on the form and opens the product search
     * with the saved goods name. showService is true only for type 3, so confirmChannel (2)
     * searches without it and skipChannel (3) searches with it.
     */
    private void channel(int serviceType) {
        getView().dismissChannelDialog();
        TemaiRequest request = getView().getRequest();
        if (request != null) {
            request.setService_type(serviceType);
        }
        Router.getInstance().build("decoration_search_product_v2")
                .withString("keyword", request == null ? "" : request.getDialog_goods_name())
                .withBoolean("showService", serviceType == 3)
                .navigation(getView().provideContext());
    }

    /** The channel dialog's first choice: an own goods. */
    public void confirmChannel() {
        channel(2);
    }

    /** The channel dialog's second choice: a service. */
    public void skipChannel() {
        channel(3);
    }

    public void loadGoodsCategory() {
        call(api.getCategoryTree(MarketingApi.GOODS_CATEGORY), list -> {
            // A null tree becomes an empty list, which still opens the category dialog.
            ArrayList<GoodsCategoryTreeModel.ResultBean> records = list == null ? new ArrayList<>() : list;
            getView().showCategoryDialog(records);
            getView().onCategoryTreeLoaded(records);
            getView().onCategoryTreeSuccess(records);
        }, this::failed);
    }

    /**
     * Single outcome path for create and modify: a null msg means success, and a non-null msg is
     * the failure text. The indicators are cleared in both cases.
     */
    private void saved(TemaiResponse response, String msg) {
        done();
        if (msg == null) {
            getView().onResponseSaved(response);
            getView().onTemaiCreated(response);
            getView().onModifySuccess("提交成功");
        } else {
            getView().onLoadError(msg);
            getView().onLoadFailed(msg);
            getView().onRequestFailed(msg);
        }
    }

    public void createTemai(TemaiRequest request) {
        start();
        // The server answers with the new token only, so the view receives a TemaiResponse that
        // carries just that token.
        call(api.save(MarketingApi.TEMAI_CREATE, request), token -> {
            TemaiResponse saved = new TemaiResponse();
            saved.setToken(token);
            saved(saved, null);
        }, msg -> saved(null, msg));
    }

    public void submitTemai(TemaiRequest request) {
        createTemai(request);
    }

    public void modifyTemai(TemaiEditRequest request) {
        start();
        // Same flow as createTemai, sent to the update endpoint; the result again carries only the
        // token.
        call(api.save(MarketingApi.TEMAI_UPDATE, request), token -> {
            TemaiResponse saved = new TemaiResponse();
            saved.setToken(token);
            saved(saved, null);
        }, msg -> saved(null, msg));
    }
}
