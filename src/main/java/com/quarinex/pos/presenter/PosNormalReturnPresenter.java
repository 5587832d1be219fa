/*
 * Keeps the return cart (saletag "1") of one uid at one till on the cart service. Every call
 * builds its form from cartParams and posts it. On an answer the presenter reads the cart back
 * with queryShopCar, so the view always shows the server's cart. setUidAndPosId or
 * loadInventedShopCar must run first: cartParams sends unset values as empty strings, and
 * queryDefaultShopCar refuses an empty uid. A goods lookup adds a single match at once, but
 * several matches are routed to the goods choice screen. System and business parameters load
 * separately, through CommonPresenter and PosBusinessParamCache.
 */
package com.quarinex.pos.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AddGiftCarRequest;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.util.PosBusinessParam;
import com.quarinex.pos.util.PosBusinessParamCache;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import storage.SpHelper;

/**
 * Presenter of the return without a bill: the return cart (saletag "1") of the bill's uid at this
 * till, kept by the cart service like a sale cart. Each change is sent and the cart read again.
 */
public class PosNormalReturnPresenter extends BSBasePresenterImpl<PosNormalReturnContract.View> {

    /**
     * One API instance per presenter; every request below goes through it and is tied to the
     * presenter's disposables.
     */
    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * Used only by getSysParams to fetch the system parameters through its callback.
     */
    private final CommonPresenter commonPresenter = new CommonPresenter();
    /**
     * Owner of the return cart: a member's id or an invented one set by loadInventedShopCar. A
     * null value is sent as an empty string.
     */
    private String uid;
    private String posId;
    private String companyId;

    /** context: the fragment's, not yet set when the fragment makes its presenter (the view's is used). */
    public PosNormalReturnPresenter(Context context) {
    }

    /**
     * Only stores the pair; no request is sent. Every form built afterwards carries these two
     * values.
     */
    public void setUidAndPosId(String uid, String posId) {
        this.uid = uid;
        this.posId = posId;
    }

