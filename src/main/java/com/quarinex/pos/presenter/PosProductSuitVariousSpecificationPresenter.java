/*
 * Lets the cashier pick one SKU for each SPU bound into a suit, then either adds the suit to the
 * cart or returns the suit row with its bound specs. initData stores the sale or return context
 * and starts onRefresh, which loads the suit (given, or fetched by the row's spuId) and then each
 * bound SPU's SKUs into skus. The rows call choose to fill chosen. confirmSelection needs a choice
 * for every bound SPU before it goes on to confirmSelectionWithVec. A return first writes each
 * chosen SKU into the row's bound items through bindVecPo.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.util.PosUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import io.reactivex.Observable;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import session.PosSession;
import storage.SpHelper;

/**
 * Spec choice of a suit: the rows are its bound SPUs (SPU_INFO), each with its SKUs (SPU_DETAIL);
 * once a spec is chosen for each, a sale puts the suit into the cart with the SKUs chosen, a return
 * (isTuiHuo) hands the suit row with its bound specs back to the return goods choice.
 */
public class PosProductSuitVariousSpecificationPresenter extends BaseRecyclerRefreshPresenter<PosProductSuitVariousSpecificationContract.View, SpuBean>
        implements PosProductSuitVariousSpecificationContract.SpecActions {

    /**
     * One API instance serves the SPU info, SPU detail and cart requests.
     */
    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * SKU lists keyed by bound SPU id, filled by onRefresh; a reload overwrites each entry in
     * place.
     */
    private final Map<String, List<SpuDetailBean.SpuSkulistBean>> skus = new HashMap<>();
    /**
     * The chosen SKU per bound SPU id. A reload does not clear it, so choices survive refreshList;
     * only clearSelection empties it.
     */
    private final Map<String, SpuDetailBean.SpuSkulistBean> chosen = new HashMap<>();
    /**
     * Set from initData on a sale; on a return, set inside onRefresh from the SPU_INFO reply.
     */
    private SpuBean suit;
    private QueryGoodsResponse.ProductsBean.RowsBean product;
    private String posId;
    private String uid;
    private boolean gift;
    private boolean returnGoods;

    /** The sale passes the suit's SPU (spuBean); the return its goods row (products) and cart. */
    public void initData(SpuBean spuBean, QueryGoodsResponse.ProductsBean.RowsBean products, String posId, String uid,
                         boolean isZenPin, boolean isTuiHuo) {
        this.suit = spuBean;
        this.product = products;
        // A null posId or uid falls back to the session's values, so the cart request always sends
        // some till and user.
        this.posId = posId == null ? PosSession.INSTANCE.getPosId() : posId;
        this.uid = uid == null ? PosSession.INSTANCE.getUid() : uid;
        this.gift = isZenPin;
        this.returnGoods = isTuiHuo;
        // Loading starts as soon as the context is stored; the view must already be attached to
        // take the rows.
        onRefresh();
    }

    /**
     * Query for both SPU_INFO and SPU_DETAIL: the SPU id and the store's dept code from the POS
     * settings.
     */
    private Map<String, String> spuParams(String spuId) {
        Map<String, String> map = new HashMap<>();
        map.put("sp", spuId);
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        return map;
    }

    @Override
    public void onRefresh(DataCallback<SpuBean> callback) {
        // A sale passes the suit, so no request is made; a return has only the goods row, so the
        // suit is fetched by that row's spuId.
        Observable<SpuBean> suitInfo = suit != null ? Observable.just(suit)
                : api.getSpuInfo(ApiPaths.SPU_INFO, spuParams(product.getSpuId())).compose(handleEverythingResult(true)).map(e -> e.getData());
        addDisposable(suitInfo
                .flatMap(s -> {
                    // The fetched suit is kept, because confirmSelection and bindVecPo read its
                    // bound list later.
                    suit = s;
                    // A suit with no bound list emits nothing, so the list ends empty and
                    // confirmSelection has nothing to check.
                    return Observable.fromIterable(s.getBind_spulist() == null ? new ArrayList<>() : s.getBind_spulist());
                })
                .concatMap(bound -> api.getSpuDetail(ApiPaths.SPU_DETAIL, spuParams(bound.getSpuId()))
                        .compose(handleEverythingResult(true))
                        .map(e -> {
                            // concatMap fetches one bound SPU at a time, so rows keep the order of
                            // the bound list; bindVecPo depends on that order. A reply without
                            // data stores an empty list.
                            skus.put(bound.getSpuId(), e.getData() == null ? new ArrayList<>() : e.getData().getSpuSkulist());
                            // The row is the bound SPU itself; its SKUs are looked up through
                            // skusOf.
                            return bound;
                        }))
                .toList()
                .subscribe(callback::onSuccess, throwable -> callback.onError(throwable.getMessage())));
    }

    /**
     * Null until that SPU's detail has loaded.
     */
    public List<SpuDetailBean.SpuSkulistBean> skusOf(SpuBean bound) {
        return skus.get(bound.getSpuId());
    }

    /**
     * Null while nothing is chosen for that bound SPU.
     */
    public SpuDetailBean.SpuSkulistBean chosenOf(SpuBean bound) {
        return chosen.get(bound.getSpuId());
    }

    /** The SKU of a bound SPU whose specs were chosen (null: none). */
    public void choose(SpuBean bound, SpuDetailBean.SpuSkulistBean sku) {
        // A null SKU clears the choice, so confirmSelection will stop at this SPU again.
        if (sku == null) {
            chosen.remove(bound.getSpuId());
        } else {
            chosen.put(bound.getSpuId(), sku);
        }
    }

    @Override
    public void confirmSelection() {
        // Walks the bound list in order and stops at the first SPU without a choice, toasting its
        // name; nothing is sent or returned until every SPU has one.
        for (SpuBean bound : suit.getBind_spulist()) {
            if (chosen.get(bound.getSpuId()) == null) {
                getView().showToast("请选择" + bound.getSpuName() + "的规格");
                return;
            }
        }
        // A return first copies each chosen SKU into the row's bound items, then hands the row
        // back with type 4 and no cart request.
        if (returnGoods) {
            if (product.getVecBindPo() != null) {
                for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPo : product.getVecBindPo()) {
                    bindVecPo(vecBindPo);
                }
            }
            // The row's own erp code and specification are passed but not read; the specification
            // is rebuilt from the chosen specs.
            confirmSelectionWithVec(product, product.getErpCode(), product.getSpecification(), 4, false, false);
        } else {
            // A sale sends the suit's erp code as the cart item, with type 0 and showToCart true.
            confirmSelectionWithVec(null, suit.getErpCode(), "", 0, true, false);
        }
    }

    @Override
    public void clearSelection() {
        // Clearing choices does not change the rows, so the adapter is told to redraw them without
        // a selection.
        chosen.clear();
        getView().getRecyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void refreshList() {
        onRefresh();
    }

    /** A bound item of the return's suit row takes the SKU chosen for the bound SPU at its place. */
    @Override
    public void bindVecPo(QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean) {
        // The item's place in the row's bound items picks the bound SPU at the same place in the
        // suit. For example, item 1 takes the SKU chosen for the suit's second bound SPU.
        int i = product.getVecBindPo().indexOf(vecBindPoBean);
        // An item beyond the suit's bound list keeps its erp code and specification.
        if (i < 0 || i >= suit.getBind_spulist().size()) {
            return;
        }
        // confirmSelection calls this only after every bound SPU has a choice, so sku is set at
        // that point.
        SpuDetailBean.SpuSkulistBean sku = chosen.get(suit.getBind_spulist().get(i).getSpuId());
        vecBindPoBean.setErpCodeX(sku.getErpCode());
        vecBindPoBean.setSpecificationX(sku.getSpecInfo());
    }

    @Override
    public void confirmSelectionWithVec(QueryGoodsResponse.ProductsBean.RowsBean rowsBean, String originProductCode,
                                        String originSpecCode, int type, boolean showToCart, boolean isFreePrice) {
        // The chosen specs are collected in bound order; for example, specs "Red" and "L" join to
        // "Red,L" as the row's specification.
        List<String> specs = new ArrayList<>();
        ArrayList<AddShopCarRequest.ChildSkuInfo> children = new ArrayList<>();
        // Each bound SPU adds one child with the erp code of its chosen SKU, in the same order as
        // the specs.
        for (SpuBean bound : suit.getBind_spulist()) {
            AddShopCarRequest.ChildSkuInfo child = new AddShopCarRequest.ChildSkuInfo();
            child.setErpCode(chosen.get(bound.getSpuId()).getErpCode());
            children.add(child);
            specs.add(chosen.get(bound.getSpuId()).getSpecInfo());
        }
        // Without the cart, the row is marked selected with the joined specs and posted as a
        // NormalReturnEvent of the given type. The screen then closes.
        if (!showToCart) {
            rowsBean.setSpecification(TextUtils.join(",", specs));
            rowsBean.setSelect(true);
            NormalReturnEvent event = new NormalReturnEvent();
            event.setType(type);
            event.setObject(rowsBean);
            EventBusHelper.post(event);
            getView().finishActivity();
            return;
        }
        // The cart request sends the suit's code with number 1 and, in batchinfo, the chosen child
        // SKUs as the JSON of AddShopCarRequest.
        AddShopCarRequest request = new AddShopCarRequest();
        AddShopCarRequest.MainSkuInfo main = new AddShopCarRequest.MainSkuInfo();
        main.setChildSkuInfo(children);
        request.setMainSkuInfo(main);
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", uid);
        map.put("erpcode", originProductCode);
        map.put("number", "1");
        // isgift is "1" only when the screen was opened with isZenPin.
        map.put("isgift", gift ? "1" : "0");
        map.put("batchinfo", new Gson().toJson(request));
        // Salesman id and name come from SpHelper under sale_code_1 and sale_man_1; both default
        // to empty.
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // Only after the item is added: QueryShopEvent tells the sale screen to reload
                    // its cart, and the screen closes. On error a toast shows and the screen stays
                    // open.
                    EventBusHelper.post(new QueryShopEvent());
                    getView().finishActivity();
                }, throwable -> getView().showToast(throwable.getMessage())));
    }
}
