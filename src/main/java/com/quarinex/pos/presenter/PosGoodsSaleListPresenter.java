/*
 * Builds the sale's cart on the server and keeps the cart list in step with it. refreshData(true)
 * starts a new sale by initialising the cart for the session's uid and then reading it;
 * refreshData(false) only rereads it. A scanned or typed code is looked up and either sent to a
 * choice screen (several goods, an SPU, a suit, or lot-controlled goods) or added at once with
 * quantity 1. Every add reloads the cart through refreshData(false). That reload is skipped while
 * refreshEnabled is off, and starting a new sale turns it back on.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.util.PosBusinessParam;
import com.quarinex.pos.util.PosBusinessParamCache;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.api.ApiPaths;
import session.PosSession;
import state.SaleModeState;
import storage.SpHelper;

/**
 * Presenter of the goods sale cart (PosGoodsSaleFragment): looks the goods scanned or typed up
 * and puts them in the cart (through the goods, spec or batch choice where needed), reloads the
 * cart, and drops the whole cart. The line changes (quantity, price, discount, salesman, delete)
 * are BasePosGoodsListPresenter's.
 */
public class PosGoodsSaleListPresenter extends BasePosGoodsListPresenter<PosGoodsListContract.View, QueryShopCarResponse.SkuListBean> {

    /** The cart list is set up: its first (empty) page, whose callback later empty carts finish. */
    @Override
    public void onCreate() {
        super.onCreate();
        onRefresh();
    }

    /** Off after the cashier closed a sale, until the next sale starts. */
    private boolean refreshEnabled = true;

    /**
     * Only refreshData(false) reads this flag, so while it is false no add, line change or reload
     * reaches the list; refreshData(true) sets it back to true.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * Holds the four keys that name this till's cart (tenant, store, till, sale uid). Each call
     * gets a fresh map, so keys added for one request never leak into another.
     */
    private Map<String, String> cartParams() {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        return map;
    }

    /**
     * Reloads the cart. isRefresh: a new sale starts, so the cart of the sale's uid is
     * initialised first.
     */
    @Override
    public void refreshData(boolean isRefresh) {
        if (isRefresh) {
            // Re-enabled before the checks, so a new sale reloads normally even when its init
            // fails below.
            refreshEnabled = true;
            // Without a store code or a sale uid no cart can be created, so no request is sent and
            // the list keeps what it showed.
            if (TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode()) || TextUtils.isEmpty(PosSession.INSTANCE.getUid())) {
                getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
                return;
            }
            Map<String, String> map = cartParams();
            map.put("cashier", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
            map.put("source", "0");
            map.put("version", "20200527");
            // Sends "1" when the base presenter's ismIsWithholdingMode() is true, else "0".
            map.put("prepick", ismIsWithholdingMode() ? "1" : "0");
            addDisposable(apiService.postFormStatus(ApiPaths.INIT_CART, map)
                    .compose(handleEverythingResult(true))
                    .subscribe(entity -> {
                        // The cart is read only inside this success callback, so the first query
                        // always runs against the cart just initialised; the sale mode is reset to
                        // 0 for each new cart.
                        SaleModeState.mode = 0;
                        queryShopCart();
                    }, throwable -> getView().showToast(throwable.getMessage())));
        } else if (refreshEnabled) {
            // When refresh is off nothing happens here: no request is sent and the view is not
            // touched.
            queryShopCart();
        }
    }

