/*
 * Drives the cart side of a goods-return screen: it loads system parameters, has
 * PosNormalReturnPresenter query the cart for the current uid and POS, and renders the returned
 * SKUs through the nested GoodsAdapter. Search, scan and preset buttons, EventBus
 * NormalReturnEvent messages and row controls all end in presenter calls, whose results return
 * through view callbacks such as updateShopCar, which refills the shared shopCarList the adapter
 * reads. Batch-tracked goods first pass through BatchInputNavigator, and private builders turn the
 * chosen batches into requests. onActivityCreated must run before setPosAndCompany, updateShopCar
 * or any search, because it creates the adapter, layout manager and violation presenter they use.
 */
package com.quarinex.pos.ui.returngoods;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import batchinput.BatchInputNavigator;

import storage.SpHelper;

import app.callback.CancelListener;
import app.format.AmountFormatter;
import app.format.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AddGiftCarRequest;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosBaseProductModel;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.MemberInfoResult;
import com.quarinex.pos.presenter.PosNormalReturnContract;
import com.quarinex.pos.presenter.PosNormalReturnPresenter;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.presenter.PosViolationOrderPresenter;
import com.quarinex.pos.presenter.PromotionPresenter;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.util.PosBusinessParam;
import com.quarinex.pos.util.PosBusinessParamCache;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.DelView;
import com.quarinex.pos.view.SlideRecyclerView;
import com.quarinex.router.Router;

import helper.MaxValueInputFilter;
import helper.PrefsHelper;

import callback.CancelCallback;

import refresh.RefreshView;

import state.SaleModeState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view of two presenters: the base-class presenter made by createPresenter, and a
 * PosViolationOrderPresenter built in onActivityCreated with this fragment as its view.
 */
