/*
 * Drives the seckill screens: each public method starts one backend call through the inherited
 * call helper and sends the answer to every view name for it. The only shared state is the view's
 * request form. Each path sets its service type: 2 for an own goods, 3 for a salable goods or
 * service, or the loaded seckill's own type. A copied goods the store lacks opens the channel
 * dialog, and chooseChannel then opens the search. loadGoodsInfo or selectShop fills the form, and
 * a submit method saves it. Aliases forward unchanged, so each screen keeps its own method names.
 */
package com.quarinex.decoration.marketing.presenter;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.router.Router;

import java.util.ArrayList;


/**
 * The seckill screens' presenter: loads the configuration, the stores, the goods a campaign starts from
 * and a saved seckill; saves new and changed seckills. Method names of the three screens are served alike
 * (submitSecKill = createSecKill = submit, loadEditDetail = getSecKillDetail, ...).
 */
public class SecKillPresenter extends MarketingPresenter<SecKillContract.View> implements SecKillContract.Presenter {

    @Override
    public void getConfigInfo() {
        // Success and failure each go to two view names, so either name a screen implements gets
        // the answer.
        call(api.getConfig(MarketingApi.CONFIG), config -> {
            getView().applyConfig(config);
            getView().onConfigLoaded(config);
        }, msg -> {
            getView().onConfigError(msg);
            getView().onConfigFailed(msg);
        });
    }

