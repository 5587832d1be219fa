/*
 * Runs the product-return screen of the point-of-sale app with three tabs that share one fragment
 * container: an order-based return (a PosOrderReturnFragment built with "0"), a return without the
 * original order (PosNormalReturnFragment), and a withholding tab (a second PosOrderReturnFragment
 * built with "1"). Startup checks the cashier code, binds views, registers for EventBus events and
 * builds the fragments. It then either runs the shop setup or the compulsory-payment check, and
 * both lead to device registration, which hands macCode and companyCode to every fragment. On the
 * normal tab a chain of member login, then salesman check, then binding the member or inventedId
 * to the fragment runs before goods are entered. Scan events and hardware key input are routed to
 * whichever fragment is current, and the salesman is shared with other code through the SpHelper
 * keys sale_man_1 and sale_code_1.
 */
package com.quarinex.pos.ui.returngoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import storage.SpHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.ClearEvent;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.event.PosCashierPayRefreshEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.PosProductReturnContract;
import com.quarinex.pos.presenter.PosProductReturnPresenter;
import com.quarinex.pos.presenter.PromotionPresenter;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import callback.CancelCallback;
import app.format.DateUtils;
import app.format.ToastUtils2;
import app.callback.CancelListener;
import template.TicketTemplateLoader;

import scanner.KeyHandler;
import helper.PrefsHelper;
import helper.SerialScanner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

/**
 * pos商品退货
 */
@Route(path = "posproductreturn")
public class PosProductReturnActivity extends BSBaseActivity<PosProductReturnContract.View, PosProductReturnPresenter> implements PosProductReturnContract.View, KeyHandler.SearchListener {

    /**
     * Header, tab and toolbar views, all bound in onCreate after the cashier-code check; if that
     * check finishes the activity they are never bound.
     */
    public RelativeLayout rootView;
    public TitleBarLayout titleBar;
    public TextView shopName;
    public TextView level;
    public TextView memberName;
    public TextView memberScore;
    public TextView cashierName;
    public TextView salesName;
    public RelativeLayout orderLayout;
    public TextView orderTab;
    public View orderLine;
    public RelativeLayout normalLayout;
    public TextView normalTab;
    public View normalLine;
    public RelativeLayout withholdingLayout;
    public TextView withholdingTab;
    public View withholdingLine;
    public ToolBarView toolBar;

    /**
     * The fragment now shown. Handlers that find it is not a PosOrderReturnFragment cast it
     * straight to PosNormalReturnFragment, so it must only ever hold one of the three fragments
     * below.
     */
    private PosReturnBaseFragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * The order and withholding fragments are the same class, so every instanceof
     * PosOrderReturnFragment test matches both tabs.
     */
    private PosOrderReturnFragment orderFragment;
    private PosNormalReturnFragment normalFragment;
    private PosOrderReturnFragment withholdingFragment;
    private PosMemberLoginDialog memberLoginDialog;
    private PosSaleManDialog saleManDialog;
    /**
     * Null means no member is logged in, and refreshHeader then blanks the member fields.
     */
    private MemberLoginInfo memberInfo;
    /**
     * Numeric id passed to the normal fragment and the presenter in place of a member uid when no
     * member is present; it is regenerated whenever the transaction is reset.
     */
    private String inventedId;
    /**
     * Both ids stay null until showRegisterDevice runs, so menu actions that pass them before
     * registration completes send null.
     */
    private String macCode;
    private String companyCode;
    /**
     * Suspended-order payload from the launching intent; when present the screen opens on the
     * normal tab and the fragment receives it as an argument.
     */
    private String suspendListBean;
    /**
     * Written only by showOpenState from the presenter.
     */
    public boolean loading;
    private String orderType = "0";
    private String normalType = "0";
    /**
     * Receives key-up events from onKeyUp and reports completed input through onSearchSubmit.
     */
    private KeyHandler keyHelper;
    /**
     * Set only when the unpaid-payment dialog is confirmed during startup; the
     * PosCashierPayRefreshEvent handler reads it to reload shop info after payment.
     */
    private boolean needRefreshPay;

    public RelativeLayout paymentHintLayout;
    public TextView gotoCashierPayment;

