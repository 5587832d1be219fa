/*
 * Base presenter for a point-of-sale cart screen, where user actions on cart lines become form
 * requests to PosApi. Cart requests carry the renterid, entityid, posid and uid keys, taken from
 * the login info, the POS setting's dept code and PosSession. After a successful change they call
 * refreshData, and on failure they show the error message as a toast. Batch-controlled lines are
 * routed to selection screens instead of being posted directly. getSysParams must succeed before
 * the barcode prefix fields and offlineSaleEnabled hold server values. refreshData and the
 * onGoods/onCart/onDiscount hooks are empty here, and showGoodsList is left abstract.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pos.api.PosApi;
import callback.DataCallback;
import pos.api.ApiPaths;
import network.ServiceFactory;
import session.PosSession;
import state.SaleModeState;
import storage.SpHelper;
import helper.PrefsHelper;
import sign.SignUtil;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.R;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.util.PosBusinessParam;
import com.quarinex.pos.util.PosBusinessParamCache;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePosGoodsListPresenter<V extends PosGoodsListContract.View, Model> extends BaseRecyclerRefreshPresenter<V, Model> {
    /**
     * Created once per presenter instance and shared by every request method below.
     */
    public PosApi apiService = ServiceFactory.create(PosApi.class);
    /**
     * Filled only by getSysParams; it stays null until that request succeeds with a non-null
     * result.
     */
    public String patchCodePrefix;
    /**
     * Set by getSysParams and also saved to prefs under presetBarcodeFix.
     */
    public String periodBarcodePrefix; //预设编码判断前缀
    /**
     * Set by getSysParams and also saved to prefs under presetBarcodeCount.
     */
    public String periodBarcodeCount; //预设编码位数
    public int pageIndex;
    /**
     * Read only through getPrepickFlag, which turns it into the prepick value sent by
     * initShoppingCart.
     */
    private boolean withholdingMode;
    /**
     * Written by handleOfflineSaleParam during getSysParams; false until then.
     */
    public boolean offlineSaleEnabled; //是否允许线下销售
    /**
     * Saved by onRefresh so finishWithEmptyList can complete the refresh later; null before the
     * first refresh.
     */
    public DataCallback<Model> refreshCallback;

    @Override
    public void onLoadMore(DataCallback<Model> callback) {

    }

    @Override
    public void onRefresh(DataCallback<Model> callback) {
        refreshCallback = callback;
        callback.onSuccess(new ArrayList<>());
    }

    /**
     * Empty in this class. Line edits below call it with false after success, while deleteOrder
     * calls it with true.
     */
    public void refreshData(boolean isRefresh) {

    }

    public abstract void showGoodsList(List<Model> data, String type);

    /**
     * onRefresh must have run first, because this reuses the callback it stored.
     */
    public void finishWithEmptyList() {
        refreshCallback.onSuccess(new ArrayList<>());
    }

    /**
     * Empty hook, like the three below it, so calling it has no effect in this class.
     */
    public void onGoodsAdded(String goodsCode, String goodsName, QueryGoodsResponse.ProductsBean.RowsBean goodsInfo) {

    }

    public void onGoodsUpdated(String goodsCode, String op, QueryGoodsResponse.ProductsBean.RowsBean goodsInfo) {

    }

    public void onCartItemChanged(String deptCode, boolean analyze, QueryShopCarResponse.SkuListBean appConfigsBean) {

    }

    public void onDiscountApplied(String deptCode, boolean discountType, String approveCode) {

    }

    /**
     * Removes the cart line identified by its sequence, then reloads the cart with false.
     */
    public void deleteCartItem(QueryShopCarResponse.SkuListBean appConfigsBean) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        map.put("sequence", appConfigsBean.getSequence() + "");
        apiService.postFormItem(ApiPaths.DELETE_CART_ITEM, map).compose(handleEverythingResult()).subscribe(entity -> {
            //刷新购物车
            refreshData(false);
        },throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }

    public void updateCartItem(boolean add, QueryShopCarResponse.SkuListBean appConfigsBean) {
        // Passes the session uid as the first argument and the add flag as the second; with the
        // empty hook in this class nothing happens.
        onCartItemChanged(PosSession.INSTANCE.getUid(), add, appConfigsBean);
    }

    @SuppressLint("CheckResult")
    public void handleSkuSelect(QueryShopCarResponse.SkuListBean data) {
        // The whole line is marked batch-controlled when any child has validTypeX 1; a line
        // without children keeps its own validType.
        if(data.getChildInfo()!=null&&data.getChildInfo().size()>0){
            for(QueryShopCarResponse.SkuListBean.ChildInfoBean childInfoBean:data.getChildInfo()){
                if(childInfoBean.getValidTypeX()==1){
                    data.setValidType(1);
                }
            }
        }
        // The batch selection screens open only when the line is batch-controlled and the 线下销售
        // parameter holds a zero value; otherwise the quantity is checked with the server
        // directly.
        if (data.getValidType() == 1 && PosBusinessParamCache.instance.isZeroValue(PosBusinessParam.线下销售)) {
            //需要批次
            if(data.getChildInfo()!=null&&data.getChildInfo().size()>0){
                //商品组合
                QueryGoodsResponse.ProductsBean.RowsBean products = new QueryGoodsResponse.ProductsBean.RowsBean();
                List<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> vecBindList = new ArrayList<>();
                for (QueryShopCarResponse.SkuListBean.ChildInfoBean subProductsBean:data.getChildInfo()){
                    QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean  subProducts = new QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean();
                    subProducts.setErpCodeX(subProductsBean.getGoodsCodeX());
                    subProducts.setSkuTitleX(subProductsBean.getGoodsNameX());
                    // Child quantity scales with the line quantity: a child amount of 2 in a line
                    // sold 3 times gives a count of 6.
                    subProducts.setCount(subProductsBean.getAmount()*data.getSaleAmount2());
                    subProducts.setChildInfo(subProductsBean.getBatchInfoX());
                    subProducts.setIslotcontrolX(subProductsBean.getValidTypeX());
                    vecBindList.add(subProducts);
                }
                // The combination is described by its children plus the line name, quantity and
                // sequence, with no erp code of its own.
                products.setVecBindPo(vecBindList);
                products.setSkuTitle(data.getGoodsName());
                products.setNumber(data.getSaleAmount2()+"");
                products.setSequence(data.getSequence()+"");

                // Both selection screens get the same extras: the built products, the session
                // posid and uid, isUpdate true and index 0.
                Bundle params = new Bundle();
                params.putSerializable("products", products);
                params.putString("posid", PosSession.INSTANCE.getPosId());
                params.putString("uid", PosSession.INSTANCE.getUid());
                params.putBoolean("isUpdate", true);
                params.putInt("index", 0);
                Router.getInstance().build("goodcombinationsselect").with(params).navigation(getView().provideContext());
            }else {
                //单品
                QueryGoodsResponse.ProductsBean.RowsBean products = new QueryGoodsResponse.ProductsBean.RowsBean();
                // A single product carries its code, type and current batch info instead of a
                // child list.
                products.setErpCode(data.getGoodsCode());
                products.setSkuType(data.getGoodsType());
                products.setBatchInfo(data.getBatchInfo());
                products.setNumber(data.getSaleAmount2() + "");
                products.setSequence(data.getSequence()+"");

                Bundle params = new Bundle();
                params.putSerializable("products", products);
                params.putString("posid", PosSession.INSTANCE.getPosId());
                params.putString("uid", PosSession.INSTANCE.getUid());
                params.putInt("index", 0);
                params.putBoolean("isUpdate", true);
                Router.getInstance().build("goodsinglesselect").with(params).navigation(getView().provideContext());
            }
        } else {
            //不需要批次，直接输入数量
            Map<String, String> map = new HashMap<>();
            map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
            map.put("posid", PosSession.INSTANCE.getPosId());
            map.put("uid", PosSession.INSTANCE.getUid());
            map.put("sequence", data.getSequence() + "");
            map.put("number", data.getSaleAmount2() + "");
            // Only errCode "0" and "13568" reach the success consumer. Any other code is thrown as
            // a KResultException built from errno and errmsg, which ends in the error consumer's
            // toast.
            apiService.postFormSale(ApiPaths.CHECK_SALE_NUMBER, map).filter((Predicate<BApiDataEntity4>) entity -> {
                switch (entity.getErrCode()) {
                    case "0":
                    case "13568":
                        return true;
                    default:
                        throw new KResultException(entity.errno, entity.errmsg);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
                // For 13568 the server message is shown with an added stock lookup hint and the
                // cart is not reloaded; only "0" triggers refreshData.
                if (entity.getErrCode().equals("13568")) {
                    getView().showToast(entity.getMessage() + ",请到“店铺通-商品库存”模块查询商品库存。");
                } else if (entity.getErrCode().equals("0")) {
                    refreshData(false);
                }
            }, throwable -> {
                getView().showToast(throwable.getMessage());
            });
        }
    }




   /**
    * Sends the line's yijia string as the new price for that sequence, then reloads the cart.
    */
   public void updateSkuPrice(QueryShopCarResponse.SkuListBean appConfigsBean) {
       Map<String, String> map = new HashMap<>();
       map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
       map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
       map.put("posid", PosSession.INSTANCE.getPosId());
       map.put("uid", PosSession.INSTANCE.getUid());
       map.put("sequence", appConfigsBean.getSequence() + "");
       map.put("price", appConfigsBean.getYijia());
       apiService.postFormOrder(ApiPaths.UPDATE_PRICE, map).compose(handleEverythingResult()).subscribe(entity -> {
           //刷新购物车
            refreshData(false);
       },throwable -> {
           getView().showToast(throwable.getMessage());
       });
    }


    public void deleteOrder(String deptCode) {
        // Cancels by dept code with a fixed "1" argument, shows a success toast and reloads with
        // true.
        apiService.cancelDeal(ApiPaths.CANCEL_DEAL, deptCode,"1").compose(handleEverythingResult(true)).subscribe(entity -> {
            getView().showToast("订单删除成功");
            refreshData(true);
        },throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }

    public void initShoppingCart() {
        // Stops with a toast when the POS setting, its dept code or the session uid is missing,
        // since each is sent below.
        if (PosUtils.getPosSettingModel() == null || TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode())
                || TextUtils.isEmpty(PosSession.INSTANCE.getUid())) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        // cashier is the logged-in user id, while uid comes from the session and can be changed by
        // setCashierUid.
        map.put("cashier", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        map.put("source", "0");
        map.put("version", "20200527");
        map.put("prepick", getPrepickFlag());
        apiService.postFormStatus(ApiPaths.INIT_CART, map).compose(handleEverythingResult(true)).subscribe(entity -> {
            // A successful init resets SaleModeState.mode to 0.
            SaleModeState.mode = 0;
        },throwable -> {
            // The error's code decides the follow-up: 13587 clears the view's input and 12311 runs
            // the whole init again. Other codes get no handling in this block.
            KResultException resE = (KResultException) throwable;
            if (TextUtils.equals("13587", resE.getCode())) {
                getView().clearInput();
            }
            if (TextUtils.equals("12311", resE.getCode())) {
                //重新初始化购物车
                initShoppingCart();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void applyDiscount(int type, boolean scoreFlag, QueryShopCarResponse.SkuListBean appConfigsBean, String reasonCode, String reasonName) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        map.put("sequence", appConfigsBean.getSequence() + "");
        // Type 0 sends koulv as discountratio with an empty discountamount; any other type sends
        // koulv as salemoney.
        if (type == 0) {
            map.put("discountamount", "");
            map.put("discountratio", appConfigsBean.getKoulv());
        }else{
            map.put("salemoney", appConfigsBean.getKoulv());
        }
        // scoreflag is "1" when scoreFlag is true and "2" otherwise.
        map.put("scoreflag", scoreFlag?"1":"2");
        // Null or empty reasons are sent as empty strings, so both keys are always present.
        map.put("reasoncode", TextUtils.isEmpty(reasonCode)?"":reasonCode); //折扣原因，选填
        map.put("reasonname", TextUtils.isEmpty(reasonName)?"":reasonName);//折扣原因，选填

        apiService.postFormOrder(ApiPaths.APPLY_DISCOUNT, map).compose(handleEverythingResult()).subscribe(entity -> {
            //刷新购物车
            refreshData(false);
        },throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }

    /**
     * Used only by initShoppingCart: "1" when withholdingMode is set, else "0".
     */
    private String getPrepickFlag() {
        if (withholdingMode) {
            return "1";
        }
        return "0";
    }

    @SuppressLint("CheckResult")
    public void recallOrder(String dealCode) {
        Map<String, String> map = new HashMap<>();
        // The recall request carries only the deal code, without the session keys the cart
        // requests send.
        map.put("bdealcode", dealCode);
        apiService.postFormBill(ApiPaths.RECALL_ORDER, map).compose(handleEverythingResult(true)).subscribe(entity -> {
            getView().showToast("订单召回成功");
            refreshData(false);
        },throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }

    @Override
    public View getEmptyView() {
        // Builds the placeholder in code: a full-size centered layout holding one label with an
        // icon above its text.
        LinearLayout emptyLayout = new LinearLayout(getView().provideContext());
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout.setGravity(Gravity.CENTER);

        TextView noDataLabel = new TextView(getView().provideContext());
        noDataLabel.setText("暂时没有内容哦~");
        noDataLabel.setTextSize(14);
        Drawable drawable = ContextCompat.getDrawable(getView().provideContext(), R.drawable.pos_icon_empty);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        noDataLabel.setCompoundDrawables(null, drawable, null, null);
        noDataLabel.setCompoundDrawablePadding(10);
        noDataLabel.setTextColor(Color.parseColor("#666666"));
        noDataLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyLayout.addView(noDataLabel);
        return emptyLayout;
    }

    @SuppressLint("CheckResult")
    public void getSysParams() {
        List<String> paramCodes = new ArrayList<>();
        paramCodes.add(PosBusinessParam.线下销售.getParamCode());

        // Looks up the cached 线下销售 parameter for this store's dept code on io and delivers it on
        // the main thread.
        Observable<? extends BaseDataEntity3> cacheObservable = PosBusinessParamCache.instance.queryBusinessParams(PosUtils.getPosSettingModel().getDeptCode(), PosBusinessParam.线下销售.getBusinessCode(), paramCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // zip waits for both the cached parameter and the server system params.
        // handleOfflineSaleParam runs once both have arrived and passes the server entity through
        // unchanged, so a failure in either source fails the whole chain.
        Observable<BaseAppEntity<SyParamsResponse>> serverObservable =
                Observable.zip(
                        cacheObservable,
                        apiService.getSyParams(ApiPaths.SY_PARAMS),
                        (dataEntity3, syParamsResponseBaseAppEntity) -> handleOfflineSaleParam(dataEntity3, syParamsResponseBaseAppEntity)
                );

        // On failure the message is shown and the screen is finished.
        serverObservable.compose(handleEverythingResult(true)).subscribe(entity -> {
                    // The fields and prefs are updated only when content and result are both
                    // non-null; otherwise they keep their earlier values.
                    if (entity.getContent() != null && entity.getContent().getResult() != null) {
                        patchCodePrefix = entity.getContent().getResult().getPatchCodePerfix();
                        periodBarcodePrefix = entity.getContent().getResult().getPERIODBARCODEPREFIX();
                        periodBarcodeCount = entity.getContent().getResult().getPERIODBARCODECOUNT();
                        PrefsHelper.putString(getView().provideContext(), "presetBarcodeCount", periodBarcodeCount);
                        PrefsHelper.putString(getView().provideContext(), "presetBarcodeFix", periodBarcodePrefix);
                    }
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                    getView().finishActivity();
                });
    }

    // 缓存线下销售参数，并记录是否允许线下销售
    private BaseAppEntity<SyParamsResponse> handleOfflineSaleParam(BaseDataEntity3 dataEntity,
                                                                   BaseAppEntity<SyParamsResponse> responseEntity) throws Exception {
        // Reads the value from the list returned by the cache query, matching both the business
        // code and the param code.
        String value = PosBusinessParamCache.instance.findParamValue(
                (List) dataEntity.getData(),
                PosBusinessParam.线下销售.getBusinessCode(),
                PosBusinessParam.线下销售.getParamCode()
        );
        // Stores the value back into the parameter cache, so later isZeroValue checks such as the
        // one in handleSkuSelect see it.
        PosBusinessParamCache.instance.cacheParamValue(PosBusinessParam.线下销售, value);
        // Only the exact string "1" sets offlineSaleEnabled; null or any other value leaves it
        // false.
        offlineSaleEnabled = TextUtils.equals(value, "1");
        return responseEntity;
    }

    public boolean ismIsWithholdingMode() {
        return withholdingMode;
    }

    public void setWithholdingMode(boolean withholdingMode) {
        this.withholdingMode = withholdingMode;
    }

    /**
     * Fetches SPU details for the given sp value and the store's dept code.
     */
    public void openSpuSpecification(String data) {
        Map<String, String> map = new HashMap<>();
        map.put("sp", data);
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        apiService.getSpuInfo(ApiPaths.SPU_INFO, map).compose(handleEverythingResult()).subscribe(entity -> {
            if (entity.getData() != null) {
                // A non-empty bind_spulist opens the suit specification screen, an empty or null
                // one opens the plain screen, and null data opens nothing.
                if (entity.getData().getBind_spulist() != null && entity.getData().getBind_spulist().size() > 0) {
                    //套装商品
                    Router.getInstance().build("posproductsuitvariousspecification").withSerializable("spuBean", entity.getData()).navigation(getView().provideContext());
                } else {
                    Router.getInstance().build("posproductvariousspecification").withSerializable("spuBean", entity.getData()).navigation(getView().provideContext());
                }
            }
        }, throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }

    /**
     * Sends the line's trademan id and name for its sequence, then reloads the cart with false.
     */
    public void updateTrademan(QueryShopCarResponse.SkuListBean appConfigsBean) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        map.put("sequence", appConfigsBean.getSequence() + "");
        map.put("trademanid", appConfigsBean.getTrademanId());
        map.put("trademanname", appConfigsBean.getTrademanName());
        apiService.postFormItem(ApiPaths.UPDATE_TRADEMAN, map).compose(handleEverythingResult()).subscribe(entity -> {
            refreshData(false);
        },throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }

    /**
     * Replaces the session uid that every cart request sends as uid, then reloads the cart for it.
     */
    public void setCashierUid(String empCode) {
        PosSession.INSTANCE.setUid(empCode);
        refreshData(false);
    }

    @SuppressLint("CheckResult")
    public void checkHandDiscount(int type, boolean scoreFlag, QueryShopCarResponse.SkuListBean appConfigsBean, String reasonCode, String reasonName) {
        // The server check runs only when the stored handcheck value is exactly "1"; a missing or
        // other value applies the discount at once.
        if (TextUtils.isEmpty(SpHelper.getString("handcheck"))|| !TextUtils.equals("1",SpHelper.getString("handcheck"))) {
            applyDiscount(type,scoreFlag,appConfigsBean,reasonCode,reasonName);
        }else{
            // This map is used only for SignUtil.sign, so the signature covers these four fields
            // while the request object carries more.
            Map<String, String> map = new HashMap<>();
            map.put("platformNum", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            map.put("deptCode", PosUtils.getPosSettingModel().getDeptCode());
            map.put("empCode", BSInternal.getInstance().getLsLoginInfoModel().getCode());
            map.put("goodsCode", appConfigsBean.getGoodsCode());
            HandDiscountCheckRequest handDiscountCheckRequest = new HandDiscountCheckRequest();
            handDiscountCheckRequest.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            handDiscountCheckRequest.setDiscountType("2");
            handDiscountCheckRequest.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
            handDiscountCheckRequest.setDiscountMode(type+"");
            handDiscountCheckRequest.setEmpCode(BSInternal.getInstance().getLsLoginInfoModel().getCode());
            // For type 0 the discount price is salePrice × koulv / 100, rounded half-up to two
            // places and then cut to an int. For example, 19.99 × 85 / 100 = 16.9915, which rounds
            // to 16.99 and is sent as "16". Any other type sends koulv as given.
            handDiscountCheckRequest.setDiscountPrice(type==0?(new NotNullBigDecimal(appConfigsBean.getSalePrice())
                    .multiply(new NotNullBigDecimal(appConfigsBean.getKoulv())).divide(new BigDecimal("100")
                            ,2, BigDecimal.ROUND_HALF_UP).intValue()+""):appConfigsBean.getKoulv());
            handDiscountCheckRequest.setSalePrice(appConfigsBean.getSalePrice()+"");
            handDiscountCheckRequest.setGoodsCode(appConfigsBean.getGoodsCode());
            handDiscountCheckRequest.setGoodsName(appConfigsBean.getGoodsName());
            handDiscountCheckRequest.setSpuId(appConfigsBean.getSpuId());
            handDiscountCheckRequest.setBarCode(appConfigsBean.getBaseBarCode());
            handDiscountCheckRequest.setSign(SignUtil.sign(map));
            apiService.checkHandDiscount(ApiPaths.CHECK_HAND_DISCOUNT, handDiscountCheckRequest).compose(handleEverythingResult()).subscribe(entity -> {
                // When the check succeeds, the same arguments go to applyDiscount; otherwise the
                // result's remark is shown and no discount is applied.
                if(entity.getContent().getResult().isSuccess()){
                    applyDiscount(type,scoreFlag,appConfigsBean,reasonCode,reasonName);
                }else{
                    getView().showToast(entity.getContent().getResult().getRemark());
                }
            },throwable -> {
                getView().showToast(throwable.getMessage());
            });
        }
    }

    /**
     * The response content is not read: after a successful query, showSaleMan runs only when
     * canFormalizePay is true.
     */
    public void queryOrderStatus(boolean canFormalizePay) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        apiService.postFormPayload(ApiPaths.QUERY_ORDER_STATUS, map).compose(handleEverythingResult()).subscribe(entity -> {
            if(canFormalizePay){
                getView().showSaleMan();
            }
        },throwable -> {
            getView().showToast(throwable.getMessage());
        });
    }
}