public class PosNormalReturnFragment extends PosReturnBaseFragment<PosNormalReturnContract.View, PosNormalReturnPresenter>
        implements PosNormalReturnContract.View , PosViolationOrderContract.View{

    /**
     * These public view fields stay null until onActivityCreated binds them from
     * R.layout.pos_fragment_return; the search handlers read searchEdit only after that.
     */
    public SlideRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public EditText searchEdit;
    public TextView searchButton;
    public ImageView scanButton;
    public TextView presetButton;
    /**
     * Cart owner id used when no member is bound; written by bindMemberOrUid, bindInventedUid and
     * resetMemberState, and read by openCashier and by the preset button, which prefers the
     * member's uid when memberInfo is set.
     */
    private String uid;
    /**
     * Set only by setPosAndCompany and null until then; the route bundles built here carry it as
     * posid or posId.
     */
    private String posId;
    private String companyId;
    /**
     * Integer form of the INTEGRALPROCESSMETHOD system parameter, 0 until applySystemParams sees
     * it; sent as isPoint to the goodsreturn screen and passed into the single-item discount
     * dialog.
     */
    private int integralMode;
    /**
     * Created by showSearchDialog; the gift path of handleSearchInput dereferences it, so
     * showSearchDialog must have run before a gift code arrives there.
     */
    private PosSearchDialog searchDialog;
    /**
     * Logged-in member, or null when none; onMemberLogin and bindMemberOrUid set it and
     * resetMemberState clears it. Its uid is used instead of uid for the preset screen, and it is
     * put into the cashier bundle even when null.
     */
    private MemberLoginInfo memberInfo;
    /**
     * Argument read in onActivityCreated; when non-empty it is passed to loadMemberInfo, and
     * whenever arguments exist it becomes the uid of the first cart query.
     */
    private String suspendListBean;
    /**
     * Rows shown by GoodsAdapter, indexed by adapter position. updateShopCar replaces it with the
     * reversed response list; each writer here calls notifyDataSetChanged after changing it, and
     * new writers must do the same.
     */
    private ArrayList<QueryShopCarResponse.SkuListBean> shopCarList = new ArrayList<>();
    private GoodsAdapter adapter;
    /**
     * Gift flag of the latest goods query, stored by queryGoodsAfterLayout and forwarded to the
     * preset-goods screen.
     */
    private boolean isZenPin;
    /**
     * Latest salesman dialog opened from a row; that dialog's own callbacks dismiss it through
     * this field, so it is assigned before show is called.
     */
    private PosSaleManDialog saleManDialog;
    private PosViolationOrderPresenter violationPresenter;
    /**
     * Replaced wholesale by applySystemParams; entries from earlier lists are not merged in.
     */
    private ArrayList<SystemParamsInfo> systemParams = new ArrayList<>();
    /**
     * Defaults used until the MAXBILLAMOUNT and MAXBILLMONEY parameters arrive. maxBillAmount
     * becomes the upper bound of the quantity dialog's RangeInputFilter; the money string is
     * stored for the price dialog's MaxValueInputFilter.
     */
    private long maxBillAmount = 1000000L;
    private String maxBillMoney = "1000000";
    /**
     * Used only by loadMemberInfo to look up member info.
     */
    private PromotionPresenter promotionPresenter=new PromotionPresenter();
    //商品详情折扣显示模式
    private String goodsAgioShowMode="0";
    /**
     * These flags hold parameter values as strings, "0" by default (empty for
     * posCashierPayRemindTime) until applySystemParams overwrites them; saveSysParamsToCache
     * writes them back to the preference stores. Once stored as ISENABLEBILLSALEMAN, an
     * enableBillSaleMan of "1" hides each row's salesman icon.
     */
    private String enableBillSaleMan="0";
    private String isClearProm="0";
    private String posControlCompulsoryPay="0";
    private String posCashierPayRemindTime="";

    /**
     * Used by the rows' clear and restore promotion actions to call updateSeqList.
     */
    private CommonPresenter commonPresenter=new CommonPresenter();

    /**
     * The static accessors from here on only read or write private members for the anonymous and
     * nested classes in this file and for QuantityInputClickListener and QuantityInputCallback;
     * none adds logic of its own, and each get...Context variant returns the same mContext.
     */
    public static CommonPresenter getCommonPresenter(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.commonPresenter;
    }

    public static Context getToastContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    /**
     * Read by QuantityInputClickListener each time it opens the quantity dialog, so a new
     * MAXBILLAMOUNT takes effect on the next opening.
     */
    public static long getMaxBillAmount(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.maxBillAmount;
    }

    public static Context getDiscountDialogContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static int getIntegralMode(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.integralMode;
    }

    public static PosSaleManDialog getSaleManDialog(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.saleManDialog;
    }

    public static Context getReturnWarnContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static Context getScanContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static Context getSaleManContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static Context getViolationContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static String getUid(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.uid;
    }

    public static boolean isZenPin(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.isZenPin;
    }

    public static Context getPresetContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    /**
     * Wraps buildGiftRequest so the gift callbacks can build a request from the batches chosen in
     * BatchInputNavigator.
     */
    public static AddGiftCarRequest createGiftRequest(PosNormalReturnFragment posNormalReturnFragment, String erpCode, int count, List list, boolean withChildSkus) {
        return posNormalReturnFragment.buildGiftRequest(erpCode, count, list, withChildSkus);
    }

    public static String getPosId(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.posId;
    }

    public static Context getBarcodeContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static boolean checkPresetPrefix(PosNormalReturnFragment posNormalReturnFragment, String prefixes, String code) {
        return posNormalReturnFragment.matchesPresetPrefix(prefixes, code);
    }

    public static Context getGoodsAgioContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static Context getPromptContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static ArrayList getShopCarList(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.shopCarList;
    }

    public static Context getPresetBarcodeContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static GoodsAdapter getAdapter(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.adapter;
    }

    public static Context getSearchToastContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    /**
     * Stores the dialog and returns it, letting the salesman click handler assign it and then show
     * it.
     */
    public static PosSaleManDialog setSaleManDialog(PosNormalReturnFragment posNormalReturnFragment, PosSaleManDialog posSaleManDialog) {
        posNormalReturnFragment.saleManDialog = posSaleManDialog;
        return posSaleManDialog;
    }

    public static Context getDiscountWarnContext(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.mContext;
    }

    public static String getCompanyId(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.companyId;
    }

    public static AddGiftCarRequest createGiftRequestByErpCode(PosNormalReturnFragment posNormalReturnFragment, String erpCode, List list) {
        return posNormalReturnFragment.buildGiftRequestByErpCode(erpCode, list);
    }

    public static MemberLoginInfo getMemberInfo(PosNormalReturnFragment posNormalReturnFragment) {
        return posNormalReturnFragment.memberInfo;
    }

    public static AddShopCarRequest createShopCarRequest(PosNormalReturnFragment posNormalReturnFragment, List list, boolean withChildSkus) {
        return posNormalReturnFragment.buildShopCarRequest(list, withChildSkus);
    }

    /**
     * Entry point for quantity changes from the plus, minus and typed-quantity controls;
     * submitSkuReturn decides whether batches must be picked first.
     */
    public static void returnSkuWithQuantity(PosNormalReturnFragment posNormalReturnFragment, QueryShopCarResponse.SkuListBean skuListBean, int count) {
        posNormalReturnFragment.submitSkuReturn(skuListBean, count);
    }

    /**
     * Goes through queryGoodsAfterLayout, so the salesman check there also applies to codes from
     * the edit box, the search button and the search dialog.
     */
    public static void queryGoodsByCode(PosNormalReturnFragment posNormalReturnFragment, String erpCode, boolean isZenPin) {
        posNormalReturnFragment.queryGoodsAfterLayout(erpCode, isZenPin);
    }

    /**
     * Returns true only when the stored sale_man_1 name is empty and the mustInput preference
     * equals "1", and in that case asks the host PosProductReturnActivity to show its salesman
     * dialog; picking a salesman on a row stores sale_man_1, so later calls return false. The cast
     * requires that activity as host.
     */
    @Override
    public boolean isShowSaleManDialog() {
        String mustInput = SpHelper.getString("mustInput");
        if (TextUtils.isEmpty(SpHelper.getString("sale_man_1", "")) && TextUtils.equals("1", mustInput)) {
            ((PosProductReturnActivity) getActivity()).showSaleManDialog(false);
            return true;
        }
        return false;
    }

    /**
     * Left empty, like onRequestError and onRefreshFailed: these presenter results change nothing
     * on screen.
     */
    @Override
    public void onNoDataLoaded() {
    }

    @Override
    public void onRequestError(String message) {
    }

    /**
     * displayMessage, displayError, displayHint and displayNotice all end in the same showToast,
     * so which one the presenter calls makes no visible difference.
     */
    @Override
    public void displayMessage(String message) {
        showToast(message);
    }

    @Override
    public void applySystemParams(ArrayList<SystemParamsInfo> arrayList) {
        // The list is kept as given and then scanned; codes are compared exactly and
        // case-sensitively, unknown codes are skipped, and when a code repeats the last entry
        // wins.
        this.systemParams = arrayList;
        Iterator<SystemParamsInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            SystemParamsInfo next = it.next();
            if (TextUtils.equals("INTEGRALPROCESSMETHOD", next.getParamCode())) {
                // Parsed through NotNullBigDecimal; the result later goes out as isPoint and into
                // the discount dialog.
                this.integralMode = new NotNullBigDecimal(next.getParamValue()).intValue();
            } else if (TextUtils.equals("MAXBILLAMOUNT", next.getParamCode())) {
                // For example a value of "500" gives maxBillAmount 500, so the typed return
                // quantity is limited to 500 by QuantityInputClickListener.
                this.maxBillAmount = new NotNullBigDecimal(next.getParamValue()).longValue();
                SpHelper.putLong("MAXBILLAMOUNT", this.maxBillAmount);
            } else if (TextUtils.equals("MAXBILLMONEY", next.getParamCode())) {
                this.maxBillMoney = new NotNullBigDecimal(next.getParamValue()).toString();
                // PrefsHelper keeps it in SpHelper's store, where the price dialog reads it.
                PrefsHelper.putString(this.mContext, "MAXBILLMONEY", this.maxBillMoney);
            } else if (TextUtils.equals("HANDREBATECAUSEINPUTMODE", next.getParamCode())) {
                // Kept only in SpHelper; this fragment never reads it back.
                SpHelper.putString("handrebatecauseinputmode", next.getParamValue());
            }else  if(TextUtils.equals("GOODSAGIOSHOWMODE", next.getParamCode())){
                // The adapter reads GOODSAGIOSHOWMODE back from PrefsHelper on each bind: "0"
                // shows the rebate amount and "1" the discount rate.
                this.goodsAgioShowMode=new NotNullBigDecimal(next.getParamValue()).toString();
                PrefsHelper.putString(this.mContext, "GOODSAGIOSHOWMODE", this.goodsAgioShowMode);

            }else  if(TextUtils.equals("ISENABLEBILLSALEMAN", next.getParamCode())){
                // Read back by the adapter on each bind, where "1" hides the per-row salesman
                // icon.
                this.enableBillSaleMan=new NotNullBigDecimal(next.getParamValue()).toString();
                PrefsHelper.putString(this.mContext, "ISENABLEBILLSALEMAN", this.enableBillSaleMan);
            }else  if(TextUtils.equals("ISCLEARPROM", next.getParamCode())){
                this.isClearProm=new NotNullBigDecimal(next.getParamValue()).toString();
                // The field keeps the NotNullBigDecimal string while SpHelper gets the raw value;
                // a later saveSysParamsToCache writes the field's string over that raw value. The
                // next two parameters are stored the same way.
                SpHelper.putString("isClearProm",next.getParamValue());
            }else  if(TextUtils.equals("POSCONTROLCOMPULSORYPAY", next.getParamCode())){
                this.posControlCompulsoryPay=new NotNullBigDecimal(next.getParamValue()).toString();
                SpHelper.putString("POSCONTROLCOMPULSORYPAY",next.getParamValue());
            }else  if(TextUtils.equals("POSCASHIERPAYREMINDTIME", next.getParamCode())){
                this.posCashierPayRemindTime=new NotNullBigDecimal(next.getParamValue()).toString();
                SpHelper.putString("POSCASHIERPAYREMINDTIME",next.getParamValue());
            }
        }
    }

    @Override
    public PosNormalReturnPresenter createPresenter() {
        return new PosNormalReturnPresenter(this.mContext);
    }

    @Override
    public void showViolationOrders(List<ViolationOrderListResponse.ResultBean> list) {
        // A single violation order is selected and imported at once, with "" as the first
        // argument; any other size, zero included, falls through to the confirmation dialog.
        if (list.size() == 1) {
            for (ViolationOrderListResponse.ResultBean resultBean : list) {
                resultBean.setSelect(true);
            }
            this.violationPresenter.importOrders("", list);
            return;
        }
        // The dialog asks whether to import the violation orders; confirming opens the
        // violationorder screen with this POS, the company and saleTag "1", while cancelling does
        // nothing.
        BaseConfirmDialog.createMessageFull("存在违规单据，是否调入违规单据？", true, true, "取消", "确定", new CancelCallback() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("posid", PosNormalReturnFragment.getPosId(PosNormalReturnFragment.this));
                bundle.putString("companyid", PosNormalReturnFragment.getCompanyId(PosNormalReturnFragment.this));
                bundle.putString("saleTag", "1");
                Router.getInstance().build("violationorder").with(bundle).navigation(PosNormalReturnFragment.getViolationContext(PosNormalReturnFragment.this));
            }

            @Override
            public void onCancel() {
            }
        }).show(getFragmentManager(), (String) null);
    }

    @Override
    public void onRefreshFailed(String message) {
    }

    @Override
    public void displayError(String message) {
        showToast(message);
    }

    @Override
    public void displayHint(String message) {
        showToast(message);
    }

    @Override
    public void displayNotice(String message) {
        showToast(message);
    }

    @Override
    public void clearSearchText(String text) {
        // The argument is ignored; the box is always emptied.
        this.searchEdit.setText("");
    }

    @Override
    public void updateShopCar(QueryShopCarResponse queryShopCarResponse) {
        // Clearing first means a null response, a null SKU list or an empty one all leave the cart
        // empty on screen.
        this.shopCarList.clear();
        if (queryShopCarResponse != null && queryShopCarResponse.getSkuList() != null && !queryShopCarResponse.getSkuList().isEmpty()) {
            this.shopCarList.addAll(queryShopCarResponse.getSkuList());
            // Reversing shows the response's last SKU first; for example [A, B, C] is displayed as
            // C, B, A.
            Collections.reverse(this.shopCarList);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void getProductDiscountSuccess() {
    }

    @Override
    public void refreshCart() {
        // refreshCart and reloadCart make the same queryShopCar(false) call.
        getPresenter().queryShopCar(false);
    }

    @Override
    public void reloadCart() {
        getPresenter().queryShopCar(false);
    }

    @Override
    public void clearCartAndRefresh() {
        // Empties only the local list; the server cart is untouched, unlike resetMemberState with
        // clearServerCart true.
        this.shopCarList.clear();
        this.adapter.notifyDataSetChanged();
    }

    public void checkViolations() {
        // Passes the current member, which may be null, and null as the second argument.
        this.violationPresenter.checkMember(this.memberInfo, null);
    }

    public void onMemberLogin(MemberLoginInfo memberLoginInfo) {
        // Rebinds the presenter to the member's uid but does not reload the cart; the argument
        // must be non-null because getUid is called on it.
        this.memberInfo = memberLoginInfo;
        getPresenter().setUidAndPosId(this.memberInfo.getUid(), this.posId);
    }

    @Override
    public void showMemberCartPrompt(QueryShopCarResponse queryShopCarResponse) {
        // Confirming with source 1 fills the local cart from the response in the order received,
        // without the reversal updateShopCar applies; any other source sets SaleModeState.mode to
        // 0 and opens posproductsale for the presenter's uid. Cancelling loads the default cart
        // instead.
        BaseConfirmDialog.createTitledWithListener("提示", "当前会员购物车有商品，是否需要调入", new CancelCallback() {
            @Override
            public void onConfirm() {
                if (queryShopCarResponse.getSource() == 1) {
                    PosNormalReturnFragment.getShopCarList(PosNormalReturnFragment.this).clear();
                    PosNormalReturnFragment.getShopCarList(PosNormalReturnFragment.this).addAll(queryShopCarResponse.getSkuList());
                    PosNormalReturnFragment.getAdapter(PosNormalReturnFragment.this).notifyDataSetChanged();
                    return;
                }
                SaleModeState.mode = 0;
                Bundle bundle = new Bundle();
                bundle.putString("suspendListBean", PosNormalReturnFragment.this.getPresenter().getUid());
                bundle.putString("posid", PosNormalReturnFragment.getPosId(PosNormalReturnFragment.this));
                Router.getInstance().build("posproductsale").with(bundle).navigation(PosNormalReturnFragment.this.getActivity());
            }

            @Override
            public void onCancel() {
                PosNormalReturnFragment.this.getPresenter().queryDefaultShopCar();
            }
        }).show(getFragmentManager(), (String) null);
    }

    @Override
    public void onNoDataLoaded(String message) {
    }

    public void getConfirmOrder() {
        // openReturnGoods runs only when the base-class checkSaleManThen invokes this callback,
        // which returns null as its Unit value.
        checkSaleManThen(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PosNormalReturnFragment.this.openReturnGoods();
                return null;
            }
        });
    }

    @Override
    public void openReturnGoods() {
        Bundle bundle = new Bundle();
        // Takes the uid from the presenter rather than the uid field that openCashier sends.
        bundle.putString("uid", getPresenter().getUid());
        bundle.putString("posid", this.posId);
        bundle.putString("companyid", this.companyId);
        bundle.putInt("isPoint", this.integralMode);
        MemberLoginInfo memberLoginInfo = this.memberInfo;
        if (memberLoginInfo != null) {
            // The member's real name is added only when a member is bound.
            bundle.putString("name", memberLoginInfo.getReal_name());
        }
        Router.getInstance().build("goodsreturn").with(bundle).navigation(this.mContext);
    }

    @Override
    public void openCashier(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", this.uid);
        bundle.putString("posid", this.posId);
        bundle.putString("companyid", this.companyId);
        // Sent even when memberInfo is null; orderid is added only for a non-null orderId.
        bundle.putSerializable("memberinfo", this.memberInfo);
        if (orderId != null) {
            bundle.putString("orderid", orderId);
        }
        Router.getInstance().build("productcashier").with(bundle).navigation(this.mContext);
    }

    /**
     * Drops the member, switches to the given uid and empties the local cart. When clearServerCart
     * is true it also clears the server cart. It then opens member login if member login is off in POS settings
     * (is_member 0), otherwise it makes sure a salesman is set.
     */
    public void resetMemberState(boolean clearServerCart, String uid) {
        this.memberInfo = null;
        this.uid = uid;
        this.shopCarList.clear();
        // Notified right after clearing so the rows vanish before any dialog opens below.
        this.adapter.notifyDataSetChanged();
        this.searchEdit.setText("");
        if (clearServerCart) {
            getPresenter().resetShopCar(false);
        }
        ((PosProductReturnActivity) getActivity()).refreshHeader();
        // An absent POS setting model takes the else branch, so the activity's ensureSalesman
        // runs.
        if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_member() == 0) {
            ((PosProductReturnActivity) getActivity()).showMemberLoginDialog(true, false);
        } else {
            ((PosProductReturnActivity) getActivity()).ensureSalesman();
        }
    }

    public void handleSearchInput(String code, boolean isZenPin) {
        if (isZenPin) {
            // Gift codes are queried directly and the search dialog is dismissed if it is showing;
            // the search box is left alone.
            queryGoodsAfterLayout(code, true);
            if (this.searchDialog.getDialog().isShowing()) {
                this.searchDialog.dismissAllowingStateLoss();
                return;
            }
            return;
        }
        // The code is shown in the box, the query is started and the box is cleared right away, so
        // the text is visible only during the call.
        this.searchEdit.setText(code);
        queryGoodsAfterLayout(code, false);
        this.searchEdit.setText("");
    }

    public void showSearchDialog() {
        // The dialog is titled for gift issuing; codes that are not routed to the preset barcode
        // query are queried as gifts (isZenPin true).
        this.searchDialog = PosSearchDialog.createWithListener("赠品发放", "请扫描/输入商品代码/名称", new CancelListener() {
            @Override
            public void onSuccess(String s) {
                // Empty input only shows a toast asking for search content; nothing is queried.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils2.show(PosNormalReturnFragment.getSearchToastContext(PosNormalReturnFragment.this), "请输入搜索内容！");
                    return;
                }
                PosNormalReturnFragment.this.searchEdit.setText("");
                // Both settings are read again for every accepted code, so a change takes effect
                // without reopening the dialog.
                String presetFix = PrefsHelper.getString(PosNormalReturnFragment.getBarcodeContext(PosNormalReturnFragment.this), "presetBarcodeFix");
                String presetCount = PrefsHelper.getString(PosNormalReturnFragment.getPresetBarcodeContext(PosNormalReturnFragment.this), "presetBarcodeCount");
                // Routing: with no presetBarcodeFix the code is a plain gift query; with a prefix
                // list but no presetBarcodeCount a matching prefix sends it to queryPresetBarcode;
                // with both it needs a matching prefix and a length equal to the count. For
                // example, prefixes "20,21" and count "13": "2012345678901" goes to
                // queryPresetBarcode, "201234" to the gift query.
                if (TextUtils.isEmpty(presetFix)) {
                    PosNormalReturnFragment.queryGoodsByCode(PosNormalReturnFragment.this, s, true);
                } else if (TextUtils.isEmpty(presetCount)) {
                    if (PosNormalReturnFragment.checkPresetPrefix(PosNormalReturnFragment.this, presetFix, s)) {
                        PosNormalReturnFragment.this.getPresenter().queryPresetBarcode(s);
                    } else {
                        PosNormalReturnFragment.queryGoodsByCode(PosNormalReturnFragment.this, s, true);
                    }
                } else if (!PosNormalReturnFragment.checkPresetPrefix(PosNormalReturnFragment.this, presetFix, s) || !String.valueOf(s.length()).equals(presetCount)) {
                    // The length is compared as text against the untrimmed input, so a count of
                    // "013" never matches, and surrounding spaces count toward the length although
                    // the prefix check trims them.
                    PosNormalReturnFragment.queryGoodsByCode(PosNormalReturnFragment.this, s, true);
                } else {
                    PosNormalReturnFragment.this.getPresenter().queryPresetBarcode(s);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Shown on the activity's fragment manager; handleSearchInput later dismisses it through
        // the searchDialog field.
        this.searchDialog.show(getActivity().getSupportFragmentManager(), (String) null);
    }

    public void bindMemberOrUid(MemberLoginInfo memberLoginInfo, String fallbackUid) {
        // Without a member uid the fallback uid is used and the default cart is loaded. With a
        // member the member's cart is queried, passing true.
        if (memberLoginInfo == null || TextUtils.isEmpty(memberLoginInfo.getUid())) {
            this.uid = fallbackUid;
            getPresenter().setUidAndPosId(this.uid, this.posId);
            getPresenter().queryDefaultShopCar();
            return;
        }
        this.memberInfo = memberLoginInfo;
        getPresenter().setUidAndPosId(this.memberInfo.getUid(), this.posId);
        getPresenter().queryShopCar(true);
    }

    public void initPosAndSearch(String uid, String posId) {
        // Only binds the presenter and loads that uid's cart; neither the uid nor the posId field
        // is updated here.
        getPresenter().setUidAndPosId(uid, posId);
        getPresenter().queryShopCar(false);
    }

    public void bindInventedUid(String inventedId, String currentPosId) {
        // The presenter and the host activity get the invented id first, then the uid field, then
        // a member lookup with that id as keyword, and finally the invented cart is loaded for
        // this POS.
        getPresenter().setUidAndPosId(inventedId, currentPosId);
        ((PosProductReturnActivity) getActivity()).setInventedId(inventedId);
        this.uid = inventedId;
        loadMemberInfo(null, inventedId);
        getPresenter().loadInventedShopCar(inventedId, currentPosId);
    }

    public void setPosAndCompany(String posId, String companyId) {
        // Must run after onActivityCreated, which creates violationPresenter; the company id is
        // also handed to the presenter through setCompanyId.
        this.posId = posId;
        this.companyId = companyId;
        getPresenter().setCompanyId(companyId);
        this.violationPresenter.setPosInfo(posId, companyId, "1", "");
    }

    public void loadMemberInfo(String error, String keyword) {
        // Only a MemberInfoSuccess result does anything: its model is posted as a MemberInfoEvent
        // on EventBus, and memberInfo is not set here. Other results and the failure message are
        // ignored; both callbacks return null as the Unit value.
        this.promotionPresenter.queryMemberInfo(error, keyword, mPresenter, new Function1<MemberInfoResult, Unit>() {
            @Override
            public Unit invoke(MemberInfoResult result) {
                if (result instanceof MemberInfoResult.MemberInfoSuccess) {
                    MemberLoginInfo model = ((MemberInfoResult.MemberInfoSuccess) result).getModel();
                    MemberInfoEvent memberInfoEvent = new MemberInfoEvent();
                    memberInfoEvent.setInfo(model);
                    EventBusHelper.post(memberInfoEvent);
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                return null;
            }
        });
    }

    public void cancelPendingOrder() {
        // In SaleModeState mode 1 nothing happens; in any other mode the default cart is loaded
        // again.
        if (SaleModeState.mode != 1) {
            getPresenter().queryDefaultShopCar();
        }
    }

    @Override
    public void submitGiftCarWithErp(String erpCode, ArrayList<PosBaseProductModel> arrayList) {
        // The picked batches come back through the callback; buildGiftRequestByErpCode takes the
        // gift quantity from the batch numbers of the matching product, and the presenter sends
        // the result as gift parameters.
        BatchInputNavigator.INSTANCE.withCallback(new Function1<List<? extends PosBaseProductModel>, Unit>() {
            @Override
            public Unit invoke(List<? extends PosBaseProductModel> dataList) {
                PosNormalReturnFragment.this.getPresenter().addGiftCar(PosNormalReturnFragment.this.getPresenter()
                        .buildGiftParams(PosNormalReturnFragment.createGiftRequestByErpCode(PosNormalReturnFragment.this, erpCode, dataList)));
                return null;
            }
        }).launch(this.mContext, arrayList);
    }

    @Override
    public void submitGiftCart(String erpCode, int count, ArrayList<PosBaseProductModel> arrayList) {
        // Unlike submitGiftCarWithErp the quantity is the given count, and each picked product
        // becomes a child SKU with its own batches (withChildSkus true).
        BatchInputNavigator.INSTANCE.withCallback(new Function1<List<? extends PosBaseProductModel>, Unit>() {
            @Override
            public Unit invoke(List<? extends PosBaseProductModel> dataList) {
                PosNormalReturnFragment.this.getPresenter().addGiftCar(PosNormalReturnFragment.this.getPresenter()
                        .buildGiftParams(PosNormalReturnFragment.createGiftRequest(PosNormalReturnFragment.this, erpCode, count, dataList, true)));
                return null;
            }
        }).launch(this.mContext, arrayList);
    }

    @Override
    public void showViolationConfirm(String billNumber) {
        // The cancel-side button is labelled delete and deletes the bill; the confirm-side button
        // imports it.
        BaseConfirmDialog.createMessageFull("有违规单据需要调入或删除？", false, true, "删除", "调入", new CancelCallback() {
            @Override
            public void onConfirm() {
                PosNormalReturnFragment.this.getPresenter().importViolationOrder(billNumber);
            }

            @Override
            public void onCancel() {
                PosNormalReturnFragment.this.getPresenter().deleteViolationOrder(billNumber);
            }
        }).show(getFragmentManager(), (String) null);
    }

    @Override
    public void submitBatchInfo(String sequence, ArrayList<PosBaseProductModel> arrayList) {
        BatchInputNavigator.INSTANCE.withCallback(new Function1<List<? extends PosBaseProductModel>, Unit>() {
            @Override
            public Unit invoke(List<? extends PosBaseProductModel> dataList) {
                // Base parameters for the row's sequence get a batchinfo entry holding the Gson
                // JSON of a flat request with all picked batches in the main SKU;
                // showBatchDataSelect below differs only in grouping them per child SKU.
                Map<String, String> baseRequestParams = PosNormalReturnFragment.this.getPresenter().buildBaseParams(sequence);
                baseRequestParams.put("batchinfo",
                        new Gson().toJson(PosNormalReturnFragment.createShopCarRequest(PosNormalReturnFragment.this, dataList, false)));
                PosNormalReturnFragment.this.getPresenter().saveBatchInfo(baseRequestParams);
                return null;
            }
        }).launch(this.mContext, arrayList);
    }

    @Override
    public void showBatchDataSelect(String sequence, ArrayList<PosBaseProductModel> arrayList) {
        BatchInputNavigator.INSTANCE.withCallback(new Function1<List<? extends PosBaseProductModel>, Unit>() {
            @Override
            public Unit invoke(List<? extends PosBaseProductModel> dataList) {
                Map<String, String> baseRequestParams = PosNormalReturnFragment.this.getPresenter().buildBaseParams(sequence);
                baseRequestParams.put("batchinfo",
                        new Gson().toJson(PosNormalReturnFragment.createShopCarRequest(PosNormalReturnFragment.this, dataList, true)));
                PosNormalReturnFragment.this.getPresenter().saveBatchInfo(baseRequestParams);
                return null;
            }
        }).launch(this.mContext, arrayList);
    }

    @Override
    public void saveSysParamsToCache(String message) {
        // Writes the current fields back, so if parameters never arrived the defaults are stored,
        // for example MAXBILLAMOUNT 1000000 and isClearProm "0"; the message argument is not used.
        SpHelper.putLong("MAXBILLAMOUNT", this.maxBillAmount);
        PrefsHelper.putString(this.mContext, "MAXBILLMONEY", this.maxBillMoney);
        PrefsHelper.putString(this.mContext, "GOODSAGIOSHOWMODE", this.goodsAgioShowMode);
        PrefsHelper.putString(this.mContext, "ISENABLEBILLSALEMAN",this.enableBillSaleMan);
        SpHelper.putString("isClearProm",this.isClearProm);
        SpHelper.putString("POSCONTROLCOMPULSORYPAY",this.posControlCompulsoryPay);
        SpHelper.putString("POSCASHIERPAYREMINDTIME",this.posCashierPayRemindTime);

    }

    public void queryGoods(String erpCode, boolean isZenPin) {
        queryGoodsAfterLayout(erpCode, isZenPin);
    }

    public void getSysParams() {
        mPresenter.getSysParams();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_return;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.searchButton = (TextView) findViewById(R.id.search);
        this.scanButton = (ImageView) findViewById(R.id.scan);
        this.recyclerView = (SlideRecyclerView) findViewById(R.id.rv_content);
        this.presetButton = (TextView) findViewById(R.id.tv_preset);
        // Registered here and unregistered in onDestroy; NormalReturnEvent messages reach
        // onEventMainThread only in between.
        EventBusHelper.register(this);
        // Created here, so setPosAndCompany, which calls into it, must not run before this point.
        this.violationPresenter = new PosViolationOrderPresenter(this);
        this.presetButton.setVisibility(View.VISIBLE);
        this.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // soft keyboard actions arrive without a key event
                if (keyEvent == null || keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 66) {
                    return false;
                }
                // Reached only on a hardware Enter key-down: 66 is KeyEvent.KEYCODE_ENTER and 0 is
                // ACTION_DOWN. The text is read before the box is cleared, and returning true
                // consumes the key.
                PosNormalReturnFragment.queryGoodsByCode(PosNormalReturnFragment.this, PosNormalReturnFragment.this.searchEdit.getText().toString(), false);
                PosNormalReturnFragment.this.searchEdit.setText("");
                return true;
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the Enter key path: the typed text is queried as a non-gift code and the
                // box is cleared.
                PosNormalReturnFragment.queryGoodsByCode(PosNormalReturnFragment.this, PosNormalReturnFragment.this.searchEdit.getText().toString(), false);
                PosNormalReturnFragment.this.searchEdit.setText("");
            }
        });
        this.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the commonscan route with callbackName "query"; this listener handles no
                // scan result itself.
                Router.getInstance().build("commonscan").withString("callbackName", "query").navigation(PosNormalReturnFragment.getScanContext(PosNormalReturnFragment.this));
            }
        });
        // Adapter and layout manager are set before the cart query below, since updateShopCar and
        // queryGoodsAfterLayout use them.
        this.adapter = new GoodsAdapter(getActivity());
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        getPresenter().getSysParams();
        getPresenter().getSystemParams();
        Bundle arguments = getArguments();
        // Without arguments no cart is loaded here. With arguments, suspendListBean is used as the
        // uid even when empty and a missing posid becomes ""; neither the uid nor the posId field
        // is set by this step.
        if (arguments != null) {
            this.suspendListBean = arguments.getString("suspendListBean");
            if (!TextUtils.isEmpty(this.suspendListBean)) {
                loadMemberInfo(this.suspendListBean, null);
            }
            initPosAndSearch(this.suspendListBean, arguments.getString("posid", ""));
        }
        this.presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("posId", PosNormalReturnFragment.this.posId);
                // A bound member's uid wins over the uid field; source 0 and isReturnGoods true go
                // along with the latest gift flag.
                if (PosNormalReturnFragment.this.memberInfo != null) {
                    bundle.putString("uId", PosNormalReturnFragment.this.memberInfo.getUid());
                } else {
                    bundle.putString("uId", PosNormalReturnFragment.this.uid);
                }
                bundle.putInt("source", 0);
                bundle.putBoolean("isReturnGoods", true);
                bundle.putBoolean("isZenPin", PosNormalReturnFragment.this.isZenPin);
                Router.getInstance().build("pospresetgoods").with(bundle).navigation(PosNormalReturnFragment.getPresetContext(PosNormalReturnFragment.this));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, pairing the register call in onActivityCreated.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NormalReturnEvent normalReturnEvent) {
        // Type codes: 1 reloads the cart; 2 and 5 add the row as return goods or gift only if it
        // is selected; 10 and 11 add it without that check; 3 and 6 change the quantity of the
        // row's sequence with fastjson-serialised batch info; any other type is ignored. Every
        // handled type except 1 casts getObject to a RowsBean.
        if (normalReturnEvent != null) {
            if (normalReturnEvent.getType() == 1) {
                getPresenter().queryShopCar(false);
            } else if (normalReturnEvent.getType() == 2) {
                QueryGoodsResponse.ProductsBean.RowsBean rowsBean = (QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject();
                if (rowsBean.isSelect()) {
                    getPresenter().addReturnGoods(rowsBean);
                }
            } else if (normalReturnEvent.getType() == 3) {
                QueryGoodsResponse.ProductsBean.RowsBean rowsBean2 = (QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject();
                getPresenter().modifyGoodsNum(rowsBean2.getSequence(), rowsBean2.getReturnNum(), JSON.toJSONString(getPresenter().buildBatchInfo(rowsBean2)));
            } else if (normalReturnEvent.getType() == 5) {
                QueryGoodsResponse.ProductsBean.RowsBean rowsBean3 = (QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject();
                if (rowsBean3.isSelect()) {
                    getPresenter().addReturnGift(rowsBean3);
                }
            } else if (normalReturnEvent.getType() == 6) {
                QueryGoodsResponse.ProductsBean.RowsBean rowsBean4 = (QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject();
                getPresenter().modifyGoodsNum(rowsBean4.getSequence(), rowsBean4.getReturnNum(), JSON.toJSONString(getPresenter().buildBatchInfo(rowsBean4)));
            } else if (normalReturnEvent.getType() == 10) {
                getPresenter().addReturnGoods((QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject());
            } else if (normalReturnEvent.getType() == 11) {
                QueryGoodsResponse.ProductsBean.RowsBean rowsBean5 = (QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject();
                getPresenter().addReturnGift(rowsBean5);
            }
        }
    }

    @Override
    public ArrayList<QueryShopCarResponse.SkuListBean> getList() {
        // Returns the live list the adapter reads, not a copy.
        return this.shopCarList;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // These base-class list hooks return null or do nothing; this fragment sets up its own
        // RecyclerView and adapter in onActivityCreated.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return null;
    }

    @Override
    public RefreshView getRefreshLayout() {
        return null;
    }

    @Override
    public StateLayout getStateLayout() {
        return null;
    }

    @Override
    public TitleBarLayout getTitleBarLayout() {
        return null;
    }

    @Override
    public void setCustomTitleLayout(View view) {
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
    }

    @Override
    public void setEnableRefresh(boolean enable) {
    }

    @Override
    public void setEnableStateLayout(boolean enable) {
    }

    @Override
    public void setRecyclerAdapter() {
    }

    /**
     * Inner adapter over shopCarList; each bind rebuilds every listener so it captures that row's
     * SkuListBean and the permission flags read at bind time.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public GoodsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public GoodsItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, leaving RecyclerView to attach the row.
            return new GoodsItemViewHolder(this.inflater.inflate(R.layout.pos_item_goods_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            String specText;
            // Read by position from shopCarList, which updateShopCar may have reversed.
            final QueryShopCarResponse.SkuListBean skuListBean = (QueryShopCarResponse.SkuListBean) PosNormalReturnFragment.getShopCarList(PosNormalReturnFragment.this).get(i);
            // The single-item discount button shows only when the dpzk preference is true.
            GoodsItemViewHolder.getDpzkView((GoodsItemViewHolder) viewHolder).setVisibility(SpHelper.getBoolean("dpzk", false) ? View.VISIBLE : View.GONE);
            if (skuListBean.getSpec() != null) {
                String joinedSpec = "";
                // Spec values are joined with no separator in the map's iteration order and
                // appended directly to the name; for example values "Red" and "L" turn "Shirt"
                // into "ShirtRedL".
                for (String specKey : skuListBean.getSpec().keySet()) {
                    joinedSpec = joinedSpec + skuListBean.getSpec().get(specKey);

                }
                specText = joinedSpec;
            } else {
                specText = "";
            }

            GoodsItemViewHolder.getTitleView((GoodsItemViewHolder) viewHolder).setText(skuListBean.getGoodsName()+specText);

            // Both branches set the drawable because rows are recycled; a gift (goodsType 1) gets
            // the gift icon at the left and any other type clears it.
            if (skuListBean.getGoodsType() == 1) {
                GoodsItemViewHolder.getTitleView((GoodsItemViewHolder) viewHolder).setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_zenpin_icon, 0, 0, 0);
            } else {
                GoodsItemViewHolder.getTitleView((GoodsItemViewHolder) viewHolder).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            GoodsItemViewHolder.getBarCodeSaleManView((GoodsItemViewHolder) viewHolder).setText("条形码:" + skuListBean.getBaseBarCode() + "  ·  营业员:" + skuListBean.getTrademanName());
            // Price and line amount go through AmountFormatter.formatLongMoney; the quantity is
            // shown as plain text.
            GoodsItemViewHolder.getPriceView((GoodsItemViewHolder) viewHolder).setText(AmountFormatter.formatLongMoney(skuListBean.getSalePrice()));
            GoodsItemViewHolder.getAmountView((GoodsItemViewHolder) viewHolder).setText(AmountFormatter.formatLongMoney(skuListBean.getShouldPay()));
            GoodsItemViewHolder.getValueView((GoodsItemViewHolder) viewHolder).setText("" + skuListBean.getSaleAmount());
            // The edit icon hides when revisePrice is "0" as text, matching the price click
            // handler, which opens nothing for 0.
            GoodsItemViewHolder.getEditIconView((GoodsItemViewHolder) viewHolder).setVisibility(TextUtils.equals("0", "" + skuListBean.getRevisePrice()) ? View.GONE : View.VISIBLE);
            String b = PrefsHelper.getString(PosNormalReturnFragment.getSaleManContext(PosNormalReturnFragment.this), "ISENABLEBILLSALEMAN");
            if (!TextUtils.isEmpty(b) && b.equals("1")) {
                GoodsItemViewHolder.getSaleManIconView((GoodsItemViewHolder) viewHolder).setVisibility(View.GONE);
            } else {
                GoodsItemViewHolder.getSaleManIconView((GoodsItemViewHolder) viewHolder).setVisibility(View.VISIBLE);
            }
            // Unset or "0" shows the rebate amount with its currency logo; "1" shows a rate with
            // the logo hidden. Any other value, and mode "1" with shouldPay at or below 0, leave
            // the discount text as this recycled view last had it.
            String s = PrefsHelper.getString(PosNormalReturnFragment.getGoodsAgioContext(PosNormalReturnFragment.this), "GOODSAGIOSHOWMODE");
            if (!TextUtils.isEmpty(s)) {
                if (s.equals("0")) {
                    GoodsItemViewHolder.getDiscountTitleView((GoodsItemViewHolder) viewHolder).setText("折扣:");
                    GoodsItemViewHolder.getDiscountPriceLogoView((GoodsItemViewHolder) viewHolder).setVisibility(View.VISIBLE);
                    GoodsItemViewHolder.getDiscountView((GoodsItemViewHolder) viewHolder).setText(AmountFormatter.formatLongMoney(skuListBean.getLineRebate4Show()));
                } else if (s.equals("1")) {
                    GoodsItemViewHolder.getDiscountTitleView((GoodsItemViewHolder) viewHolder).setText("折扣率:");
                    GoodsItemViewHolder.getDiscountPriceLogoView((GoodsItemViewHolder) viewHolder).setVisibility(View.GONE);
                    if (skuListBean.getShouldPay() > 0) {
                        // Rate = shouldPay / (salePrice × saleAmount), rounded half-up to two
                        // places (rounding mode 4), times 100, then cut to a whole number
                        // (setScale mode 1, round down). Example: shouldPay 850, salePrice 500,
                        // saleAmount 2 gives 0.85, then 85.00, shown as "85%"; 333 against 1000 ×
                        // 1 gives 0.33 and "33%".
                        String rate = String.valueOf(new BigDecimal(skuListBean.getShouldPay()).divide(new BigDecimal(skuListBean.getSalePrice()).multiply(new BigDecimal(skuListBean.getSaleAmount())), 2, 4).multiply(new BigDecimal("100")));
                        GoodsItemViewHolder.getDiscountView((GoodsItemViewHolder) viewHolder).setText(new BigDecimal(rate).setScale(0, 1) + "%");
                    }
                }
            } else {
                GoodsItemViewHolder.getDiscountTitleView((GoodsItemViewHolder) viewHolder).setText("折扣:");
                GoodsItemViewHolder.getDiscountPriceLogoView((GoodsItemViewHolder) viewHolder).setVisibility(View.VISIBLE);
                GoodsItemViewHolder.getDiscountView((GoodsItemViewHolder) viewHolder).setText(AmountFormatter.formatLongMoney(skuListBean.getLineRebate4Show()));
            }

            // Permissions are read on bind and captured by the click listener, so a change to QCCX
            // or HFCX applies once the row is bound again.
            boolean canClearPromotion = SpHelper.getBoolean("QCCX", false);
            boolean canRestorePromotion = SpHelper.getBoolean("HFCX", false);
            // isClearPromotion true labels the button for clearing the promotion and routes its
            // click to the clear path; false labels and routes it to restore.
            if (skuListBean.isClearPromotion()) {
                GoodsItemViewHolder.getClearPromotionView((GoodsItemViewHolder) viewHolder).setText("清除促销");
            } else {
                GoodsItemViewHolder.getClearPromotionView((GoodsItemViewHolder) viewHolder).setText("恢复促销");
            }

            GoodsItemViewHolder.getClearPromotionView((GoodsItemViewHolder) viewHolder).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (skuListBean.isClearPromotion()) {
                        if (!canClearPromotion) {//无权限
                            ToastUtils2.show(PosNormalReturnFragment.getDiscountWarnContext(PosNormalReturnFragment.this), "当前收银员无清除促销权限，不可操作清除促销");
                            return;
                        }
                        // The clear path sends "2" with the row's sequence through updateSeqList;
                        // any message is toasted, and only a true result refreshes promotions for
                        // this SKU.
                        PosNormalReturnFragment.getCommonPresenter(PosNormalReturnFragment.this).updateSeqList(PosNormalReturnFragment.getPosId(PosNormalReturnFragment.this), PosNormalReturnFragment.this.getPresenter().getUid(), "2", String.valueOf(skuListBean.getSequence()), new CommonContract.CommonCallback() {
                            @Override
                            public void onMessage(String message) {
                                super.onMessage(message);
                                ToastUtils2.show(PosNormalReturnFragment.getReturnWarnContext(PosNormalReturnFragment.this), message);
                            }

                            @Override
                            public void onResult(boolean result) {
                                super.onResult(result);
                                if (result) {
                                    PosNormalReturnFragment.this.getPresenter().refreshPromotion(false, skuListBean);
                                }
                            }
                        });
                    } else {
                        if (!canRestorePromotion) {//无权限
                            ToastUtils2.show(getToastContext(PosNormalReturnFragment.this), "当前收银员无恢复促销权限，不可操作恢复促销");
                            return;
                        }
                        // Restore sends "9" instead of "2"; the rest matches the clear path.
                        PosNormalReturnFragment.getCommonPresenter(PosNormalReturnFragment.this).updateSeqList(PosNormalReturnFragment.getPosId(PosNormalReturnFragment.this), PosNormalReturnFragment.this.getPresenter().getUid(), "9", String.valueOf(skuListBean.getSequence()), new CommonContract.CommonCallback() {
                            @Override
                            public void onMessage(String message) {
                                super.onMessage(message);
                                ToastUtils2.show(getPromptContext(PosNormalReturnFragment.this), message);
                            }

                            @Override
                            public void onResult(boolean result) {
                                super.onResult(result);
                                if (result) {
                                    PosNormalReturnFragment.this.getPresenter().refreshPromotion(false, skuListBean);
                                }
                            }
                        });
                    }
                }
            });

            GoodsItemViewHolder.getAddIconView((GoodsItemViewHolder) viewHolder).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // reviseNum 0 locks the quantity. Otherwise the new quantity is the current
                    // saleAmount plus one, for example 3 becomes 4, and submitSkuReturn decides
                    // whether batches must be picked first.
                    if (skuListBean.getReviseNum() == 0) {
                        PosNormalReturnFragment.this.showToast("商品数量无法修改");
                    } else {
                        int saleAmount = skuListBean.getSaleAmount();
                        returnSkuWithQuantity(PosNormalReturnFragment.this, skuListBean, saleAmount + 1);
                    }
                }
            });
            GoodsItemViewHolder.getSubtractIconView((GoodsItemViewHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (skuListBean.getReviseNum() == 0) {
                        PosNormalReturnFragment.this.showToast("商品数量无法修改");
                    } else {
                        // One less than saleAmount, passed on as is, so a quantity of 1 sends 0.
                        int saleAmount = skuListBean.getSaleAmount();
                        returnSkuWithQuantity(PosNormalReturnFragment.this, skuListBean, saleAmount - 1);
                    }
                }
            });
            // Tapping the quantity opens the typed-quantity dialog through
            // QuantityInputClickListener, which applies the same reviseNum lock.
            GoodsItemViewHolder.getValueView((GoodsItemViewHolder) viewHolder).setOnClickListener(new QuantityInputClickListener(PosNormalReturnFragment.this, skuListBean));
            GoodsItemViewHolder.getDpzkView((GoodsItemViewHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Gifts and rows with revisePrice 1 are refused with a toast before the dialog
                    // opens.
                    if (skuListBean.getGoodsType() == 1) {
                        PosNormalReturnFragment.this.showToast("赠品不可以调整折扣");
                        return;
                    }
                    if (skuListBean.getRevisePrice() == 1) {
                        PosNormalReturnFragment.this.showToast("类别码商品不支持单品折扣");
                        return;
                    }


                    // The dialog gets mode 1 when handRebateType is 3, otherwise 0. Its base
                    // amount is shouldPay for meterageType 2 and salePrice × saleAmount otherwise,
                    // for example 500 × 3 passes "1500".
                    int mode = 0;
                    if(skuListBean.getHandRebateType()==3){
                        mode=1;
                    }
                    PosDiscountDialog.newInstance(getDiscountDialogContext(PosNormalReturnFragment.this), mode, skuListBean.getHandRebate()+"",
                            0,
                            skuListBean.getMeterageType()==2?skuListBean.getShouldPay() + "":(skuListBean.getSalePrice()* skuListBean.getSaleAmount())+"",
                            getIntegralMode(PosNormalReturnFragment.this), 0, new PosDiscountDialog.DiscountCallback() {
                                @Override
                                public void onDiscount(int discountType, String returnString, boolean isDirect, String integralDiscount, String fullReductionId, String couponList) {
                                    // returnString is stored on the SKU before applyDiscount
                                    // receives that SKU together with the chosen type and options.
                                    skuListBean.setKoulv(returnString);
                                    PosNormalReturnFragment.this.getPresenter().applyDiscount(discountType, isDirect, skuListBean, integralDiscount, fullReductionId);

                                }
                            }).show(PosNormalReturnFragment.this.getFragmentManager(), (String) null);
                }
            });
            View.OnClickListener priceClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only rows with a non-zero revisePrice open the price dialog, whose input is
                    // limited by MAXBILLMONEY read from SpHelper at click time; the typed price
                    // goes through AmountFormatter.multiplyByHundred before modifyPrice.
                    if (skuListBean.getRevisePrice() != 0) {
                        PosInputDialog.createFiltered("请输入价格", "请输入商品单价", "point", new MaxValueInputFilter(SpHelper.getString("MAXBILLMONEY"), 1), new CancelListener() {
                            @Override
                            public void onSuccess(String price) {
                                PosNormalReturnFragment.this.getPresenter().modifyPrice(skuListBean.getSequence() + "", AmountFormatter.multiplyByHundred(price));
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show(PosNormalReturnFragment.this.getFragmentManager(), (String) null);
                    }
                }
            };
            // The price text and the edit icon share one listener.
            GoodsItemViewHolder.getPriceView((GoodsItemViewHolder) viewHolder).setOnClickListener(priceClickListener);
            GoodsItemViewHolder.getEditIconView((GoodsItemViewHolder) viewHolder).setOnClickListener(priceClickListener);
            GoodsItemViewHolder.getSaleManIconView((GoodsItemViewHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new dialog is stored in saleManDialog before show, because both
                    // callbacks dismiss it through that field. A found salesman updates the row,
                    // is saved through modifySaleMan and is remembered as sale_code_1 and
                    // sale_man_1, which isShowSaleManDialog checks; a null result only toasts the
                    // message and keeps the dialog open.
                    PosSaleManDialog dialog = PosSaleManDialog.newInstance("营业员", "请输入营业员工号/手机号", "text", PosNormalReturnFragment.this, PosNormalReturnFragment.this,new PosSaleManDialog.SalesmanCallback() {
                            @Override
                            public void onCancel(DialogFragment dialogFragment) {
                                PosNormalReturnFragment.getSaleManDialog(PosNormalReturnFragment.this).dismissAllowingStateLoss();
                            }

                            @Override
                            public void onResult(DialogFragment dialogFragment, SalesInfo salesInfo, String message) {
                                if (salesInfo != null) {
                                    skuListBean.setTrademanId(salesInfo.getCode());
                                    skuListBean.setTrademanName(salesInfo.getName());
                                    PosNormalReturnFragment.this.getPresenter().modifySaleMan(skuListBean);
                                    PosNormalReturnFragment.getSaleManDialog(PosNormalReturnFragment.this).dismissAllowingStateLoss();
                                    SpHelper.putString("sale_code_1", salesInfo.getCode());
                                    SpHelper.putString("sale_man_1", salesInfo.getName());
                                } else {
                                    PosNormalReturnFragment.this.showToast(message);
                                }
                            }
                        });
                    PosNormalReturnFragment.setSaleManDialog(PosNormalReturnFragment.this,dialog);
                    PosNormalReturnFragment.getSaleManDialog(PosNormalReturnFragment.this).show(PosNormalReturnFragment.this.getFragmentManager(), (String) null);
                }
            });
            GoodsItemViewHolder.getDelButton((GoodsItemViewHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancelCallback cancelCallback = new CancelCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirm deletes by the row's sequence; cancel closes the swiped-open
                            // DelView of this holder.
                            PosNormalReturnFragment.this.getPresenter().deleteGoods("" + skuListBean.getSequence());
                        }

                        @Override
                        public void onCancel() {
                            GoodsItemViewHolder.getDelView((GoodsItemViewHolder) viewHolder).close();
                        }
                    };
                    PosNormalReturnFragment.this.showErrorDialog(BaseConfirmDialog.createTitled("删除商品", "确认删除商品", false, cancelCallback));
                }
            });
        }

        @Override
        public int getItemCount() {
            if (PosNormalReturnFragment.getShopCarList(PosNormalReturnFragment.this) == null) {
                return 0;
            }
            return PosNormalReturnFragment.getShopCarList(PosNormalReturnFragment.this).size();
        }
    }

    /**
     * Static holder that finds each row view once in the constructor; the adapter reaches the
     * private fields through the static getters below.
     */
    public static class GoodsItemViewHolder extends RecyclerView.ViewHolder {

        private DelView delView;
        private TextView titleView;
        private TextView barCodeSaleManView;
        private TextView priceView;
        private ImageView addIconView;
        private ImageView subtractIconView;
        private TextView valueView;
        private TextView amountView;
        private TextView dpzkView;
        private TextView delButton;
        private ImageView editIconView;
        private TextView discountPriceLogoView,discountTitleView,discountView;
        private ImageView saleManIconView;

        private TextView clearPromotionView;



        /**
         * Every id must exist in pos_item_goods_list, the layout GoodsAdapter inflates, or the
         * matching field is null.
         */
        public GoodsItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.delView = itemView.findViewById(R.id.del_view);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.barCodeSaleManView = itemView.findViewById(R.id.tv_bar_code_sale_man);
            this.priceView = itemView.findViewById(R.id.tv_price);
            this.discountView = itemView.findViewById(R.id.tv_discount);
            this.dpzkView = itemView.findViewById(R.id.tv_dpzk);
            this.editIconView = itemView.findViewById(R.id.iv_show_edit);
            this.amountView = itemView.findViewById(R.id.tv_amount);
            this.addIconView = itemView.findViewById(R.id.iv_add);
            this.valueView = itemView.findViewById(R.id.tv_value);
            this.subtractIconView = itemView.findViewById(R.id.iv_subtract);
            this.delButton = itemView.findViewById(R.id.tv_del);
            this.discountPriceLogoView = itemView.findViewById(R.id.tv_discount_price_logo);
            this.discountTitleView = itemView.findViewById(R.id.tv_discount_title);
            this.saleManIconView = itemView.findViewById(R.id.img_sale_man);
            this.clearPromotionView = itemView.findViewById(R.id.tv_clear_promotion);
        }

        public static TextView getTitleView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.titleView;
        }

        public static TextView getClearPromotionView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.clearPromotionView;
        }

        public static TextView getBarCodeSaleManView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.barCodeSaleManView;
        }

        public static TextView getPriceView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.priceView;
        }

        public static ImageView getAddIconView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.addIconView;
        }

        public static ImageView getSubtractIconView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.subtractIconView;
        }

        public static TextView getValueView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.valueView;
        }

        public static TextView getAmountView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.amountView;
        }

        public static TextView getDpzkView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.dpzkView;
        }

        public static DelView getDelView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.delView;
        }

        public static TextView getDelButton(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.delButton;
        }

        public static TextView getDiscountPriceLogoView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.discountPriceLogoView;
        }

        public static TextView getDiscountTitleView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.discountTitleView;
        }

        public static TextView getDiscountView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.discountView;
        }

        public static ImageView getSaleManIconView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.saleManIconView;
        }
        public static ImageView getEditIconView(GoodsItemViewHolder itemViewHolder) {
            return itemViewHolder.editIconView;
        }

    }

    /**
     * Combination batch goods and common batch goods, when the PosBusinessParam.线下退货 value is
     * zero, first collect batches through BatchInputNavigator and only then send the quantity with
     * the batch JSON; every other SKU sends the quantity with empty batch info at once. On the
     * batch paths nothing is sent unless the navigator calls back.
     */
    private void submitSkuReturn(QueryShopCarResponse.SkuListBean sku, int count) {
        if (sku.isCombinationBatchGoods() && PosBusinessParamCache.instance.isZeroValue(PosBusinessParam.线下退货)) {
            ArrayList<PosBaseProductModel> list = new ArrayList<>();
            for (QueryShopCarResponse.SkuListBean.ChildInfoBean child : sku.getChildInfo()) {
                PosBaseProductModel model = new PosBaseProductModel();
                model.setLocalProductCode(child.getGoodsCodeX());
                model.setItemTitle(child.getGoodsNameX());

                //本次操作数量 / 组合品总数 * 子品数量
                int saleAmount = (child.getAmount() * count) / sku.getSaleAmount();
                model.set_count(saleAmount);
                // The child's current batches are copied in, and setBatch marks whether the child
                // is batch-valid.
                model.get_batchInfoList().addAll(child.transform2AddBatchInfo());
                model.setBatch(child.isValid());
                list.add(model);
            }
            BatchInputNavigator.INSTANCE.withCallback((Function1<List<? extends PosBaseProductModel>, Unit>)
                    (dataList) -> {
                        // Combination goods keep batches grouped per child SKU (withChildSkus
                        // true), serialised with Gson.
                        AddShopCarRequest request = createShopCarRequest(PosNormalReturnFragment.this, dataList, true);
                        getPresenter().modifyGoodsNum(String.valueOf(sku.getSequence()), count, new Gson().toJson(request));
                        return null;
                    }
            ).launch(getContext(), list);
            return;
        }
        if (sku.isCommonBatchGoods() && PosBusinessParamCache.instance.isZeroValue(PosBusinessParam.线下退货)) {
            ArrayList<PosBaseProductModel> list = new ArrayList<>();
            PosBaseProductModel model = new PosBaseProductModel();
            model.setLocalProductCode(sku.getGoodsCode());
            model.setItemTitle(sku.getGoodsName());
            model.set_count(count);
            model.get_batchInfoList().addAll(sku.transform2AddBatchInfo());
            // Batch mode is on only for validType 1; the request below flattens the batches into
            // the main SKU.
            model.setBatch(sku.getValidType() == 1);
            list.add(model);
            BatchInputNavigator.INSTANCE.withCallback((Function1<List<? extends PosBaseProductModel>, Unit>)
                    (dataList) -> {
                        AddShopCarRequest request = createShopCarRequest(PosNormalReturnFragment.this, dataList, false);
                        getPresenter().modifyGoodsNum(String.valueOf(sku.getSequence()), count, new Gson().toJson(request));
                        return null;
                    }
            ).launch(getContext(), list);
            return;
        }
        // Non-batch goods, or any goods when the parameter is not zero-valued, change quantity
        // directly with empty batch info.
        getPresenter().modifyGoodsNum("" + sku.getSequence(), count, "");
    }

    private void queryGoodsAfterLayout(String erpCode, boolean isZenPin) {
        // Stored first so the preset button forwards the flag of the latest query.
        this.isZenPin = isZenPin;
        // getChildCount counts row views currently attached, so 0 means no cart rows are on
        // screen; only then does the query wait for checkSaleManThen. With rows showing it queries
        // at once.
        if (this.layoutManager.getChildCount() == 0) {
            checkSaleManThen(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getPresenter().queryGoods(erpCode, isZenPin);
                    return null;
                }
            });
        } else {
            getPresenter().queryGoods(erpCode, isZenPin);
        }
    }

    /**
     * Matches a code that starts with one of the comma-separated prefixes; a single prefix without
     * a comma is one entry. Each entry is compared against the start of the trimmed code. The
     * length check uses the trimmed code as well.
     */
    private boolean matchesPresetPrefix(String prefixes, String code) {
        if (!TextUtils.isEmpty(prefixes)) {
            // String.split drops trailing empty entries but keeps leading ones: "20,21," gives
            // [20, 21], while ",20" gives ["", "20"], and the empty prefix has length 0 and
            // matches any code.
            String[] split = prefixes.split(",");
            if (split != null && split.length > 0) {
                for (String prefix : split) {
                    int length = prefix.length();
                    // Example: prefixes "20,21" and code " 2105 " trims to "2105", which starts
                    // with "21", so the result is true; a code "2" is shorter than either prefix
                    // and matches none.
                    if (code.trim().length() >= length && prefix.equals(code.trim().substring(0, length))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Builds one GiftInfo with the given quantity and code; with withChildSkus each model becomes
     * a child SKU carrying its own batches, and without it the models are ignored.
     */
    private AddGiftCarRequest buildGiftRequest(String erpCode, int count, List<? extends PosBaseProductModel> list, boolean withChildSkus) {
        AddGiftCarRequest addGiftCarRequest = new AddGiftCarRequest();
        AddGiftCarRequest.GiftInfo giftInfo = new AddGiftCarRequest.GiftInfo();
        addGiftCarRequest.getGiftInfoList().add(giftInfo);
        giftInfo.setNum(count);
        giftInfo.setErpCode(erpCode);
        if (withChildSkus) {
            for (PosBaseProductModel posBaseProductModel : list) {
                AddShopCarRequest.ChildSkuInfo childSkuInfo = new AddShopCarRequest.ChildSkuInfo();
                childSkuInfo.setErpCode(posBaseProductModel.getLocalProductCode());
                ArrayList<AddShopCarRequest.BatchInfo> arrayList = new ArrayList<>();
                for (AddBatchInfo addBatchInfo : posBaseProductModel.get_batchInfoList()) {
                    AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                    // Each batch is sent as five fields joined by commas: batch number, start
                    // time, end time, validity barcode and validity state; a null field appears as
                    // the text "null" through string concatenation.
                    batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                    batchInfo.setNum(addBatchInfo.getNumber());
                    arrayList.add(batchInfo);
                }
                childSkuInfo.setBatchInfo(arrayList);
                giftInfo.getChildSkuInfo().add(childSkuInfo);
            }
        }
        return addGiftCarRequest;
    }

    /**
     * Only the first model whose code equals erpCode is used. Its batch numbers add up to the gift
     * quantity; for example, batches of 2 and 3 give 5. With no match, num is left unset.
     */
    private AddGiftCarRequest buildGiftRequestByErpCode(String erpCode, List<? extends PosBaseProductModel> list) {
        AddGiftCarRequest addGiftCarRequest = new AddGiftCarRequest();
        AddGiftCarRequest.GiftInfo giftInfo = new AddGiftCarRequest.GiftInfo();
        addGiftCarRequest.getGiftInfoList().add(giftInfo);
        giftInfo.setErpCode(erpCode);
        for (PosBaseProductModel next : list) {
            if (!TextUtils.equals(next.getLocalProductCode(), erpCode)) {
                continue;
            }
            int total = 0;
            for (AddBatchInfo addBatchInfo : next.get_batchInfoList()) {
                AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                batchInfo.setNum(addBatchInfo.getNumber());
                giftInfo.getBatchInfo().add(batchInfo);
                total += addBatchInfo.getNumber();
            }
            giftInfo.setNum(total);
            break;
        }
        return addGiftCarRequest;
    }

    private AddShopCarRequest buildShopCarRequest(List<? extends PosBaseProductModel> list, boolean withChildSkus) {
       AddShopCarRequest addShopCarRequest = new AddShopCarRequest();
        // A null or empty list gives a request with no main SKU info set at all.
        if (list == null || list.isEmpty()) {
            return addShopCarRequest;
        }

        AddShopCarRequest.MainSkuInfo mainSkuInfo = new AddShopCarRequest.MainSkuInfo();
        // When withChildSkus is true, batches are grouped per child SKU. When it is false, all
        // models' batches are flattened into the main SKU.
        if (withChildSkus) {
            ArrayList<AddShopCarRequest.ChildSkuInfo> arrayList = new ArrayList<>();
            for (PosBaseProductModel posBaseProductModel : list) {
                AddShopCarRequest.ChildSkuInfo childSkuInfo = new AddShopCarRequest.ChildSkuInfo();
                childSkuInfo.setErpCode(posBaseProductModel.getLocalProductCode());
                ArrayList<AddShopCarRequest.BatchInfo> arrayList2 = new ArrayList<>();
                for (AddBatchInfo addBatchInfo : posBaseProductModel.get_batchInfoList()) {
                    AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                    // Same five-field batch text as in buildGiftRequest.
                    batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                    batchInfo.setNum(addBatchInfo.getNumber());
                    arrayList2.add(batchInfo);
                }
                childSkuInfo.setBatchInfo(arrayList2);
                arrayList.add(childSkuInfo);
            }
            mainSkuInfo.setChildSkuInfo(arrayList);
        } else {
            // Flat mode: models with batches [2] and [1, 4] give the main SKU three BatchInfo
            // entries with nums 2, 1 and 4, in that order, and no child SKU entries.
            ArrayList<AddShopCarRequest.BatchInfo> arrayList3 = new ArrayList<>();
            Iterator<? extends PosBaseProductModel> it = list.iterator();
            while (it.hasNext()) {
                Iterator<AddBatchInfo> it2 = it.next().get_batchInfoList().iterator();
                while (it2.hasNext()) {
                    AddBatchInfo next = it2.next();
                    AddShopCarRequest.BatchInfo batchInfo2 = new AddShopCarRequest.BatchInfo();
                    batchInfo2.setBatchNo(next.getBatchNo() + "," + next.getStartTime() + "," + next.getEndTime() + "," + next.getValBarCode() + "," + next.getValidityState());
                    batchInfo2.setNum(next.getNumber());
                    arrayList3.add(batchInfo2);
                }
            }
            mainSkuInfo.setBatchInfo(arrayList3);
        }
        addShopCarRequest.setMainSkuInfo(mainSkuInfo);
        return addShopCarRequest;
    }
}