    public String getUid() {
        return uid;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /** The form every cart call carries: tenant, store, till, the bill's uid, return sale tag. */
    public Map<String, String> cartParams() {
        // A new map on every call, so callers can add their own keys without one request's fields
        // leaking into another.
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        // Null posId and uid are sent as empty strings rather than left out of the form.
        map.put("posid", posId == null ? "" : posId);
        map.put("uid", uid == null ? "" : uid);
        // Every form this presenter builds carries the return sale tag, so all its cart calls
        // address the return cart.
        map.put("saletag", "1");
        return map;
    }

    /** The cart params of one line (its sequence). */
    public Map<String, String> buildBaseParams(String sequence) {
        // The line's sequence is added to the shared cart fields; line edits need both to identify
        // one row of one cart.
        Map<String, String> map = cartParams();
        map.put("sequence", sequence);
        return map;
    }

    /**
     * Reads the cart. askMember: a member just logged in; goods already in the member's cart are
     * offered to take over instead of being shown at once.
     */
    public void queryShopCar(boolean askMember) {
        addDisposable(api.queryShopCart(ApiPaths.QUERY_SHOP_CART, cartParams())
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    QueryShopCarResponse cart = entity.getData();
                    // The take-over prompt appears only when askMember is true and the cart has at
                    // least one sku. Example: askMember true with two skus prompts. askMember true
                    // with zero skus, or a null cart, goes straight to updateShopCar.
                    if (askMember && cart != null && cart.getSkuList() != null && !cart.getSkuList().isEmpty()) {
                        getView().showMemberCartPrompt(cart);
                    } else {
                        getView().updateShopCar(cart);
                    }
                }, throwable -> getView().displayError(throwable.getMessage())));
    }

    /** Starts the return cart of the bill's uid (empty), then shows it. */
    public void queryDefaultShopCar() {
        // Without a uid there is no cart to start, so no request is sent and the view is cleared
        // instead.
        if (TextUtils.isEmpty(uid)) {
            getView().clearCartAndRefresh();
            return;
        }
        // The init form adds the logged-in user as cashier plus fixed source and version values to
        // the usual cart fields.
        Map<String, String> map = cartParams();
        map.put("cashier", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        map.put("source", "1");
        map.put("version", "20200527");
        // After the cart is started it is read with askMember false, so a fresh cart never
        // triggers the member prompt. On failure only the error is shown and the cart is not read.
        addDisposable(api.postFormStatus(ApiPaths.INIT_CART, map)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> queryShopCar(false), throwable -> getView().displayError(throwable.getMessage())));
    }

    /**
     * Replaces both uid and posId, then starts and shows the invented id's cart.
     */
    public void loadInventedShopCar(String inventedId, String posId) {
        setUidAndPosId(inventedId, posId);
        queryDefaultShopCar();
    }

    /** Drops the whole return cart. */
    public void resetShopCar(boolean showLoading) {
        // On success the view is cleared locally rather than reading the now-dropped cart back.
        addDisposable(api.postFormItem(ApiPaths.CANCEL_CART, cartParams())
                .compose(handleEverythingResult(showLoading))
                .subscribe(entity -> getView().clearCartAndRefresh(), throwable -> getView().displayError(throwable.getMessage())));
    }

    /**
     * Goods (or gifts) looked up by the code typed or scanned: one goods goes into the return
     * cart, several open the goods choice of the return.
     */
    public void queryGoods(String code, boolean isGift) {
        // Empty input sends no request. A code of only spaces passes this check and is sent as an
        // empty keyword after trim.
        if (TextUtils.isEmpty(code)) {
            getView().displayMessage("请输入搜索内容！");
            return;
        }
        Map<String, String> map = cartParams();
        map.put("keyword", code.trim());
        map.put("isgift", isGift ? "1" : "0");
        addDisposable(api.queryGoods(ApiPaths.QUERY_GOODS, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    QueryGoodsResponse goods = entity.getContent();
                    QueryGoodsResponse.ProductsBean products = goods == null ? null : goods.getProducts();
                    // Missing content, missing products or an empty row list all count as nothing
                    // found.
                    if (products == null || products.getRows() == null || products.getRows().isEmpty()) {
                        getView().displayMessage("未查询到商品");
                        return;
                    }
                    // With more than one match the cart is not touched here. The products, till,
                    // uid and gift flag go to the choice screen under the keys products, posid,
                    // uid and isZenPin, and that screen adds the goods.
                    if (products.getRows().size() > 1) {
                        Bundle params = new Bundle();
                        params.putSerializable("products", products);
                        params.putString("posid", posId);
                        params.putString("uid", uid);
                        params.putBoolean("isZenPin", isGift);
                        Router.getInstance().build("normalreturnchoiceproduct").with(params).navigation(getView().provideContext());
                        return;
                    }
                    // Exactly one match is added straight away, as a gift or as a goods according
                    // to the lookup.
                    QueryGoodsResponse.ProductsBean.RowsBean row = products.getRows().get(0);
                    if (isGift) {
                        addReturnGift(row);
                    } else {
                        addReturnGoods(row);
                    }
                }, throwable -> getView().displayError(throwable.getMessage())));
    }

    /** A preset (weighed/priced) barcode: looked up and returned like a goods code. */
    public void queryPresetBarcode(String code) {
        // Treated exactly like a typed non-gift code, including the several-matches route.
        queryGoods(code, false);
    }

    public void addReturnGoods(QueryGoodsResponse.ProductsBean.RowsBean row) {
        addItem(row, false);
    }

    public void addReturnGift(QueryGoodsResponse.ProductsBean.RowsBean row) {
        addItem(row, true);
    }

    /**
     * Shared by goods and gifts; only the isgift flag differs between them.
     */
    private void addItem(QueryGoodsResponse.ProductsBean.RowsBean row, boolean isGift) {
        Map<String, String> map = cartParams();
        map.put("erpcode", row.getErpCode());
        // The quantity is the row's return count when above zero, else one. Example: returnNum 3
        // sends "3"; returnNum 0 sends "1".
        map.put("number", row.getReturnNum() > 0 ? String.valueOf(row.getReturnNum()) : "1");
        map.put("isgift", isGift ? "1" : "0");
        // The sales person comes from the stored keys sale_code_1 and sale_man_1, sent as empty
        // strings when nothing is stored.
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        // The batchinfo field is sent only when the row carries chosen batches.
        if (row.getAddBatchInfoList() != null && !row.getAddBatchInfoList().isEmpty()) {
            map.put("batchinfo", new Gson().toJson(buildBatchInfo(row)));
        }
        // Unlike updateCart, a failed add shows the error but does not read the cart again.
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> queryShopCar(false), throwable -> getView().displayError(throwable.getMessage())));
    }

    /** The batches chosen for a goods row, as the cart takes them. */
    public AddShopCarRequest buildBatchInfo(QueryGoodsResponse.ProductsBean.RowsBean row) {
        // Packs each chosen batch into one comma-joined string: batchNo, startTime, endTime,
        // valBarCode, validityState. Example: "B1", "S", "E", "V", state 1 gives "B1,S,E,V,1". A
        // null field is joined as the text "null" by string concatenation. A null batch list
        // yields a request with an empty batch list.
        AddShopCarRequest request = new AddShopCarRequest();
        AddShopCarRequest.MainSkuInfo main = new AddShopCarRequest.MainSkuInfo();
        ArrayList<AddShopCarRequest.BatchInfo> batches = new ArrayList<>();
        if (row.getAddBatchInfoList() != null) {
            for (AddBatchInfo info : row.getAddBatchInfoList()) {
                AddShopCarRequest.BatchInfo batch = new AddShopCarRequest.BatchInfo();
                batch.setBatchNo(info.getBatchNo() + "," + info.getStartTime() + "," + info.getEndTime() + "," + info.getValBarCode() + "," + info.getValidityState());
                batch.setNum(info.getNumber());
                batches.add(batch);
            }
        }
        main.setBatchInfo(batches);
        request.setMainSkuInfo(main);
        return request;
    }

    /** A line's return quantity (and its batches, JSON, may be empty). */
    public void modifyGoodsNum(String sequence, int number, String batchInfo) {
        // A null batchInfo is sent as an empty string. Like every line edit, it goes through
        // updateCart, so the cart is read back even on failure.
        Map<String, String> map = buildBaseParams(sequence);
        map.put("number", String.valueOf(number));
        map.put("batchinfo", batchInfo == null ? "" : batchInfo);
        updateCart(ApiPaths.CHECK_SALE_NUMBER, map);
    }

    public void saveBatchInfo(Map<String, String> params) {
        // The map is posted as given, so the caller must put the cart and sequence fields in it,
        // as buildBaseParams does.
        updateCart(ApiPaths.CHECK_SALE_NUMBER, params);
    }

    /** A line's unit price (fen). */
    public void modifyPrice(String sequence, String price) {
        // The price string is sent unchanged; no conversion or check is done here.
        Map<String, String> map = buildBaseParams(sequence);
        map.put("price", price);
        updateCart(ApiPaths.UPDATE_PRICE, map);
    }

    /** A line's hand discount: type 0 rate, 1 amount after discount. */
    public void applyDiscount(int discountType, boolean isDirect, QueryShopCarResponse.SkuListBean sku, String integralDiscount, String fullReductionId) {
        // The discount value is read from the sku's koulv, so the caller must set it on the sku
        // before calling. Null integral and full-reduction values are sent as empty strings.
        Map<String, String> map = buildBaseParams(String.valueOf(sku.getSequence()));
        map.put("discounttype", String.valueOf(discountType));
        map.put("discount", sku.getKoulv());
        map.put("isdirect", isDirect ? "1" : "0");
        map.put("integraldiscount", integralDiscount == null ? "" : integralDiscount);
        map.put("fullreductionid", fullReductionId == null ? "" : fullReductionId);
        updateCart(ApiPaths.APPLY_DISCOUNT, map);
    }

    public void modifySaleMan(QueryShopCarResponse.SkuListBean sku) {
        // The sales person is read from the sku, so the caller must update the sku first.
        Map<String, String> map = buildBaseParams(String.valueOf(sku.getSequence()));
        map.put("trademanid", sku.getTrademanId());
        map.put("trademanname", sku.getTrademanName());
        updateCart(ApiPaths.UPDATE_TRADEMAN, map);
    }

    public void deleteGoods(String sequence) {
        updateCart(ApiPaths.DELETE_CART_ITEM, buildBaseParams(sequence));
    }

    /** A line's promotion was cleared or restored: the cart is read again. */
    public void refreshPromotion(boolean showLoading, QueryShopCarResponse.SkuListBean sku) {
        // Both arguments are ignored: the cart is only read again, without the member prompt.
        queryShopCar(false);
    }

    /** Gifts with their batches, as the gift cart takes them. */
    public Map<String, String> buildGiftParams(AddGiftCarRequest request) {
        // Only the gift list is serialized, as JSON in the giftinfo field. The map is returned for
        // addGiftCar to send, not posted here.
        Map<String, String> map = cartParams();
        map.put("giftinfo", new Gson().toJson(request.getGiftInfoList()));
        return map;
    }

    public void addGiftCar(Map<String, String> params) {
        updateCart(ApiPaths.GIFT_SHOP_CART_URL, params);
    }

    /** A violation order of this bill is taken into the cart. */
    public void importViolationOrder(String billNumber) {
        // The bill number joins the cart fields, and the cart is read back whether the import
        // succeeds or fails.
        Map<String, String> map = cartParams();
        map.put("billnumber", billNumber);
        updateCart(ApiPaths.RECALL_ORDER, map);
    }

    /** A violation order of this bill is dropped. */
    public void deleteViolationOrder(String billNumber) {
        // Sends only the bill number and a fixed "1", with no cart fields. The cart is not read
        // afterwards; only a hint is shown.
        addDisposable(api.cancelDeal(ApiPaths.CANCEL_DEAL, billNumber, "1")
                .compose(handleEverythingResult(true))
                .subscribe(entity -> getView().displayHint("违规单已删除"), throwable -> getView().displayError(throwable.getMessage())));
    }

    /**
     * Shows loading, and reads the cart back on both success and failure. After a refused change,
     * the view drops its local edit and shows the server's state.
     */
    private void updateCart(String url, Map<String, String> map) {
        addDisposable(api.postFormItem(url, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> queryShopCar(false), throwable -> {
                    getView().displayError(throwable.getMessage());
                    queryShopCar(false);
                }));
    }

    /** The system parameters of the return screen (points, bill caps, discount display, pay rules). */
    public void getSysParams() {
        // The codes go as one comma-joined string. Both callbacks check that the view is still
        // attached, since the answer can arrive after the screen is gone. The success data is cast
        // unchecked to a list of SystemParamsInfo.
        commonPresenter.querySystemParams("INTEGRALPROCESSMETHOD,MAXBILLAMOUNT,MAXBILLMONEY,HANDREBATECAUSEINPUTMODE,GOODSAGIOSHOWMODE,ISENABLEBILLSALEMAN,ISCLEARPROM,POSCONTROLCOMPULSORYPAY,POSCASHIERPAYREMINDTIME", new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()) {
                    getView().applySystemParams((ArrayList<SystemParamsInfo>) data);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttached()) {
                    getView().saveSysParamsToCache(message);
                }
            }
        });
    }

    /** The store's business parameter of offline returns (batch entry on return when "0"). */
    public void getSystemParams() {
        // Unlike the cart calls, threading is set here directly: the work runs on the io scheduler
        // and the answer is handled on the main thread.
        ArrayList<String> codes = new ArrayList<>();
        codes.add(PosBusinessParam.线下退货.getParamCode());
        addDisposable(PosBusinessParamCache.instance.queryBusinessParams(PosUtils.getPosSettingModel().getDeptCode(), PosBusinessParam.线下退货.getBusinessCode(), codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    String value = PosBusinessParamCache.instance.findParamValue(entity.getData(),
                            PosBusinessParam.线下退货.getBusinessCode(), PosBusinessParam.线下退货.getParamCode());
                    // A parameter missing from the answer is cached as "0", the same as a store
                    // that set it to "0". On failure nothing is cached.
                    PosBusinessParamCache.instance.cacheParamValue(PosBusinessParam.线下退货, value == null ? "0" : value);
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onRequestError(throwable.getMessage());
                    }
                }));
    }
}