    /**
     * promotionPresenter backs runCompulsoryCheck, and commonPresenter backs the cashier-payment
     * checks in checkCompulsoryPay.
     */
    private PromotionPresenter promotionPresenter = new PromotionPresenter();
    public CommonPresenter commonPresenter = new CommonPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_service_return;
    }

    @Override
    public PosProductReturnPresenter createPresenter() {
        return new PosProductReturnPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a cashier code the activity shows a toast and finishes before any view is bound
        // or the EventBus registration happens.
        String code = BSInternal.getInstance().getLsLoginInfoModel().getCode();
        if (TextUtils.isEmpty(code)) {
            showToast("收银员工号为空请重新登陆");
            finish();
            return;
        }
        rootView = findViewById(R.id.rl_root_view);
        titleBar = findViewById(R.id.tbl_title);
        shopName = findViewById(R.id.tv_shop_name);
        level = findViewById(R.id.tv_level);
        memberName = findViewById(R.id.tv_member_name);
        memberScore = findViewById(R.id.tv_member_score);
        cashierName = findViewById(R.id.userName);
        salesName = findViewById(R.id.saleName);
        orderLayout = findViewById(R.id.order_layout);
        orderTab = findViewById(R.id.order);
        orderLine = findViewById(R.id.order_line);
        normalLayout = findViewById(R.id.normal_layout);
        normalTab = findViewById(R.id.normal);
        normalLine = findViewById(R.id.normal_line);
        withholdingLayout = findViewById(R.id.withholding_layout);
        withholdingTab = findViewById(R.id.withholding);
        withholdingLine = findViewById(R.id.withholding_line);
        toolBar = findViewById(R.id.v_toolbar);

        paymentHintLayout = findViewById(R.id.layout_payment_hint);
        gotoCashierPayment = findViewById(R.id.tv_gotoCashier_payment);

        // Registered before the fragments are created so no event they post is missed; onDestroy
        // unregisters.
        EventBusHelper.register(this);

        // Clearing the stored salesman makes each visit start with no salesman, so the first
        // ensureSalesman call always falls through to checkSalesmanInput.
        SpHelper.putString("sale_code_1", "");
        SpHelper.putString("sale_man_1", "");

        keyHelper = new KeyHandler(this);

        // The title bar's navigation button and the back key both go through exitPage.
        titleBar.setNavigationOnClickListener(v -> exitPage());

        // initView must run first because checkShopSetup and the compulsory-payment path read
        // currentFragment and the fragment fields it creates.
        initView();
        // A missing settings model, department code or "0" template code sends startup through the
        // shop setup; otherwise the payment check runs with fromInit true and ends in
        // loadShopInfo.
        if (PosUtils.getPosSettingModel() == null || TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode()) || TextUtils.isEmpty(PosUtils.getPosSettingModel().getTemplateCode("0"))) {
            checkShopSetup();
        } else {
            checkCompulsoryPay(true);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        // Opens the cashier payment screen only to view it: gotoPayment and canFix are both false,
        // unlike the dialog path in checkCompulsoryPay.
        gotoCashierPayment.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("gotoPayment", false);
            bundle.putBoolean("canFix", false);
            Router.getInstance().build("poscashierpayment").with(bundle).navigation(getCashierActivity());
        });
        // Tab switches are refused while the current fragment holds items, so entered return lines
        // are never hidden on a tab the user left.
        orderLayout.setOnClickListener(view -> {
            if (orderTab.isSelected()) {
                return;
            }
            if (getCurrentFragment().getList() != null && !getCurrentFragment().getList().isEmpty()) {
                showToast("界面有数据，无法切换");
                return;
            }
            selectTab(0);
            // switchFragment hides its first two arguments and shows the third, so the third is
            // always the tab being opened.
            switchFragment(normalFragment, withholdingFragment, orderFragment);
            currentFragment = orderFragment;

        });
        normalLayout.setOnClickListener(view -> {
            // The isOpen check comes before the selected check, so even a tap on the
            // already-selected normal tab shows the toast when this mode is off.
            if (!getPresenter().isOpen()) {
                showToast("当前设置不支持无原单退货");
                return;
            }
            if (normalTab.isSelected()) {
                return;
            }
            if (getCurrentFragment().getList() != null && !getCurrentFragment().getList().isEmpty()) {
                showToast("界面有数据，无法切换");
                return;
            }
            selectTab(1);
            switchFragment(orderFragment, withholdingFragment, normalFragment);
            currentFragment = normalFragment;
            // With is_member 0 the member dialog runs with checkAfter true, whose callbacks
            // continue into ensureSalesman; with no settings model or any other value the salesman
            // step runs at once.
            if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_member() == 0) {
                showMemberLoginDialog(true, false);
            } else {
                ensureSalesman();
            }
        });
        withholdingLayout.setOnClickListener(view -> {
            if (withholdingTab.isSelected()) {
                return;
            }
            if (getCurrentFragment().getList() != null && !getCurrentFragment().getList().isEmpty()) {
                showToast("界面有数据，无法切换");
                return;
            }

            // The withholding tab also needs the stored "ytsh" flag, which defaults to false, so
            // without it only an informational dialog appears.
            if (!SpHelper.getBoolean("ytsh", false)) {
                ConfirmDialog.createSingleButton("您当前没有预提冲抵权限，请配置权限", "完成", (dialog, which) -> dialog.dismiss()).show(getSupportFragmentManager(), null);
                return;
            }
            selectTab(2);
            switchFragment(orderFragment, normalFragment, withholdingFragment);
            currentFragment = withholdingFragment;
        });
        // The function menu is ignored on the order and withholding tabs, so every menu callback
        // below runs only with the normal fragment current.
        toolBar.setOneClickListener(v -> {
            if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                return;
            }
            new PosSelectMenuDialog(new PosSelectMenuDialog.MenuListener() {
                @Override
                public void onGdSelected() {
                    // Refuses when the cart is empty, then sends the current member, or the
                    // inventedId when none is logged in, to the presenter's uploadMember.
                    if (getCurrentFragment() instanceof PosNormalReturnFragment) {
                        if (((PosNormalReturnFragment) getCurrentFragment()).getList() == null || ((PosNormalReturnFragment) getCurrentFragment()).getList().isEmpty()) {
                            showToast("当前没有可挂单数据！");
                            return;
                        }
                    }
                    getPresenter().uploadMember(macCode, memberInfo, inventedId);
                }

                @Override
                public void onDdSelected() {
                    // The cast holds because the menu only opens on the normal tab; loading is
                    // refused while items exist, and the result comes back through
                    // showSuspendList.
                    if (((PosNormalReturnFragment) getCurrentFragment()).getList() != null && !((PosNormalReturnFragment) getCurrentFragment()).getList().isEmpty()) {
                        showToast("当前存在数据不允许调单！");
                        return;
                    }
                    getPresenter().querySuspendList(macCode);
                }

                @Override
                public void onDwgdSelected() {
                    // Opens the violation order screen for this device and company with saleTag
                    // "1".
                    Bundle bundle = new Bundle();
                    bundle.putString("posid", macCode);
                    bundle.putString("companyid", companyCode);
                    bundle.putString("saleTag", "1");
                    Router.getInstance().build("violationorder").with(bundle).navigation(getViolationActivity());
                }

                @Override
                public void onMemberReloginSelected() {
                    // checkAfter false and needUpdate true: a successful login updates the uid
                    // through the presenter instead of replacing memberInfo, and cancelling keeps
                    // the current member.
                    showMemberLoginDialog(false, true);
                }

                @Override
                public void onTicketPrintSelected() {
                    // The reprint dialog is prefilled with the bill number stored under
                    // "return_last_billno"; the text comes back from the presenter through
                    // showPrintText.
                    PosInputDialog.createWithContent("重打小票", "请输入订单号", SpHelper.getString("return_last_billno", ""), "number", new CancelListener() {
                        @Override
                        public void onSuccess(String s) {
                            getPresenter().printReceipt(s);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), "");
                }


            }).show(getSupportFragmentManager(), null);

        });
        // Like the function menu, the salesman button does nothing on the order-based tabs.
        toolBar.setTwoClickListener(view -> {
            if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                return;
            }
            String isEnableBillSalesMan = PrefsHelper.getString(getSalesmanCheckActivity(), "ISENABLEBILLSALEMAN");
            // When whole-bill salesman mode is "1" the salesman cannot change once the normal cart
            // has items.
            if (!TextUtils.isEmpty(isEnableBillSalesMan) && isEnableBillSalesMan.equals("1") && getCurrentFragment() instanceof PosNormalReturnFragment && !((PosNormalReturnFragment) getCurrentFragment()).getList().isEmpty()) {
                ToastUtils2.show(getToastActivity(), "启用整单营业员，有商品时不可切换营业员");
                return;
            }
            // checkAfter false only saves and shows the chosen salesman and does not rebind the
            // fragment.
            showSaleManDialog(false);
        });
        toolBar.setThreeClickListener(view -> {
            // Gift issuing works only on the normal tab and needs the stored "yjfzp" flag.
            if (getCurrentFragment() instanceof PosNormalReturnFragment) {
                if (SpHelper.getBoolean("yjfzp", false)) {
                    ((PosNormalReturnFragment) getCurrentFragment()).showSearchDialog();
                } else {
                    showToast("您当前没有赠品发放权限，请先配置权限");
                }
            }
        });

        // After confirmation, order-based tabs just clear their products. The normal tab also
        // drops the member and gets a new inventedId in 900000000..900001999 (Math.random() * 2000
        // truncated and added to the base).
        toolBar.setFourCarClickListener(view -> {
            CancelCallback cancelCallback = new CancelCallback() {
                @Override
                public void onConfirm() {
                    if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                        ((PosOrderReturnFragment) getCurrentFragment()).clearProducts();
                    } else {
                        memberInfo = null;
                        refreshHeader();
                        inventedId = "" + (int) (Math.random() * 2000 + 900000000);
                        ((PosNormalReturnFragment) getCurrentFragment()).resetMemberState(true, inventedId);
                    }
                }

                @Override
                public void onCancel() {

                }
            };
            PosProductReturnActivity.this.showErrorDialog(BaseConfirmDialog.createTitled("确认取消交易", "取消交易将清空所有数据", false, cancelCallback));
        });

        // Settlement goes through the payment check with fromInit false, so confirmReturn runs
        // only when no unpaid day blocks it.
        toolBar.setFiveClickListener(new SerialScanner() {
            @Override
            public void onClick(View v) {
                checkCompulsoryPay(false);
            }
        });
    }

    /**
     * 检查缴款
     */
    private void checkCompulsoryPay(boolean fromInit) {
        // Runs only when the stored "POSCONTROLCOMPULSORYPAY" is "1"; any other value skips
        // straight to the continuation chosen by fromInit.
        String controlCompulsoryPay = PrefsHelper.getString(mContext, "POSCONTROLCOMPULSORYPAY");
        if ("1".equals(controlCompulsoryPay)) {
            // Asks whether the previous cashier day is unpaid. If so, the dialog either opens the
            // payment screen or, on cancel during startup, continues with loadShopInfo anyway; on
            // the settlement path both choices stop the return.
            commonPresenter.checkCashierSale(DateUtils.getDateWithOffset(-1, 0), new CommonContract.CommonCallback() {
                @Override
                public void onCompulsoryPayResult(boolean hasUnpaid) {
                    super.onCompulsoryPayResult(hasUnpaid);
                    if (hasUnpaid) {
                        BaseConfirmDialog.createMessageFull("缴款提醒\n\n收银日期" + DateUtils.getDateWithOffset(-1, 1) + "未缴款，不能开单结算，请先缴款", true, true, "取消", "去缴款", new CancelCallback() {
                            @Override
                            public void onConfirm() {
                                if (fromInit) {
                                    // Marks that shop info still has to load once payment
                                    // finishes, which the PosCashierPayRefreshEvent handler picks
                                    // up.
                                    setPendingPayRefresh(true);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("gotoPayment", true);
                                bundle.putBoolean("canFix", false);
                                Router.getInstance().build("poscashierpayment").with(bundle).navigation(getPaymentActivity());
                            }

                            @Override
                            public void onCancel() {
                                if (fromInit) {
                                    loadShopInfo();
                                }
                            }
                        }).show(getSupportFragmentManager(), null);
                    } else {
                        if (fromInit) {
                            loadShopInfo();
                        } else {
                            confirmReturn();
                        }
                    }
                }
            });

            // A second, independent check for today's takings runs only once the current hour
            // reaches the stored threshold. For example, with "20" stored and the formatted hour
            // 21, 21 >= 20 triggers it, while at hour 9 nothing runs and the hint keeps its
            // previous visibility. Both values go through Integer.parseInt, which throws on
            // non-numeric text.
            String time = SpHelper.getString("POSCASHIERPAYREMINDTIME");
            if (!TextUtils.isEmpty(time)) {
                int controlTime = Integer.parseInt(time);
                String requestCompulsoryTime = DateUtils.formatHour(System.currentTimeMillis());
                if (Integer.parseInt(requestCompulsoryTime) >= controlTime) {
                    commonPresenter.checkCashierSale(DateUtils.getTodayDate(System.currentTimeMillis()), new CommonContract.CommonCallback() {
                        @Override
                        public void onCompulsoryPayResult(boolean hasUnpaid) {
                            super.onCompulsoryPayResult(hasUnpaid);
                            if (hasUnpaid) {
                                paymentHintLayout.setVisibility(View.VISIBLE);
                            } else {
                                paymentHintLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } else {
                // No reminder time configured means the payment hint is always hidden.
                paymentHintLayout.setVisibility(View.GONE);
            }
        } else {
            if (fromInit) {
                loadShopInfo();
            } else {
                confirmReturn();
            }
        }
    }

    /**
     * The getters returning mContext supply the base activity's context to the Router, preference
     * and toast calls.
     */
    private Activity getCashierActivity() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the launching intent's "key_refer_url" extra, or null without one, to the monitor
        // on every resume.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.ui.returngoods.PosProductReturnActivity",
                "com.quarinex.pos.ui.returngoods.PosProductReturnActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * A stored "mustInput" of "1", or a settings model with is_sales 0, forces the salesman dialog
     * with checkAfter true, whose callbacks bind the fragment. Only when neither applies is the
     * member or inventedId bound directly.
     */
    private void checkSalesmanInput() {
        if (!TextUtils.isEmpty(SpHelper.getString("mustInput")) && TextUtils.equals("1", SpHelper.getString("mustInput"))) {
            showSaleManDialog(true);
            return;
        }
        if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_sales() == 0) {
            showSaleManDialog(true);
        } else {
            normalFragment.bindMemberOrUid(memberInfo, inventedId);
        }
    }

    /**
     * Index 0 is the order tab, 1 the normal tab and 2 the withholding tab; any other value
     * deselects all three.
     */
    private void selectTab(int index) {
        orderTab.setSelected(index == 0);
        orderLine.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        normalTab.setSelected(index == 1);
        normalLine.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        withholdingTab.setSelected(index == 2);
        withholdingLine.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Commits with commit(), so the change is applied asynchronously after the handler returns,
     * while currentFragment is updated right away by the callers.
     */
    private void switchFragment(Fragment fragment1, Fragment fragment2, Fragment fragment3) {
        fragmentManager.beginTransaction().hide(fragment1).hide(fragment2).show(fragment3).commit();
    }

    /**
     * An empty cart makes settlement a no-op. Any fragment that is not order-based is treated as
     * the normal fragment.
     */
    private void confirmReturn() {
        if (currentFragment instanceof PosOrderReturnFragment) {
            if (((PosOrderReturnFragment) currentFragment).getList() == null || ((PosOrderReturnFragment) currentFragment).getList().isEmpty()) {
                return;
            }
            ((PosOrderReturnFragment) currentFragment).getConfirmOrder();
        } else {
            if (((PosNormalReturnFragment) currentFragment).getList() == null || ((PosNormalReturnFragment) currentFragment).getList().isEmpty()) {
                return;
            }
            ((PosNormalReturnFragment) currentFragment).getConfirmOrder();
        }
    }


    private void exitPage() {
        finishActivity();

    }

    @Override
    public void onBackPressed() {
        exitPage();
    }


    /**
     * Initial inventedId is 900000000 plus a random 0..16383. For example, a random value of 0.5
     * gives 900008192.
     */
    private void initView() {
        inventedId = "" + (int) (Math.random() * 16384 + 900000000);
        refreshHeader();
        StatusBarUtil.setStatusBarColor(
                this,
                titleBar,
                R.drawable.bzui_titlebar_background,
                255, true);
        TitleBarHelper.configureTitleBarDarkMode(
                titleBar,
                this,
                "商品退货",
                new TitleBarAction(R.drawable.ls_sz) {
                    // Fixed 50dp-wide action filling the title bar height.
                    @Override
                    public ViewGroup.LayoutParams getLayoutParams() {
                        return new ViewGroup.LayoutParams(DensityUtil.dip2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    // The settings action reruns the shop setup only while the current tab has no
                    // return lines.
                    @Override
                    public void performAction(View view) {
                        if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                            if (((PosOrderReturnFragment) getCurrentFragment()).getList() == null || ((PosOrderReturnFragment) getCurrentFragment()).getList().isEmpty()) {
                                checkShopSetup();
                            } else {
                                showToast("界面存在退货数据不能选择设置");
                            }
                        } else {
                            if (((PosNormalReturnFragment) getCurrentFragment()).getList() == null || ((PosNormalReturnFragment) getCurrentFragment()).getList().isEmpty()) {
                                checkShopSetup();
                            } else {
                                showToast("界面存在退货数据不能选择设置");
                            }
                        }
                    }
                },
                true
        );
        // The five toolbar items in order match the one-to-five click listeners bound in
        // bindClickListeners.
        toolBar.setItem(R.drawable.pos_icon_gn, toolBar.getTvOne(), R.color.text_color_999999, "功能");
        toolBar.setItem(R.drawable.pos_icon_yyy, toolBar.getTvTwo(), R.color.text_color_999999, "营业员");
        toolBar.setItem(R.drawable.pos_icon_zpff, toolBar.getTvThree(), R.color.text_color_999999, "赠品发放");
        toolBar.setItem(R.drawable.pos_icon_zpff, toolBar.getTvFour(), R.color.text_color_999999, "取消交易");
        toolBar.setItem(R.drawable.pos_icon_zpff, toolBar.getTvFive(), R.color.text_color_999999, "结算");


        suspendListBean = getIntent().getStringExtra("suspendListBean");
        orderFragment = PosOrderReturnFragment.newInstance("0");
        normalFragment = new PosNormalReturnFragment();
        withholdingFragment = PosOrderReturnFragment.newInstance("1");

        fragmentManager = getSupportFragmentManager();
        // All three fragments are added to the same container once, and tabs only hide and show
        // them, so each keeps its state while hidden.
        if (suspendListBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("suspendListBean", suspendListBean);
            bundle.putString("posid", getIntent().getStringExtra("posid"));
            normalFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fragment, orderFragment).add(R.id.fragment, normalFragment).add(R.id.fragment, withholdingFragment).hide(orderFragment).hide(withholdingFragment).show(normalFragment).commit();
            currentFragment = normalFragment;
            selectTab(1);
        } else {
            fragmentManager.beginTransaction().add(R.id.fragment, orderFragment).add(R.id.fragment, normalFragment).add(R.id.fragment, withholdingFragment).hide(normalFragment).hide(withholdingFragment).show(orderFragment).commit();
            currentFragment = orderFragment;
            selectTab(0);
        }
    }

    /**
     * Besides showing the message, clears the stored department so the rerun of checkShopSetup
     * finds it empty and shows the setup prompt.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        PosSettingModel posSettingModel = PosUtils.getPosSettingModel();
        posSettingModel.setDeptCode("");
        posSettingModel.setDeptName("");
        PosUtils.setPosSettingModel(posSettingModel);
        checkShopSetup();
    }

    /**
     * Device registration completes in showRegisterDevice.
     */
    @Override
    public void getShopListSuccess() {
        getPresenter().registerDevice();
    }

    /**
     * Hands the presenter and the caller's cashier callback to the promotion check, with a second
     * callback that reruns the shop setup.
     */
    public void runCompulsoryCheck(Function0<Unit> onCashier) {
        promotionPresenter.check(
                getPresenter(),
                true,
                onCashier,
                () -> {
                    checkShopSetup();
                    return null;
                }
        );
    }

    @Override
    public void showOpenState(boolean loading) {
        this.loading = loading;
    }

    /**
     * Registers the device first, then runs the promotion check with a cashier callback that does
     * nothing.
     */
    private void loadShopInfo() {
        getShopListSuccess();
        runCompulsoryCheck(() -> {
            return null;
        });
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    /**
     * Expects memberLoginDialog to have been created by showMemberLoginDialog, since it dismisses
     * that dialog after notifying the normal fragment.
     */
    @Override
    public void showMemberInfo(MemberLoginInfo memberLoginInfo) {
        this.memberInfo = memberLoginInfo;
        refreshHeader();
        normalFragment.onMemberLogin(memberInfo);
        memberLoginDialog.dismissAllowingStateLoss();
    }

    /**
     * The same device and company ids go to all three fragments, whether shown or hidden.
     */
    @Override
    public void showRegisterDevice(RegisterDeviceModel registerDeviceModel) {
        macCode = registerDeviceModel.getMacCode();
        companyCode = registerDeviceModel.getCompanyCode();
        orderFragment.setPosIdAndCompanyId(registerDeviceModel.getMacCode(), registerDeviceModel.getCompanyCode());
        normalFragment.setPosAndCompany(registerDeviceModel.getMacCode(), registerDeviceModel.getCompanyCode());
        withholdingFragment.setPosIdAndCompanyId(registerDeviceModel.getMacCode(), registerDeviceModel.getCompanyCode());
    }

    /**
     * An empty result only shows a toast. Several suspended orders open the selection screen with
     * request code 1, while exactly one is bound directly through its uid.
     */
    @Override
    public void showSuspendList(ArrayList<DiaoDanResponse.SuspendListBean> diaoDanResponse) {
        if (diaoDanResponse == null || diaoDanResponse.isEmpty()) {
            ToastUtils.showShort("未获取到调单列表");
            return;
        }
        if (diaoDanResponse.size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("diaoDanResponse", diaoDanResponse);
            bundle.putSerializable("source", "1");
            bundle.putSerializable("posid", macCode);
            Router.getInstance().build("scheduleorder").with(bundle).navigation(this, 1);
        } else {
            normalFragment.bindInventedUid(diaoDanResponse.get(0).getUid() + "", macCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick from the selection screen is wrapped as a one-item list so it goes through the
        // single-order branch of showSuspendList.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            DiaoDanResponse.SuspendListBean suspendListBean = (DiaoDanResponse.SuspendListBean) data.getSerializableExtra("suspend_model");
            if (suspendListBean == null || TextUtils.isEmpty(suspendListBean.getUid())) {
                return;
            }
            ArrayList<DiaoDanResponse.SuspendListBean> list = new ArrayList<>();
            list.add(suspendListBean);
            showSuspendList(list);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPrintText(String text) {
        PosUtils.printText(provideContext(), text);
    }

    /**
     * Loads ticket template "0", then checks the department and product template. When either is
     * missing, the dialog's set button reruns this whole method and its cancel button closes the
     * screen. Otherwise it shows the shop name, registers the device, starts the member and
     * salesman chain on the normal tab and asks the normal fragment for its system parameters.
     */
    public void checkShopSetup() {
        TicketTemplateLoader.Companion.create(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode()) || TextUtils.isEmpty(PosUtils.getPosSettingModel().getProductTemplateCode())) {
                    ConfirmDialog.createTwoButton("缺少门店信息和小票模版信息", "设置", (dialog, which) -> checkShopSetup(), "取消", (dialog, which) -> finishActivity()).show(getSupportFragmentManager(), null);
                    return null;
                }
                if (PosUtils.getPosSettingModel().getIs_outside() == 1) {
                    shopName.setText(PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName() + "(店外)");
                } else {
                    shopName.setText(PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName());
                }
                getPresenter().registerDevice();
                if (getCurrentFragment() instanceof PosNormalReturnFragment) {
                    if (PosUtils.getPosSettingModel().getIs_member() == 0) {
                        showMemberLoginDialog(true, false);
                    } else {
                        ensureSalesman();
                    }
                }
                if (getNormalFragment() != null) {
                    getNormalFragment().getSysParams();
                }
                return null;
            }
        }).load(this, "0");

    }

    /**
     * A stored salesman is reused only when the presenter's isUse is true; in every other case
     * checkSalesmanInput decides whether the dialog is needed.
     */
    public void ensureSalesman() {
        if (getPresenter().isUse()) {
            if (!TextUtils.isEmpty(SpHelper.getString("sale_man_1", ""))) {
                normalFragment.bindMemberOrUid(memberInfo, inventedId);
                salesName.setText("营业员：" + SpHelper.getString("sale_man_1", ""));
            } else {
                checkSalesmanInput();
            }
        } else {
            checkSalesmanInput();
        }
    }


    /**
     * checkAfter picks whether a finished dialog continues into ensureSalesman or binds the
     * fragment directly, and needUpdate switches the dialog into relogin mode. The hint text asks
     * for a member code only when "membersmustscancode" is "1".
     */
    public void showMemberLoginDialog(boolean checkAfter, boolean needUpdate) {
        memberLoginDialog = PosMemberLoginDialog.newInstance(this, "会员登录", !TextUtils.isEmpty(SpHelper.getString("membersmustscancode")) && TextUtils.equals("1", SpHelper.getString("membersmustscancode")) ? "请会员出示会员码" : "请刷卡/输入手机号/卡号/会员码/名称", PosProductReturnActivity.this, PosProductReturnActivity.this, new PosMemberLoginDialog.MemberLoginCallback() {
            @Override
            public void onCancel(DialogFragment dialogFragment) {
                // In relogin mode cancelling leaves the current member untouched; otherwise the
                // member is cleared and the chain still continues with no member.
                if (!needUpdate) {
                    memberInfo = null;
                    refreshHeader();
                    if (checkAfter) {
                        ensureSalesman();
                    } else {
                        getNormalFragment().bindMemberOrUid(getMemberInfo(), getInventedId());
                    }
                }

                getMemberLoginDialog().dismissAllowingStateLoss();

            }

            @Override
            public void onResult(DialogFragment dialogFragment, MemberLoginInfo memberLoginInfo, String msg) {
                if (memberLoginInfo != null) {
                    if (needUpdate) {
                        String inventedId = getInventedId();
                        // Updates the logged-in member's uid when one exists, otherwise the
                        // inventedId. In this branch the dialog is left open here.
                        String uid = getMemberInfo() != null && !getMemberInfo().getUid().isEmpty() ? getMemberInfo().getUid() : inventedId;
                        getPresenter().updateUid(getPosId(), uid, memberLoginInfo);
                    } else {
                        memberInfo = memberLoginInfo;
                        refreshHeader();

                        if (checkAfter) {
                            ensureSalesman();
                        } else {
                            getNormalFragment().bindMemberOrUid(getMemberInfo(), getInventedId());
                        }
                        getMemberLoginDialog().dismissAllowingStateLoss();
                    }
                } else {
                    // A null login keeps the dialog open and shows the reason.
                    showToast(msg);
                }
            }
        });
        memberLoginDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Keeps the chosen salesman's name and id in the shared settings model, separate from the
     * SpHelper keys written afterwards.
     */
    private void saveSalesman(String name, String id) {
        PosSettingModel posSettingModel = PosUtils.getPosSettingModel();
        posSettingModel.setSalesName(name);
        posSettingModel.setSalesId(id);
        PosUtils.setPosSettingModel(posSettingModel);
    }

    public void showSaleManDialog(boolean checkAfter) {
        saleManDialog = PosSaleManDialog.newInstance("营业员", "请输入营业员工号/手机号", "text", PosProductReturnActivity.this, PosProductReturnActivity.this, new PosSaleManDialog.SalesmanCallback() {

            @Override
            public void onCancel(DialogFragment dialog) {
                // Cancelling with checkAfter still binds the normal fragment and runs its
                // violation check, so the return can proceed without a salesman.
                if (checkAfter) {
                    if (getCurrentFragment() instanceof PosNormalReturnFragment) {
                        getNormalFragment().bindMemberOrUid(getMemberInfo(), getInventedId());
                        getNormalFragment().checkViolations();
                    }
                }
                getSaleManDialog().dismissAllowingStateLoss();

            }

            @Override
            public void onResult(DialogFragment dialog, SalesInfo model, String msg) {
                if (model != null) {
                    saveSalesman(model.getName(), model.getId());
                    // refreshHeader runs before sale_man_1 is written, so it shows the old
                    // salesman until the explicit setText below replaces it.
                    refreshHeader();
                    if (checkAfter) {

                        if (getCurrentFragment() instanceof PosNormalReturnFragment) {
                            getNormalFragment().bindMemberOrUid(getMemberInfo(), getInventedId());
                            getNormalFragment().checkViolations();
                        }

                    }
                    SpHelper.putString("sale_code_1", model.getCode());
                    SpHelper.putString("sale_man_1", model.getName());
                    salesName.setText("营业员：" + model.getName());
                    getSaleManDialog().dismissAllowingStateLoss();


                } else {
                    showToast(msg);
                }
            }
        });
        saleManDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Reads the settings model without a null check, so callers need it loaded. Member fields are
     * blanked when there is no member or its uid is empty. The name prefers real_name over
     * nick_name and keeps its previous text when both are empty.
     */
    public void refreshHeader() {
        if (PosUtils.getPosSettingModel().getIs_outside() == 1) {
            shopName.setText(PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName() + "(店外)");
        } else {
            shopName.setText(PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName());
        }
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.getUid())) {
            level.setText("");
            memberName.setText("");
            memberScore.setText("");
        } else {
            level.setText(memberInfo.getTier_level());
            if (!TextUtils.isEmpty(memberInfo.getReal_name())) {
                memberName.setText(memberInfo.getReal_name());
            } else if (!TextUtils.isEmpty(memberInfo.getNick_name())) {
                memberName.setText(memberInfo.getNick_name());
            }
            memberScore.setText(memberInfo.getPt_balance());
        }
        cashierName.setText("收银员:" + BSInternal.getInstance().getLsLoginInfoModel().getName());
        if (!TextUtils.isEmpty(SpHelper.getString("sale_man_1", ""))) {
            salesName.setText("营业员:" + SpHelper.getString("sale_man_1", ""));
        } else {
            salesName.setText("营业员:");
        }
    }

    /**
     * Handles only the "query" and "zpQuery" callbacks. On the normal tab "zpQuery" passes true to
     * handleSearchInput, marking a gift search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && event.getScanResult() != null) {
            if (TextUtils.equals("zpQuery", event.getH5CallBack()) || TextUtils.equals("query", event.getH5CallBack())) {
                if (TextUtils.isEmpty(event.getScanResult())) {
                    showToast("扫码结果失败");
                    return;
                }
                if (currentFragment instanceof PosOrderReturnFragment) {
                    ((PosOrderReturnFragment) currentFragment).setScanResult(event.getScanResult());
                } else {
                    normalFragment.handleSearchInput(event.getScanResult(), TextUtils.equals("zpQuery", event.getH5CallBack()));
                }
            }
        }

    }

    /**
     * Updates the header only; unlike showMemberInfo it does not notify the normal fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberInfoEvent event) {
        if (event != null && event.getInfo() != null) {
            this.memberInfo = event.getInfo();
            refreshHeader();
        }

    }

    /**
     * Resets only the normal tab, with a new inventedId in 900000000..900001999, and leaves
     * memberInfo and the header as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        if (currentFragment instanceof PosNormalReturnFragment) {
            inventedId = "" + (int) (Math.random() * 2000 + 900000000);
            ((PosNormalReturnFragment) currentFragment).resetMemberState(false, inventedId);
        }
    }

    /**
     * The stored salesman is cleared on every tab, not just the normal one, and the header is
     * refreshed to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearEvent event) {
        if (currentFragment instanceof PosOrderReturnFragment) {
            ((PosOrderReturnFragment) currentFragment).clearProducts();
        } else if (currentFragment instanceof PosNormalReturnFragment) {
            inventedId = "" + (int) (Math.random() * 2000 + 900000000);
            ((PosNormalReturnFragment) currentFragment).resetMemberState(true, inventedId);
        }
        SpHelper.putString("sale_code_1", "");
        SpHelper.putString("sale_man_1", "");
        refreshHeader();
    }

    /**
     * Only events whose source is "0" refresh the cart, and only while the normal tab is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitShopCarEvent event) {
        if (TextUtils.equals("0", event.source)) {
            if (currentFragment instanceof PosNormalReturnFragment) {
                ((PosNormalReturnFragment) currentFragment).refreshCart();
            }
        }
    }

    /**
     * These getters let the anonymous callbacks read the current field values at call time.
     */
    private MemberLoginInfo getMemberInfo() {
        return memberInfo;
    }

    private PosNormalReturnFragment getNormalFragment() {
        return normalFragment;
    }

    private String getInventedId() {
        return inventedId;
    }

    public void setInventedId(String inventedId) {
        this.inventedId = inventedId;
    }

    private String getPosId() {
        return macCode;
    }

    private Activity getViolationActivity() {
        return mContext;
    }

    private Activity getSalesmanCheckActivity() {
        return mContext;
    }

    private Activity getToastActivity() {
        return mContext;
    }

    private PosReturnBaseFragment getCurrentFragment() {
        return currentFragment;
    }

    private Activity getPaymentActivity() {
        return mContext;
    }

    /**
     * Only ever called with true, so once set the flag stays set for the life of the activity.
     */
    private boolean setPendingPayRefresh(boolean needRefreshPay) {
        this.needRefreshPay = needRefreshPay;
        return needRefreshPay;
    }

    private PosMemberLoginDialog getMemberLoginDialog() {
        return memberLoginDialog;
    }

    private PosSaleManDialog getSaleManDialog() {
        return saleManDialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * Reloads shop info after payment only while the current tab is empty and a startup payment
     * dialog was confirmed. Because the flag is never cleared, each later event with an empty list
     * reloads again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosCashierPayRefreshEvent event) {
        List list = getCurrentFragment().getList();
        if ((list == null || list.isEmpty()) && needRefreshPay) {
            loadShopInfo();
        }
    }

    /**
     * Every key-up goes to the key handler first, and the default handling still runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyHelper.handleKeyEvent(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Blank input is ignored. Order-based tabs run an order query, and the normal tab runs a goods
     * query with false as its second argument.
     */
    @Override
    public void onSearchSubmit(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (currentFragment instanceof PosOrderReturnFragment) {
                ((PosOrderReturnFragment) currentFragment).query(code);
            } else if (currentFragment instanceof PosNormalReturnFragment) {
                ((PosNormalReturnFragment) currentFragment).queryGoods(code, false);
            }
        }

    }

    /**
     * Follows a successful uid update from the relogin path, which is reachable only from the
     * normal tab's menu, so the cast finds the normal fragment. It clears the member and starts a
     * new inventedId in 900000000..900001999.
     */
    @Override
    public void showUpdateSuccess() {
        memberInfo = null;
        refreshHeader();
        inventedId = "" + (int) (Math.random() * 2000 + 900000000);
        ((PosNormalReturnFragment) currentFragment).resetMemberState(false, inventedId);
    }


}
