/*
 * Runs the point-of-sale product sale screen. It hosts one sale fragment that holds the cart, and
 * it turns toolbar taps, dialog results, presenter callbacks and event-bus events into calls on
 * that fragment and on the sale presenter. State is shared in several places: the suspendListBean
 * uid field, the dialog fields, the PosSession singleton and keys in SpHelper/PrefsHelper.
 * initView must build the toolbar and the fragment before the listeners are attached. init then
 * needs the fragment and the uid read from the intent in that same step. Most sale actions first
 * pass through the checkShopList gate in runWithPresenterCheck.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.fragment.BasePosSaleFragment;
import com.quarinex.pos.fragment.PosGoodsSaleFragment;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.MemberInfoResult;
import com.quarinex.pos.presenter.PosGoodsSaleContract;
import com.quarinex.pos.presenter.PosGoodsSalePresenter;
import com.quarinex.pos.presenter.PromotionPresenter;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import app.format.DateUtils;
import app.format.ToastUtils2;

import storage.SpHelper;

import com.quarinex.pos.util.PollingTask;
import helper.PrefsHelper;
import helper.SerialScanner;

import callback.CancelCallback;

import app.callback.CancelListener;

import session.PosSession;

import state.SaleModeState;

import template.TicketTemplateLoader;

import route.Route;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the router path "posproductsale". The generic arguments bind it to
 * PosGoodsSalePresenter, which createPresenter supplies, and the activity implements that
 * presenter's view contract.
 */
@Route(path = "posproductsale")
public class PosProductSaleActivity extends BSBaseActivity<PosGoodsSaleContract.View, PosGoodsSalePresenter> implements PosGoodsSaleContract.View {

    /**
     * Used as the tag when the member login result is logged through PollingTask, and exposed by
     * getLogTag.
     */
    private static final String logTag = "PosProductSaleActivity";

    public ToolBarView toolBarView;
    /**
     * Set once by createSaleFragment in initToolBarAndFragment. Almost every handler here calls it
     * without a null check, so it must exist before any click, dialog result or event arrives.
     */
    public BasePosSaleFragment saleFragment;
    private FragmentManager fragmentManager;
    /**
     * Each dialog field keeps the most recent instance. The result callbacks dismiss through the
     * field, not through their dialogFragment argument.
     */
    private PosMemberLoginDialog memberLoginDialog;
    private PosSaleManDialog saleManDialog;
    /**
     * Assigned through setSearchDialog before the gift search dialog is shown, so the scan event
     * handler can close it.
     */
    private PosSearchDialog searchDialog;
    /**
     * Created with the field rather than through createPresenter. It serves both the shop-list
     * gate in runWithPresenterCheck and the member lookups in showSaleResult and showSuspendList.
     */
    private PromotionPresenter loginHelper = new PromotionPresenter();
    /**
     * Runs the compulsory-payment check before settlement; getCommonPresenter exposes it to the
     * listeners.
     */
    private CommonPresenter commonPresenter = new CommonPresenter();