    @Override
    public void getShopList() {
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            // A missing or empty list counts as failure: progress is hidden, the empty state and a
            // fixed message are shown, and onShopListLoaded never runs with an empty list.
            if (shops == null || shops.isEmpty()) {
                getView().hideLoadingProgress();
                getView().onDataEmpty();
                getView().showError("没有可用的门店");
                return;
            }
            getView().onShopListLoaded(shops);
        }, this::showError);
    }

    /**
     * The failure path shared by the store list and the category tree; progress is hidden before
     * the message so the spinner does not stay over it.
     */
    private void showError(String msg) {
        getView().hideLoadingProgress();
        getView().showError(msg);
        getView().onShowError(msg);
        getView().onError(msg);
    }

    /** The seckill a new one starts from (activity_id): its goods, texts and settings fill the form. */
    @Override
    public void loadActivityDetail(String activityId) {
        // Uses the same detail endpoint as loadEditDetail; only the callback names differ.
        call(api.getSecKill(MarketingApi.SECKILL_DETAIL, activityId), data -> {
            // The form is null-checked and gets the loaded seckill's type before the view
            // callbacks run, so they see the request already carrying it.
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(data.getService_type());
            }
            getView().onSpecsDataLoaded(data);
            getView().showSeckillResponse(data);
        }, msg -> {
            getView().onActivityLoadFailed(msg);
            getView().onActivityDetailFailed(msg);
            getView().onDetailFailed(msg);
        });
    }

    /** A saved seckill, by its token (modify or copy). */
    @Override
    public void loadEditDetail(String token) {
        call(api.getSecKill(MarketingApi.SECKILL_DETAIL, token), data -> {
            // a copy keeps the saved campaign's service type (its store list is checked by it)
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(data.getService_type());
            }
            getView().onEditDataLoaded(data);
            getView().showEditDetail(data);
            getView().onActivityDetailLoaded(data);
        }, msg -> {
            getView().onActivityLoadFailed(msg);
            getView().onActivityDetailFailed(msg);
            getView().onDetailFailed(msg);
        });
    }

    public void getSecKillDetail(String token) {
        loadEditDetail(token);
    }

    @Override
    public void loadGoodsDetail(String skuId) {
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, skuId), goods -> {
            // an own goods runs in the stores the user picks (service type 2)
            if (getView().getRequest() != null) {
                // Set only on success; on failure the type stays as it was and the channel dialog
                // opens instead.
                getView().getRequest().setService_type(2);
            }
            getView().onGoodsDetailLoaded(goods);
            getView().onDetailSkuLoaded(goods);
        }, msg -> {
            // After the error, the channel dialog lets the user pick a goods another way.
            getView().hideLoadingProgress();
            getView().showProductQueryError();
            getView().showChannelDialog();
        });
    }

    public void getGoodsDetail(String skuId) {
        loadGoodsDetail(skuId);
    }

    /** A goods chosen by id (GoodsIdEvent). */
    public void loadGoodsInfo(ProductInfo info) {
        // A null info or an empty SKU id never reaches the network: progress is hidden and the
        // query error shown, without the channel dialog that a failed lookup adds.
        if (info == null || TextUtils.isEmpty(info.getSkuId())) {
            getView().hideLoadingProgress();
            getView().showProductQueryError();
            return;
        }
        loadGoodsDetail(info.getSkuId());
    }

    public void getServiceDetail(ProductInfo info) {
        loadGoodsInfo(info);
    }

    /**
     * The goods of a copied seckill: looked up in this store; a goods the store does not sell opens the
     * channel dialog (pick a platform goods or create one).
     */
    public void chooseProduct() {
        // With no response there is nothing to copy, so the method returns without opening any
        // dialog.
        SecKillResponse response = getView().getResponse();
        SecKillRequest request = getView().getRequest();
        if (response == null) {
            return;
        }
        if (request != null) {
            // Stores the copied goods' name so chooseChannel can pass it as the search keyword.
            request.setDialog_goods_name(response.getGoods_name());
        }
        // Only the first goods' SKU is looked up; a null or empty goods list gives no SKU.
        String sku = response.getGoods() != null && !response.getGoods().isEmpty() ? response.getGoods().get(0).getSku_id() : null;
        // With no SKU there is nothing to look up, so the channel dialog opens at once.
        if (TextUtils.isEmpty(sku)) {
            getView().showChannelDialog();
            return;
        }
        // Unlike loadGoodsDetail, success leaves the service type unchanged, and failure opens
        // both the channel and the confirm dialogs.
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, sku), goods -> {
            getView().onGoodsDetailLoaded(goods);
            getView().onDetailSkuLoaded(goods);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().showChannelDialog();
            getView().showConfirmDialog();
        });
    }

    /**
     * A salable goods was chosen (ShopSelectEvent): the campaign runs in the stores that sell it (service
     * type 3); its details fill the form.
     */
    public void selectShop(SalableMarketingDetail detail) {
        if (detail == null) {
            return;
        }
        // Progress is shown here; the failure path hides it.
        getView().showLoadingProgress();
        // Fetches the detail again by its stkId instead of using the object passed in, so the form
        // gets the server's current data.
        call(api.getSalableDetail(MarketingApi.SALABLE_DETAIL, detail.getStkId()), fresh -> {
            if (getView().getRequest() != null) {
                getView().getRequest().setService_type(3);
            }
            getView().onDetailLoaded(fresh);
            getView().onUseStoreLoaded(fresh);
            getView().loadUseStores(fresh);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().onActivityLoadFailed(msg);
            getView().onActivityDetailFailed(msg);
            getView().onDetailFailed(msg);
        });
    }

    /**
     * Shares its name with the view callback that selectShop calls, but this one starts a fresh
     * selectShop fetch.
     */
    public void loadUseStores(SalableMarketingDetail detail) {
        selectShop(detail);
    }

    public void onServiceSelected(SalableMarketingDetail detail) {
        selectShop(detail);
    }

    /** Opens the goods search for an own goods (first channel, service type 2) or a service (second, 3). */
    private void chooseChannel(int serviceType) {
        getView().dismissChannelDialog();
        SecKillRequest request = getView().getRequest();
        if (request != null) {
            // Written before the search opens; a later loadGoodsDetail or selectShop sets the type
            // again once a goods is picked.
            request.setService_type(serviceType);
        }
        // Example: type 3 with dialog goods name X opens the search with keyword X and showService
        // true, and type 2 gives showService false. A null request sends an empty keyword. The
        // search can still hide its service tab for business type "1".
        Router.getInstance().build("decoration_search_product_v2")
                .withString("keyword", request == null ? "" : request.getDialog_goods_name())
                .withBoolean("showService", serviceType == 3)
                .withBoolean("isshowspecs", true)
                .navigation(getView().provideContext());
    }

    /**
     * The first channel and the three goods aliases below all open the search with type 2.
     */
    public void selectFirstChannel() {
        chooseChannel(2);
    }

    public void loadGoods() {
        chooseChannel(2);
    }

    public void addGoods() {
        chooseChannel(2);
    }

    public void chooseBindGoods() {
        chooseChannel(2);
    }

    /**
     * The second channel and loadServices open it with type 3.
     */
    public void selectSecondChannel() {
        chooseChannel(3);
    }

    public void loadServices() {
        chooseChannel(3);
    }

    /** The goods category tree (a goods is then chosen in a category). */
    public void loadGoodsCategory() {
        call(api.getCategoryTree(MarketingApi.GOODS_CATEGORY), list -> {
            // A null tree becomes an empty list, so neither view name receives null.
            ArrayList<GoodsCategoryTreeModel.ResultBean> records = list == null ? new ArrayList<>() : list;
            getView().showCategoryDialog(records);
            getView().onGoodsCategoryLoaded(records);
        }, this::showError);
    }

    public void loadServiceCategory() {
        loadGoodsCategory();
    }

    public void refreshServiceDetail(String stkId) {
        // Failures are dropped: no message is shown and nothing else is called.
        call(api.getSalableDetail(MarketingApi.SALABLE_DETAIL, stkId), fresh -> getView().onDetailRefreshed(fresh), msg -> { });
    }

    /**
     * One handler serves both outcomes: null means success, and any other string is the failure
     * text. Both save calls pass null from their success lambda and the error text from the
     * failure path.
     */
    private void saved(String msg) {
        getView().hideLoadingProgress();
        if (msg == null) {
            getView().showSubmitSuccess();
            getView().onSubmitSuccess();
        } else {
            getView().showSubmitFailed(msg);
            getView().onSubmitFailed(msg);
        }
    }

    @Override
    public void submitSecKill(SecKillRequest request) {
        // Progress shows before the call, and saved hides it whichever way the call ends.
        getView().showLoadingProgress();
        // The returned token is not used; success only triggers the success callbacks.
        call(api.save(MarketingApi.SECKILL_CREATE, request), token -> saved(null), this::saved);
    }

    public void createSecKill(SecKillRequest request) {
        submitSecKill(request);
    }

    public void submit(SecKillRequest request) {
        submitSecKill(request);
    }

    public void submitEditSecKill(SecKillEditRequest request) {
        getView().showLoadingProgress();
        // Same flow as creating, but it sends the edit request to the update endpoint.
        call(api.save(MarketingApi.SECKILL_UPDATE, request), token -> saved(null), this::saved);
    }

    public void updateSecKill(SecKillEditRequest request) {
        submitEditSecKill(request);
    }
}