    private void queryShopCart() {
        addDisposable(apiService.queryShopCart(ApiPaths.QUERY_SHOP_CART, cartParams())
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    QueryShopCarResponse cart = entity.getData();
                    // A missing cart or line list is shown as an empty list, so the view clears
                    // instead of keeping the lines of an earlier sale.
                    showGoodsList(cart == null || cart.getSkuList() == null ? new ArrayList<>() : cart.getSkuList(), "");
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    @Override
    public void showGoodsList(List<QueryShopCarResponse.SkuListBean> data, String type) {
        // The type argument is not used; every list goes to the view with the session's company id
        // and true.
        getView().showSkuList(data, PosSession.INSTANCE.getCompanyId(), true);
    }

    /**
     * A goods code (or name) was scanned or typed: the goods are looked up; several goods open
     * the goods choice, an SPU the spec choice, goods kept by batch the batch choice; a single
     * goods goes straight into the cart. isGift: the goods are handed out as a gift.
     */
    @Override
    public void onDiscountApplied(String code, boolean isGift, String giftFlag) {
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入搜索内容！");
            return;
        }
        Map<String, String> map = cartParams();
        // The keyword is sent trimmed, and isgift is "1" for a gift and "0" otherwise.
        map.put("keyword", code.trim());
        map.put("isgift", isGift ? "1" : "0");
        addDisposable(apiService.queryGoods(ApiPaths.QUERY_GOODS, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    QueryGoodsResponse goods = entity.getContent();
                    QueryGoodsResponse.ProductsBean products = goods == null ? null : goods.getProducts();
                    // A missing response, product block or row list counts the same as zero rows:
                    // a toast, and the dialog is closed.
                    if (products == null || products.getRows() == null || products.getRows().isEmpty()) {
                        getView().showToast("未查询到商品");
                        getView().hideDialog();
                        return;
                    }
                    // With more than one row, the whole product block goes to the goods choice
                    // screen and nothing is added here. For example, two rows open "goodsselect",
                    // while one row continues to onGoodsFound.
                    if (products.getRows().size() > 1) {
                        Bundle params = new Bundle();
                        params.putSerializable("products", products);
                        params.putString("posid", PosSession.INSTANCE.getPosId());
                        params.putString("uid", PosSession.INSTANCE.getUid());
                        params.putBoolean("isZenPin", isGift);
                        Router.getInstance().build("goodsselect").with(params).navigation(getView().provideContext());
                        return;
                    }
                    onGoodsFound(products.getRows().get(0), isGift);
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    private void onGoodsFound(QueryGoodsResponse.ProductsBean.RowsBean row, boolean isGift) {
        // An SPU match is a row with skuNumMatch "0" and a non-empty spuId. For example, "0" with
        // spuId "S1" leads to a spec choice, while "1" falls through to the lot and plain-add
        // checks.
        if (TextUtils.equals("0", row.getSkuNumMatch()) && !TextUtils.isEmpty(row.getSpuId())) {
            if (row.getVecBindPo() != null && !row.getVecBindPo().isEmpty()) {
                openSpuSpecification(row.getSpuId()); // a suit: the specs of its bound SPUs are chosen
                return;
            }
            // the code named an SPU: its spec is chosen first
            Bundle params = new Bundle();
            params.putSerializable("products", row);
            params.putString("posid", PosSession.INSTANCE.getPosId());
            params.putString("uid", PosSession.INSTANCE.getUid());
            params.putInt("index", 0);
            params.putBoolean("isZenPin", isGift);
            Router.getInstance().build("posproductvariousspecification").with(params).navigation(getView().provideContext());
            return;
        }
        // Lot-controlled goods (islotcontrol 1) go to a batch screen only while the 线下销售 business
        // parameter holds its zero value; otherwise they are added directly like any other goods.
        if (row.getIslotcontrol() == 1 && PosBusinessParamCache.instance.isZeroValue(PosBusinessParam.线下销售)) {
            Bundle params = new Bundle();
            // The row is set to quantity "1" before it is serialised, so the batch screen starts
            // at one.
            row.setNumber("1");
            params.putSerializable("products", row);
            params.putString("posid", PosSession.INSTANCE.getPosId());
            params.putString("uid", PosSession.INSTANCE.getUid());
            params.putBoolean("isZenPin", isGift);
            params.putInt("index", 0);
            // Rows with bound items go to the combination batch screen, and the rest go to the
            // single-goods batch screen.
            Router.getInstance().build(row.getVecBindPo() != null && !row.getVecBindPo().isEmpty()
                    ? "goodcombinationsselect" : "goodsinglesselect").with(params).navigation(getView().provideContext());
            return;
        }
        // The plain case is one unit by ERP code, and the gift flag is passed through.
        addToCart(row.getErpCode(), "1", isGift);
    }

    /** Puts goods into the cart by their code (a preset barcode included). */
    @Override
    public void onGoodsAdded(String goodsCode, String number, QueryGoodsResponse.ProductsBean.RowsBean goodsInfo) {
        // A given goodsInfo takes precedence over goodsCode. An empty or null number becomes "1",
        // and goods added this way are never gifts.
        addToCart(goodsInfo != null ? goodsInfo.getErpCode() : goodsCode, TextUtils.isEmpty(number) ? "1" : number, false);
    }

    /**
     * Sends one line to the cart, tagged with the salesman stored under sale_code_1 and
     * sale_man_1. When none is stored, both are sent as empty strings.
     */
    private void addToCart(String erpCode, String number, boolean isGift) {
        Map<String, String> map = cartParams();
        map.put("erpcode", erpCode);
        map.put("number", number);
        map.put("isgift", isGift ? "1" : "0");
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        addDisposable(apiService.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    getView().hideDialog();
                    // The reload goes through refreshData(false), so it is skipped while
                    // refreshEnabled is false.
                    refreshData(false);
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    /** A line's promotion was cleared or restored: the cart is reloaded with the new prices. */
    @Override
    public void onCartItemChanged(String uid, boolean analyze, QueryShopCarResponse.SkuListBean item) {
        refreshData(false);
    }

    /** Drops the whole cart; the view then starts a new sale. */
    public void cancelTransaction() {
        // On success the cart is not reread here; the view's showSaleMan() takes over to begin the
        // next sale.
        addDisposable(apiService.postFormItem(ApiPaths.CANCEL_CART, cartParams())
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    getView().showToast("交易已取消");
                    getView().showSaleMan();
                }, throwable -> getView().showToast(throwable.getMessage())));
    }
}