    // ========== 悬挂单管理 ==========
    private String suspendListBean;
    /**
     * Needs toolBarView and saleFragment to be set, because every listener reads them; initView
     * calls it only after initToolBarAndFragment.
     */
    private void setupToolBarListeners() {
        toolBarView.setOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu offers the entries returned by getMenuFuncs, so a subclass that
                // overrides that method changes what can be picked here.
                new PosSelectMenuDialog(new PosSelectMenuDialog.MenuListener() {
                    @Override
                    public void onMemberReloginSelected() {
                        showMemberLoginDialog(true);
                    }

                    @Override
                    public void onTicketPrintSelected() {
                        showRePrintDialog();
                    }

                    @Override
                    public void onDdSelected() {
                        // The toasts show that isSetting() returning true is treated as an empty
                        // cart. Order adjustment runs only on an empty cart, while suspending
                        // (onGdSelected) runs only on a non-empty one.
                        if (!saleFragment.isSetting()) {
                            showToast("当前购物车有数据，不可调单");
                        } else {
                            getPresenter().orderAdjust();
                        }
                    }

                    @Override
                    public void onGdSelected() {
                        if (saleFragment.isSetting()) {
                            showToast("没有可挂单的数据");
                        } else {
                            getPresenter().suspendSale();
                        }
                    }

                    @Override
                    public void onDwgdSelected() {
                        navigateToViolationOrder();
                    }
                }, getMenuFuncs()).show(getSupportFragmentManager(), null);
            }
        });

        toolBarView.setTwoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the whole-order salesperson setting is exactly "1" and the cart has items,
                // changing the salesperson is refused. Otherwise the dialog opens with a null
                // title, so cancelling it shows no tip.
                String tag = PrefsHelper.getString(mContext, "ISENABLEBILLSALEMAN");
                if (!TextUtils.isEmpty(tag) && tag.equals("1") && !saleFragment.isSetting()) {
                    ToastUtils2.show(mContext, "启用整单营业员，有商品时不可切换营业员");
                } else {
                    showSaleManDialog(null, false);
                }
            }
        });

        toolBarView.setThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isGiftEnabled returns true here; a subclass can override it to make this button
                // do nothing.
                if (!isGiftEnabled())
                    return;
                // The "yjfzp" flag defaults to false, so a device without the stored flag cannot
                // issue gifts.
                if (!SpHelper.getBoolean("yjfzp", false)) {
                    showToast("您当前没有赠品发放权限，请先配置权限");
                    return;
                }
                setSearchDialog(PosProductSaleActivity.this, PosSearchDialog.createWithListener("赠品发放", "请扫描/输入商品代码/名称", new CancelListener() {
                    @Override
                    public void onSuccess(String value) {
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils2.show(mContext, "请输入搜索内容！");
                            return;
                        }
                        // The preset barcode settings pick the route. A value that matches a
                        // prefix, and also the length when a count is set, goes to queryMember.
                        // Any other value goes to showMessage with true, the same flag the scan
                        // handler passes for the "zpQuery" callback.
                        String barcodeFix = PrefsHelper.getString(mContext, "presetBarcodeFix");
                        String barcodeCount = PrefsHelper.getString(mContext, "presetBarcodeCount");
                        if (TextUtils.isEmpty(barcodeFix)) {
                            saleFragment.showMessage(value, true);

                        } else {
                            // With no count set, only the prefix matters. For example, prefix "21"
                            // sends "21abc" to queryMember.
                            if (TextUtils.isEmpty(barcodeCount)) {
                                if (matchesBarcodePrefix(barcodeFix, value)) {
                                    saleFragment.queryMember(value);
                                } else {
                                    saleFragment.showMessage(value, true);
                                }
                            } else {
                                // The length is compared as text, so the count must be the plain
                                // decimal length. With prefix "21" and count "7", "2100001" goes
                                // to queryMember, while "21000012" (length 8) goes to showMessage.
                                if (matchesBarcodePrefix(barcodeFix, value) && String.valueOf(value.length()).equals(barcodeCount)) {
                                    saleFragment.queryMember(value);
                                } else {
                                    saleFragment.showMessage(value, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
                searchDialog.show(getSupportFragmentManager(), null);
            }
        });

        toolBarView.setFourCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirming clears the cart through cancelTransaction; cancelling leaves it
                // untouched.
                BaseConfirmDialog baseConfirmDialog = BaseConfirmDialog.createTitled("取消交易", "取消交易将清空所有商品", false, new CancelCallback() {
                    @Override
                    public void onConfirm() {
                        saleFragment.cancelTransaction();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                baseConfirmDialog.show(getSupportFragmentManager(), null);
            }
        });

        toolBarView.setFiveClickListener(new SerialScanner() {
            @Override
            public void onClick(View v) {
                // Settlement is refused on an empty cart, before any payment check or network
                // call.
                if (saleFragment.isSetting()) {
                    showToast("购物车暂无数据");
                    return;
                }

                // The unpaid-cash check runs only when POSCONTROLCOMPULSORYPAY is "1". Otherwise
                // the flow goes straight to the shop-list gate and fetchGiftInfo.
                if ("1".equals(PrefsHelper.getString(getPayCheckContext(PosProductSaleActivity.this), "POSCONTROLCOMPULSORYPAY"))) {
                    // The result arrives asynchronously. show == true blocks settlement and offers
                    // a jump to the payment page. The date in the message comes from the same
                    // offset helper with a different second argument.
                    getCommonPresenter(PosProductSaleActivity.this).checkCashierSale(DateUtils.getOffsetDate(-1, 0), new CommonContract.CommonCallback() {
                        @Override
                        public void onCompulsoryChecked(boolean show) {
                            super.onCompulsoryChecked(show);

                            if (show) {
                                BaseConfirmDialog.createMessageFull("缴款提醒\n\n收银日期" + DateUtils.getOffsetDate(-1, 1) + "未缴款，不能开单结算，请先缴款", true, true,
                                        "取消", "去缴款", new CancelCallback() {
                                            @Override
                                            public void onConfirm() {
                                                // The payment page opens with gotoPayment true and
                                                // canFix false.
                                                Bundle args = new Bundle();
                                                args.putBoolean("gotoPayment", true);
                                                args.putBoolean("canFix", false);
                                                Router.getInstance().build("poscashierpayment").with(args).navigation(getRouterContext(PosProductSaleActivity.this));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }).show(getSupportFragmentManager(), null);
                            } else {
                                // Both branches hand fetchGiftInfo to runAfterCheck, so gift info
                                // is requested only through checkShopList, which is given
                                // loadShopTitle as its other function.
                                runAfterCheck(PosProductSaleActivity.this, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        fetchGiftInfo();
                                        return null;
                                    }
                                });
                            }
                        }
                    });

                } else {
                    runAfterCheck(PosProductSaleActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            fetchGiftInfo();
                            return null;
                        }
                    });
                }
            }
        });

    }

    /**
     * Decides whether a scanned or typed value starts with one of the configured barcode prefixes.
     * Each comma-separated entry of barcodeFix (a single prefix without a comma is one entry) is
     * compared with the leading characters of the trimmed value. For example, with "21,22" and
     * "2200123", the entry "22" matches the first two characters.
     */
    private boolean matchesBarcodePrefix(String barcodeFix, String value) {
        //前缀可能有多个
        if (!TextUtils.isEmpty(barcodeFix)) {
            String[] fixs = barcodeFix.split(",");
            if (fixs != null && fixs.length > 0) {
                int len = 0;
                for (String fix : fixs) {
                    len = fix.length();
                    // Entries longer than the trimmed value are skipped, so substring never runs
                    // past the end. Leading and trailing spaces in the scan are ignored.
                    if (value.trim().length() >= len) {
                        String part = value.trim().substring(0, len);
                        if (fix.equals(part)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void initToolBarAndFragment() {
        Intent intent = getIntent();
        suspendListBean = intent.getStringExtra("suspendListBean");
        // Sets icon, label and grey text colour for the five toolbar slots, whose click handlers
        // are attached in setupToolBarListeners.
        toolBarView.setItem(R.drawable.pos_icon_gn, toolBarView.getTvOne(), R.color.text_color_999999, "功能");
        toolBarView.setItem(R.drawable.pos_icon_yyy, toolBarView.getTvTwo(), R.color.text_color_999999, "营业员");
        toolBarView.setItem(R.drawable.pos_icon_zpff, toolBarView.getTvThree(), R.color.text_color_999999, "赠品发放");
        toolBarView.setItem(R.drawable.pos_icon_qxjy, toolBarView.getTvFour(), R.color.text_color_999999,  "取消交易");
        toolBarView.setItem(R.drawable.pos_icon_js, toolBarView.getTvFive(), R.color.text_color_999999,  "结算");
        fragmentManager = getSupportFragmentManager();
        saleFragment = createSaleFragment();
        // The transaction is committed asynchronously, so the fragment's own views may not exist
        // yet when this method returns. Only the object reference is guaranteed.
        fragmentManager.beginTransaction()
                .add(R.id.fragment, saleFragment)
                .show(saleFragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cashier code must be present to sell. Without it the user is told to log in again
        // and the activity is finished.
        if (TextUtils.isEmpty(BSInternal.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员工号为空请重新登陆");
            this.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_goods_sale;
    }

    @Override
    public void init() {
        // isUse() from the presenter is forwarded unchanged with the held-sale uid.
        saleFragment.startPayment(suspendListBean, getPresenter().isUse());
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        // The toolbar must be found before initToolBarAndFragment configures its items and before
        // listeners are attached to it.
        toolBarView = findViewById(R.id.v_toolbar);
        initToolBarAndFragment();

        setupToolBarListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //调单返回
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
        {
            DiaoDanResponse.SuspendListBean suspendListBean = (DiaoDanResponse.SuspendListBean) data.getSerializableExtra("suspend_model");
            // A missing bean or blank uid returns early, which also skips super.onActivityResult.
            if (suspendListBean == null || TextUtils.isEmpty(suspendListBean.getUid())) {
                return;
            }
            // The chosen order is wrapped in a one-element list, so showSuspendList takes its
            // single-order path and loads it.
            this.suspendListBean = suspendListBean.getUid();
            ArrayList<DiaoDanResponse.SuspendListBean> list = new ArrayList<>();
            list.add(suspendListBean);
            showSuspendList(list);
        }
        }

        // Reached for every other request, so results meant for fragments or other callers still
        // propagate.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        // Without a setting model or dept code, the store title and template are loaded first.
        // Otherwise the shop list is checked, and getShopListSuccess only requests system params.
        if (PosUtils.getPosSettingModel() == null || TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode()))
            loadShopTitle();
        else runWithPresenterCheck(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getShopListSuccess();
                return null;
            }
        });
    }

    /**
     * Hands aFun and a loadShopTitle fallback to checkShopList with the sale presenter and true.
     * Which one runs is decided inside PromotionPresenter.
     */
    private void runWithPresenterCheck(Function0<Unit> aFun) {
        loginHelper.checkShopList(getPresenter(), true, aFun, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadShopTitle();
                return null;
            }
        });
    }

    /**
     * Gate for the gift button. It is public so subclasses can switch gift issuing off.
     */
    public boolean isGiftEnabled(){
        return true;
    }
    public void loadShopTitle() {
        // The callback runs after the ticket template of the fragment's type is loaded. An empty
        // dept code then finishes the screen.
        TicketTemplateLoader.Companion.create(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode())) {
                    finishActivity();
                    return null;
                }

                // When is_outside is 1 the title gets the "(店外)" suffix. For example, code "D01"
                // and name "Main" give "D01Main(店外)"; otherwise the title is "D01Main".
                if (PosUtils.getPosSettingModel().getIs_outside() == 1) {
                    saleFragment.setTitle(PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName() + "(店外)");

                } else {
                    saleFragment.setTitle(PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName());
                }

                BasePosSaleFragment pf = saleFragment;
                if (pf != null) {
                    // System params are requested from both the fragment and the presenter.
                    pf.getSysParams();
                }
                getPresenter().getSystemParams();
                return null;
            }
        }).load(mContext, saleFragment.getTicketTemplateType());
    }


    /**
     * Factory for the hosted sale fragment. A subclass can return another BasePosSaleFragment; the
     * CancelEvent handler only acts on PosGoodsSaleFragment.
     */
    public BasePosSaleFragment createSaleFragment(){
         return new PosGoodsSaleFragment();
    }

    @Override
    public PosGoodsSalePresenter createPresenter() {
        return new PosGoodsSalePresenter();
    }

    @Override
    public void showSaleError(String error) {
        getPresenter().showSaleError(error);
    }

    // 跳转到退货页面
    @Override
    public void gotoProductReturn() {
        // SaleModeState.mode is static global state, set before the return screen opens.
        SaleModeState.mode = 1;
        Bundle bundle = new Bundle();
        // The return screen receives the presenter's current held-sale value and the session pos
        // id.
        bundle.putSerializable("suspendListBean", getPresenter().getSuspendListBean());
        bundle.putString("posid", PosSession.INSTANCE.getPosId());
        Router.getInstance().build("posproductreturn").with(bundle).navigation(mContext);
    }

    public void showMemberLoginDialog(boolean tryToSale) {
        // The hint asks only for the member code when "membersmustscancode" is "1"; otherwise it
        // lists every accepted input.
        memberLoginDialog = PosMemberLoginDialog.newInstance(this, "会员登录", !TextUtils.isEmpty(SpHelper.getString("membersmustscancode")) && TextUtils.equals("1", SpHelper.getString("membersmustscancode")) ? "请会员出示会员码" : "请刷卡/输入手机号/卡号/会员码/名称", this, this, new PosMemberLoginDialog.MemberLoginCallback() {
            @Override
            public void onResult(DialogFragment dialogFragment, MemberLoginInfo result, String error) {
                if (result != null) {
                    // With tryToSale false, the member is applied to the current cart: member
                    // state, salesperson choice and presenter uid. With true, only saveMemberInfo
                    // runs. The function menu always passes true.
                    if (!tryToSale) {
                        showMemberState(result, false);
                        saleFragment.chooseSaleMan(result.getUid());
                        getPresenter().setSuspendListBean(result.getUid());
                    } else {
                        getPresenter().saveMemberInfo(result);
                    }
                    // Dismisses through the field, which holds this dialog because it was assigned
                    // before show.
                    memberLoginDialog.dismissAllowingStateLoss();
                    PollingTask.log(logTag,"PosMemberLoginDialog-getIsUserCodeQuery:"+result.getIsUserCodeQuery());
                } else {
                    showToast(error);
                }
            }

            @Override
            public void onCancel(DialogFragment dialogFragment) {
                // Only the non-sale path marks the cart as having no member when login is
                // cancelled.
                if (!tryToSale) {
                    saleFragment.assignNoMember();
                }
                dialogFragment.dismissAllowingStateLoss();
            }
        });

        memberLoginDialog.show(getSupportFragmentManager(), null);
    }

    public void fetchGiftInfo() {
        getPresenter().getGiftInfo();
    }

    public void showSaleManDialog(String title, boolean flag) {
        // title is not the dialog title ("营业员" is fixed). It is the tip shown on cancel, and flag
        // is forwarded to applySaleMan.
        saleManDialog = PosSaleManDialog.newInstance("营业员", "请输入营业员工号/手机号", "text", this, this, new PosSaleManDialog.SalesmanCallback() {
            @Override
            public void onResult(DialogFragment dialogFragment, SalesInfo result, String error) {
                if (result != null) {
                    saleFragment.applySaleMan(result, flag);
                    saleManDialog.dismissAllowingStateLoss();
                } else {
                    showToast(error);
                }
            }

            @Override
            public void onCancel(DialogFragment dialog) {

                // Cancelling always clears the fragment's input field; the tip appears only when a
                // title was given.
                saleFragment.clearInput();

                if (title != null) {
                    saleFragment.showTip(title);
                }
                dialog.dismissAllowingStateLoss();
            }
        });

        saleManDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSaleTip(String title) {
        showToast(title);
        // Clears the saved dept code and name, so the next bindData takes the loadShopTitle path,
        // then opens the settings screen.
        PosSettingModel model = PosUtils.getPosSettingModel();
        model.setDeptCode("");
        model.setDeptName("");

        PosUtils.setPosSettingModel(model);
        Router.getInstance().build("posnewsetting").navigation(mContext);
    }

    @Override
    public void showSaleResult(String error, String phone) {
        // The parameter named error is passed as the lookup's first argument and later to
        // showMemberInfo as its phone. On the success path, a result that is not MemberInfoSuccess
        // is ignored.
        loginHelper.queryMemberInfo(error, phone, mPresenter, new Function1<MemberInfoResult, Unit>() {
            @Override
            public Unit invoke(MemberInfoResult memberInfoResult) {
                if (memberInfoResult instanceof MemberInfoResult.MemberInfoSuccess) {
                    MemberLoginInfo info = ((MemberInfoResult.MemberInfoSuccess)memberInfoResult).getModel();
                    showMemberInfo(info, error);

                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                showMemberInfo(null, error);

                return null;
            }
        });
    }

    @Override
    public void showMemberInfo(MemberLoginInfo info, String phone) {
        // With a member, the cart is reloaded by member uid. Without one, the given value serves
        // as uid for the cart, price display, session and presenter phone.
        if (info != null) {
            showMemberState(info, true);
            saleFragment.reloadGoodsList(info.getUid(), false);

        } else {
            saleFragment.reloadGoodsList(phone, false);
            saleFragment.showPrice(phone);
            PosSession.INSTANCE.setUid(phone);
            getPresenter().setCellPhone(phone);
        }
    }

    @Override
    public void showMemberState(MemberLoginInfo result, boolean to) {
        // The presenter is updated before the fragment renders, so the fragment sees the current
        // member.
        getPresenter().setResultResponse(result);
        saleFragment.setMemberInfo(result, to);
    }

    @Override
    public void getShopListSuccess() {
        getPresenter().getSystemParams();
    }

    //==== 会员登录 ====
    public void setNoMember(String phone) {
        // Clears the stored member but keeps the phone number.
        getPresenter().setCellPhone(phone);
        getPresenter().setResultResponse(null);
    }

    @Override
    public void showSuspendList(ArrayList<DiaoDanResponse.SuspendListBean> arrayList) {
        // Three cases: null or empty shows a toast, several held orders open a picker whose choice
        // returns through onActivityResult, and one order loads directly.
        if (arrayList == null || arrayList.isEmpty()) {
            showToast("暂无调单数据");
        } else {
            if (arrayList.size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("diaoDanResponse", arrayList);
                bundle.putSerializable("source","0");
                bundle.putSerializable("posid", PosSession.INSTANCE.getPosId());
                Router.getInstance().build("scheduleorder").with(bundle).navigation(this, 1);

            } else {
                if (arrayList.size() == 1) {
                    // The uid is stored in PosSession before the cart reload and member lookup,
                    // which read it; syncSale later reuses it.
                    String uid = String.valueOf(arrayList.get(0).getUid());
                    PosSession.INSTANCE.setUid(uid);
                    saleFragment.reloadGoodsList(uid, false);
                    loginHelper.queryMemberInfo("", uid, mPresenter, new Function1<MemberInfoResult, Unit>() {
                        @Override
                        public Unit invoke(MemberInfoResult memberInfoResult) {
                            if (memberInfoResult instanceof MemberInfoResult.MemberInfoSuccess) {
                                MemberLoginInfo info = ((MemberInfoResult.MemberInfoSuccess)memberInfoResult).getModel();
                                saleFragment.showMemberInfo(info);
                            }
                            return null;
                        }
                    }, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {

                            // A failed lookup still resumes the order, without member info.
                            saleFragment.showMemberInfo(null);
                            return null;
                        }
                    });

                    // The presenter keeps the same uid, which gotoProductReturn later passes on.
                    getPresenter().setSuspendListBean("" + arrayList.get(0).getUid());
                }
            }
        }
    }



    @Override
    public void showLoading() {
        // The presenter's loading signal only resets the fragment's sale info here.
        saleFragment.resetSaleInfo();
    }

    /**
     * The cart changed on the server (violation orders were imported): it is loaded again.
     */
    public void syncSale() {
        // Uses the uid last stored in PosSession by showSuspendList or showMemberInfo.
        saleFragment.reloadGoodsList(PosSession.INSTANCE.getUid(), false);
    }

    //==== 打小票 ====
    public void showRePrintDialog() {
        // Prefilled with the last bill number saved under "sale_last_billno" (empty when none).
        // The entered number goes to onProductCodeQuery.
        PosInputDialog pd = PosInputDialog.createWithContent("重打小票", "请输入订单号", SpHelper.getString("sale_last_billno",""), "number", new CancelListener() {
            @Override
            public void onSuccess(String view) {
                saleFragment.onProductCodeQuery(view);
            }

            @Override
            public void onCancel() {

            }
        });
        pd.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);

        // 埋点：进入商品销售页
        String referUrl = (getIntent() != null) ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(
                PosProductSaleActivity.this,
                "com.quarinex.pos.activity.PosProductSaleActivity",
                "com.quarinex.pos.activity.PosProductSaleActivity",
                "onResume",
                false,
                new Object[]{},
                null,
                Void.TYPE,
                0,
                null,
                null,
                String.valueOf(""),
                null,
                null,
                null,
                referUrl
        );
    }

    /**
     * 跳转到违规订单页面
     */
    public void navigateToViolationOrder() {
        Bundle bundle = new Bundle();
        PosSession posSession = PosSession.INSTANCE;
        // The violation order screen receives the session pos and company ids, with saleTag "0".
        bundle.putString("posid",posSession.getPosId());
        bundle.putString("companyid",posSession.getCompanyId());
        bundle.putString("saleTag", "0");
        Router.getInstance().build("violationorder").with(bundle).navigation(mContext);
    }
    /**
     * 返回该页面提供的功能菜单项列表
     */
    public PosSelectMenuDialog.PosFuncShow[] getMenuFuncs() {
        return new PosSelectMenuDialog.PosFuncShow[]{
                PosSelectMenuDialog.PosFuncShow.HD,
                PosSelectMenuDialog.PosFuncShow.DD,
                PosSelectMenuDialog.PosFuncShow.MemberRelogin,
                PosSelectMenuDialog.PosFuncShow.TicketPrint,
                PosSelectMenuDialog.PosFuncShow.WGD
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event scanEvent) {
        // Only the "query" and "zpQuery" callbacks are handled; the flag passed on is true just
        // for "zpQuery".
        if (TextUtils.equals("query", scanEvent.getH5CallBack()) || TextUtils.equals("zpQuery", scanEvent.getH5CallBack())) {
            saleFragment.showMessage(scanEvent.getScanResult(), TextUtils.equals("zpQuery", scanEvent.getH5CallBack()));
            // The field keeps the last created search dialog, so it is null only if the gift
            // button was never used.
            if (searchDialog != null) {
                searchDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitShopCarEvent event) {
        // Events from any source other than "1" are ignored.
        if (TextUtils.equals("1", event.source)){
            saleFragment.refreshPresenterIfEnabled();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
            saleFragment.resetSaleInfo();
    }

    private void onMemberLoaded(MemberLoginInfo result){

    }

    @Override
    public void onDestroy() {
        // The "DisBarCodeInfo" key is reset to an empty string, and the activity leaves the event
        // bus so events stop reaching a destroyed instance.
        super.onDestroy();
        SpHelper.putString("DisBarCodeInfo", "");
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelEvent event) {
        // Only the default PosGoodsSaleFragment has its presenter's refresh turned off; other
        // fragment types ignore the event.
        if (saleFragment instanceof PosGoodsSaleFragment) {
            ((PosGoodsSaleFragment) saleFragment).getPresenter().setRefreshEnabled(false);
        }
    }

    public static Activity getSearchContext(PosProductSaleActivity posProductSaleActivity) {
        // This accessor and the other context getters below return the same mContext; the
        // listeners use them to reach the activity's context.
        return posProductSaleActivity.mContext;
    }

    public static Activity getBarcodeContext(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.mContext;
    }

    public static Activity getCountContext(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.mContext;
    }

    public static boolean matchesPresetBarcode(PosProductSaleActivity posProductSaleActivity, String barcodeFix, String value) {
        return posProductSaleActivity.matchesBarcodePrefix(barcodeFix, value);
    }

    public static Activity getPayCheckContext(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.mContext;
    }

    public static Activity getRouterContext(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.mContext;
    }

    public static void runAfterCheck(PosProductSaleActivity posProductSaleActivity, Function0 function0) {
        // Takes a raw Function0 and forwards it unchecked to runWithPresenterCheck.
        posProductSaleActivity.runWithPresenterCheck(function0);
    }

    public static Activity getSaleManConfigContext(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.mContext;
    }

    public static Activity getSaleManAlertContext(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.mContext;
    }

    public static CommonPresenter getCommonPresenter(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.commonPresenter;
    }

    public static PosMemberLoginDialog getMemberLoginDialog(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.memberLoginDialog;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static PosSaleManDialog getSaleManDialog(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.saleManDialog;
    }

    public static PosSearchDialog getSearchDialog(PosProductSaleActivity posProductSaleActivity) {
        return posProductSaleActivity.searchDialog;
    }

    public static PosSearchDialog setSearchDialog(PosProductSaleActivity posProductSaleActivity, PosSearchDialog posSearchDialog) {
        // Stores the dialog and returns it unchanged, so the call can wrap the dialog's
        // construction.
        posProductSaleActivity.searchDialog = posSearchDialog;
        return posSearchDialog;
    }
}
