/*
 * Runs the point-of-sale cashier screen for a product sale. It loads pay types, member discounts
 * and order totals from PosProductCashierPresenter, lets the cashier adjust discounts, pick a pay
 * type and enter an amount, and then routes each payment to a scan screen, a card screen, a pay
 * channel or a direct report. The presenter answers through the View callbacks below, which update
 * the shared fields read by later steps: order, paidInfo, payFee, selectedPayType and unpaidMoney.
 * The server order is created first with presenter.pay, and submitPayment reports a payment
 * through recallPayment only once the order carries an ERP order id. Scanner results come back as
 * LSScanToH5Event on the main thread, and the card, customer, coupon and market-coupon screens
 * return through onActivityResult.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.dialog.PosClearPromotionDialog;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosPointsDiscountDialog;
import com.quarinex.pos.dialog.PosSelectCardOrScanDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;
import com.quarinex.pos.model.PosMarketCouponModel;
import com.quarinex.pos.model.PosProductDetailModel;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.paychannel.GatewayPayChannel;
import com.quarinex.pos.paychannel.PayChannel;
import com.quarinex.pos.paychannel.PayChannelFactory;
import com.quarinex.pos.paychannel.ScanPayChannel;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.PosProductCashierContract;
import com.quarinex.pos.presenter.PosProductCashierPresenter;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.util.OrderUtil;
import com.quarinex.pos.util.PayType;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import app.callback.CancelListener;
import app.callback.ResultListener;
import app.format.AmountFormatter;
import app.format.ToastUtils2;

import tools.LogUtil;
import sign.SignUtil;

import callback.CancelCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.channel.RecallPayChannel;
import pay.channel.SimplePayChannel;
import pay.channel.VoucherPayChannel;

import route.Route;

import transition.FadeTransitions;

/**
 * Registered with the router under "productcashier". The caller supplies the posid, orderid,
 * memberinfo, uid and companyid extras, which onCreate reads once, and onResume also reads
 * key_refer_url from the same intent.
 */
@Route(path = "productcashier")
public class PosProductSaleCashierActivity extends BSBaseActivity<PosProductCashierContract.View, PosProductCashierPresenter> implements PosProductCashierContract.View, View.OnClickListener {

    /**
     * Request codes for screens started with navigation(this, code). onActivityResult branches on
     * them and ignores any result that has no data or is not RESULT_OK.
     */
    public static final int REQUEST_CODE_COUPON = 200;
    public static final int REQUEST_CODE_CUSTOMER = 201;
    public static final int REQUEST_CODE_CARD = 202;
    /**
     * Request code for the market-coupon picker, which dispatchPayment opens for pay category 8.
     */
    private static int REQUEST_CODE_MARKET_COUPON = 1189;
    private static final String TAG = PosProductSaleCashierActivity.class.getSimpleName();
    /**
     * View references bound in onCreate. Callbacks that touch them depend on onCreate having
     * already run.
     */
    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public XLinearLayout listView;
    public LinearLayout payListLayout;

    public TextView payBtn, totalText, repayBtn;
    public TextView clearBtn;
    public TextView paid, needPay, needPaySummary, change, discountBtn, discountValue, showPayList, giftText;

    /**
     * Adapter for the strip of payments already made. onCreate points it at paidList, and
     * refreshPaidInfo points it again at each new list taken from paidInfo.
     */
    private PaidListAdapter paidAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * uid is read from the intent only when memberInfo has no uid, and showMemberLogin can replace
     * it. contentDesc holds the remark from the pay dialog or the card screen and is sent with
     * every report.
     */
    private String uid, posId, companyId, contentDesc;
    /**
     * Order id passed in by the caller. When it is present, showPayTypes skips the discount lookup
     * and submits payment for that order directly.
     */
    private String intentOrderId;

    /**
     * Current order. showConfirmOrder replaces it, and showOrderCreated and showPaidResult fill in
     * orderId and erpOrderId. Most flows test these two ids to choose between creating the order,
     * starting a payment and reporting one.
     */
    private ConfirmOrderResponse order;
    private PayTypeAdapter payTypeAdapter;
    // 选中的付款方式
    private PayTypeInfo selectedPayType;

    /**
     * Payments already recorded for the order, as returned in paidInfo. A non-empty list locks
     * coupon and points changes, and it lets the CZK pay type be used only once per bill.
     */
    private ArrayList<PaidListBean> paidList = new ArrayList<>();
    // 是否展开已支付列表
    private boolean showPayListExpanded = true;
    /**
     * Filled by showPayTypes, which clears and refills it in place so the adapter keeps the same
     * list instance.
     */
    private ArrayList<PayTypeInfo> payTypes = new ArrayList<>();
    private ArrayList<SystemParamsInfo> systemParams = new ArrayList<>();

    // 是否开启积分支付
    private int pointsEnabled = Integer.parseInt(SpHelper.getString("ispoints", "0"));
    // 是否开启积分抵扣
    private int pointsOpen = Integer.parseInt(SpHelper.getString("pointsOpen", "0"));
    // 最大可使用积分
    private int pointsMax = Integer.parseInt(SpHelper.getString("pointsMax", "0"));
    // 流水序号，1~99 循环
    private int sequence;
    // 是否已使用积分抵扣
    private boolean pointsDiscountApplied = false;
    /**
     * Balance shown as a badge on the CZK row. updatePointsBalance sets it and showPayMessage
     * resets it to 0. While it is non-zero and a member is present, a CZK click goes to the
     * presenter instead of opening the amount dialog.
     */
    private int pointsBalance = 0;

    /**
     * Member passed in the intent. When it is null the sale has no member, which changes uid
     * lookup, customer receivables and the card flows.
     */
    private MemberLoginInfo memberInfo;
    /**
     * Kept so that getPointsDiscountSuccess can close the points dialog once the discount is
     * accepted.
     */
    private PosPointsDiscountDialog pointsDialog;
    private ConsumerInfo consumer;
    /**
     * Latest paid summary. refreshPaidInfo derives unpaidMoney, the paid list, the paid total and
     * the change shown from it.
     */
    private CashierPaidInfo paidInfo;
    public LinearLayout discountLayout;
    public RelativeLayout couponDiscountLayout, pointsDiscountLayout, promotionLayout, vipPromotionLayout;
    private String scanUid;
    public TextView couponDiscount, pointsDiscount, promotion, vipPromotion;

    /**
     * String amounts that refreshOrderView copies from the order for the discount rows.
     */
    private String couponPayment, scorePayment, promotionPrice;
    /**
     * Set only by refreshPaidInfo. While it is 0, the pay-type list refuses any new selection.
     */
    private int unpaidMoney; // 未支付金额
    /**
     * Amount of the pending payment in hundredths. The pay dialog multiplies the typed amount by
     * 100. The card screen, the market-coupon picker and a type 0 pay result overwrite it before a
     * report.
     */
    private int payFee;  // 用户输入的支付金额
    /**
     * Dialogs kept as fields so that later callbacks can dismiss them or clear them.
     */
    private PosMemberLoginDialog memberLoginDialog;
    private PosPayPasswordStateDialog payPasswordDialog;
    private ArrayList<PosMarketCouponModel> marketCoupons = new ArrayList<>();

    /**
     * Set just before a gateway channel submit. While it is true, cancelSale refuses to leave the
     * screen.
     */
    private boolean thirdPartyPaying = false;  // 是否已发起三方支付
    /**
     * Second presenter, used here only for the product-detail query in doPayWithType.
     */
    private CommonPresenter commonPresenter = new CommonPresenter();

    // 动态二维码是否已校验通过
    private boolean dynamicCodeChecked = false;
    /**
     * Records whether the dynamic-code check started from the settle button (true) or from a pay
     * dialog (false). showResult uses it to resume with pay() or with submitOrderAndPay().
     */
    private boolean needDynamicCheck = false;
    public int currentPayIndex = -1;

    /**
     * Cashier permissions read in onCreate. They gate the clear branch and the restore branch of
     * the clear button.
     */
    private boolean canClearPromotion = false;
    private boolean canRestorePromotion = false;

    /**
     * Set in the card-or-scan chooser for interface code 3340. For pay category 9 it sends
     * dispatchPayment to payThirdParty instead of the scanner.
     */
    private boolean isBankCardPay = false;
    public RelativeLayout zdzkLayout, giftLayout, cashBackLayout;
    public TextView cashBackText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        totalText = findViewById(R.id.total);
        clearBtn = findViewById(R.id.clear_btn);
        repayBtn = findViewById(R.id.repay_btn);
        discountLayout = findViewById(R.id.discount_ayout);
        couponDiscountLayout = findViewById(R.id.coupon_discount_layout);
        couponDiscount = findViewById(R.id.coupon_discount);
        pointsDiscountLayout = findViewById(R.id.points_discount_layout);
        pointsDiscount = findViewById(R.id.points_discount);
        promotionLayout = findViewById(R.id.promotion_layout);
        vipPromotionLayout = findViewById(R.id.vip_promotion_layout);
        promotion = findViewById(R.id.promotion);
        vipPromotion = findViewById(R.id.vip_promotion);
        discountBtn = findViewById(R.id.discount_btn);
        discountValue = findViewById(R.id.discount_value);
        showPayList = findViewById(R.id.show_pay_list);
        paid = findViewById(R.id.paid);
        payListLayout = findViewById(R.id.pay_list);
        listView = findViewById(R.id.listview);
        needPay = findViewById(R.id.need_pay);
        change = findViewById(R.id.change);
        recyclerView = findViewById(R.id.recycler_view);
        needPaySummary = findViewById(R.id.need_pay1);
        payBtn = findViewById(R.id.pay);
        giftText = findViewById(R.id.tv_gift);
        zdzkLayout = findViewById(R.id.rl_zdzk);
        giftLayout = findViewById(R.id.gift_layout);
        cashBackLayout = findViewById(R.id.cash_back_layout);
        cashBackText = findViewById(R.id.tv_cash_back);

        StatusBarUtil.applyTitleBarStyle(this,
                titleBar,
                R.drawable.bzui_titlebar_background,
                255,
                true);

        TitleBarHelper.setupTitleBarWithBack(titleBar,this,"收银台");

        // Registration here is paired with the unregister in onDestroy, so scan events reach
        // onEventMainThread only while this screen exists.
        EventBusHelper.register(mContext);

        // Seeds the receipt counter with a value from 0 to 9. nextSequenceNo increments before it
        // formats, so the first number it hands out is between 01 and 10.
        sequence = (int) (Math.random() * 10);

        posId = getIntent().getStringExtra("posid");
        intentOrderId = getIntent().getStringExtra("orderid");
        memberInfo = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        // memberinfo 没有 uid 时，使用传入的 uid
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.getUid())) {
            // When memberInfo carries a uid, uid stays null and getCurrentUid falls back to the
            // member's uid.
            uid = getIntent().getStringExtra("uid");
        }

        companyId = getIntent().getStringExtra("companyid");

        // The navigation arrow and the system back button both go through cancelSale, so neither
        // can leave while a third-party payment is pending.
        titleBar.setNavigationOnClickListener(v -> cancelSale());

        //是否可以清除促销
        canClearPromotion = SpHelper.getBoolean("QCCX", false);
        canRestorePromotion = SpHelper.getBoolean("HFCX", false);

        zdzkLayout.setVisibility(SpHelper.getBoolean("zdzk", false) ? View.VISIBLE : View.GONE);

        // The adapter starts on the same paidList instance. refreshPaidInfo later swaps in the
        // list from paidInfo and calls setData again.
        paidAdapter = new PaidListAdapter(this);
        paidAdapter.setData(paidList);
        listView.setAdapter(paidAdapter);

        // Vertical scrolling is switched off so the pay-type list never scrolls on its own.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payTypeAdapter = new PayTypeAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payTypeAdapter);

        // The three presenter requests are sent one after another without waiting. The loading
        // indicator stays up until a later callback hides it. The answer in showPayTypes is what
        // goes on to load the order.
        showLoadingProgress();
        getPresenter().queryPoints(companyId);
        getPresenter().getPayKey();
        getPresenter().getPayTypeList();

        showPayList.setOnClickListener(this);
        discountBtn.setOnClickListener(this);
        discountValue.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        repayBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Events with no scan result are dropped. The callback name then separates a member-code
        // check from a payment scan.
        if (event == null || event.getScanResult() == null) {
            return;
        }
        if (TextUtils.equals("resultToCheckDynamicCode", event.getH5CallBack())) {
            String scanResult = event.getScanResult();
            if (TextUtils.isEmpty(scanResult)) {
                showToast("扫码结果失败");
                return;
            }
            // 校验新扫的会员码是否属于当前会员
            getPresenter().queryStock(scanResult);

        } else if (TextUtils.equals("result", event.getH5CallBack())) {
            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败");
                return;
            }
            // The category comes from OrderUtil for selectedPayType, so this branch expects a pay
            // type to have been picked before the scanner was opened.
            int payFlag = OrderUtil.getPayCategory(selectedPayType.getInterface_code());
            // Scans for category 5 are ignored here.
            if (payFlag == 5) {
                return;
            }
            if (order == null || TextUtils.isEmpty(order.getOrderId())) {
                showToast("获取单号失败");
                return;
            }
            // Categories other than 6, 7 and 9 go straight to the presenter with the scanned code
            // as the payment data. Those three categories are paid through a pay channel below.
            if (payFlag != 6 && payFlag != 7 && payFlag != 9) {
                doPayWithType(selectedPayType, event.getScanResult(), false);
                return;
            }

            // For this interface code the scanned code must begin with one of three fixed
            // prefixes. Any other code is rejected with a toast before a channel is built.
            if (TextUtils.equals(selectedPayType.getInterface_code(), PayType.NH.INTERFACE_TYPE)) {
                if (!event.getScanResult().startsWith("523561")
                        && !event.getScanResult().startsWith("623561")
                        && !event.getScanResult().startsWith("625561")) {
                    ToastUtils2.show(this, "请使用农行掌银二维码支付");
                    return;
                }
            }

            // The factory chooses the channel from the pay type, the ERP order id and the order
            // id. Paid-info updates from the channel go to showPaidInfo, which queries the payment
            // record once nothing is left unpaid.
            PayChannel payChannel = PayChannelFactory.instance.create(
                    PosProductSaleCashierActivity.this.selectedPayType,
                    PosProductSaleCashierActivity.this.order.getErpOrderId(),
                    PosProductSaleCashierActivity.this.order.getOrderId(),
                    (info) -> {
                        showPaidInfo(info);
                        return null;
                    });
            if (payChannel instanceof ScanPayChannel) {
                // Scan channels submit the scanned code, payFee and contentDesc directly, with a
                // pay code derived from "01".
                String payCode = ((ScanPayChannel) payChannel).getPayCode("01");
                ((ScanPayChannel) payChannel).submit(payCode,
                        event.getScanResult(),
                        PosProductSaleCashierActivity.this.payFee,
                        PosProductSaleCashierActivity.this.contentDesc,
                        "支付中...",
                        this);
            } else if (payChannel instanceof SimplePayChannel
                    || payChannel instanceof RecallPayChannel) {
                // Simple and recall channels are handled as a GatewayPayChannel. pay first gathers
                // two goods lists, and then the callback builds signed parameters with the
                // presenter's key and submits them.
                GatewayPayChannel channel = (GatewayPayChannel) payChannel;
                channel.pay(PosProductSaleCashierActivity.this.order.getOrderId(),
                        "0",
                        "",
                        "",
                        this,
                        (goodsList, goodsList2) -> {
                            Map<String, String> extra = new HashMap<>();
                            Gson gson = new Gson();
                            // Simple channels send the first goods list as goods_info with service
                            // pay. Recall channels send the second list as goods_detail with
                            // service mixpay.
                            if (payChannel instanceof SimplePayChannel) {
                                extra.put("goods_info", gson.toJson(goodsList));
                                extra.put("service", "pay");
                            } else {
                                extra.put("goods_detail", gson.toJson(goodsList2));
                                extra.put("service", "mixpay");
                            }

                            // Set before submit so that a back press during the gateway call is
                            // refused by cancelSale.
                            thirdPartyPaying = true;
                            channel.submit(getPresenter().buildPayParams(extra,
                                    order,
                                    PosProductSaleCashierActivity.this.selectedPayType.getInterface_code(),
                                    PosProductSaleCashierActivity.this.payFee,
                                    event.getScanResult()),
                                    getPresenter().getSignKey(),
                                    PosProductSaleCashierActivity.this.contentDesc,
                                    PosProductSaleCashierActivity.this,
                                    () -> null);
                            return null;
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        // Reports the page entry to Monitor with the refer URL from the intent, or with null when
        // the intent has none.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductSaleCashierActivity",
                "com.quarinex.pos.activity.PosProductSaleCashierActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void showOrderCreated(CreatOrder4PosResponse order, int payType, boolean orderPay) {
        if (this.order == null) {
            return;
        }
        this.order.setOrderId(order.getOrderId());
        getPresenter().submitPayment(posId, order.getOrderId(), companyId, payType, orderPay);
    }

    @Override
    public void showPayTypes(ArrayList<PayTypeInfo> payTypes) {
        this.payTypes.clear();
        this.payTypes.addAll(payTypes);
        payTypeAdapter.notifyDataSetChanged();

        // With a member present, cancelOrder is sent for the current uid before the order is
        // loaded.
        if (memberInfo != null) {
            getPresenter().cancelOrder(getCurrentUid());
        }
        // With an intent order id, the discount block is hidden and payment for that order is
        // submitted with type 2. Otherwise the member discounts are queried, which fails with a
        // toast when the uid or posId is empty.
        if (!TextUtils.isEmpty(intentOrderId)) {
            if (order == null) {
                order = new ConfirmOrderResponse();
            }
            order.setOrderId(intentOrderId);
            discountLayout.setVisibility(View.GONE);
            getPresenter().submitPayment(posId, intentOrderId, companyId, 2, false);
        } else {
            requestDiscountInfo(getCurrentUid(), posId);
        }
    }

    @Override
    public void hideKeyboard() {
        showToast("支付成功");
        showEmpty();
    }

    @Override
    public void showEmpty() {
        EventBusHelper.post(new ReInitEvent());
        EventBusHelper.post(new CancelEvent());
        if (PosUtils.getPosSettingModel().getIs_print() == 0) {
            printOrder();
        } else if (PosUtils.getPosSettingModel().getIs_print() == 1) {
            hideLoadingProgress();
            finishActivity();
        } else if (PosUtils.getPosSettingModel().getIs_print() == 2) {
            hideLoadingProgress();
            BaseConfirmDialog.createMessage("是否打印?", true, new CancelCallback() {
                @Override
                public void onConfirm() {
                    showLoadingProgress();
                    printOrder();
                }

                @Override
                public void onCancel() {
                    // When printing is declined, this order id is stored under sale_last_billno
                    // before the screen closes.
                    SpHelper.putString("sale_last_billno", order.getOrderId());
                    finishActivity();
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public PosProductCashierPresenter createPresenter() {
        return new PosProductCashierPresenter();
    }

    @Override
    public void showConfirmOrder(ConfirmOrderResponse order) {
        this.order = order;
        if (order.isRemovePm()) {
            clearBtn.setText("清除促销");
        } else {
            clearBtn.setText("恢复促销");
        }
        refreshOrderView();

        hideLoadingProgress();
        // The wallet balance is requested here because it needs both the order and the pay types
        // to be loaded.
        queryWalletBalance();
    }

    @Override
    public void showSuccessMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void clearInput() {
        EventBusHelper.post(new CancelEvent());
        finishActivity();
    }

    @Override
    public void showAlert(String msg) {
        showToast(msg);
    }

    @Override
    public void showFailMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showExitMessage(String msg) {
        showToast(msg);
        finishActivity();
    }

    @Override
    public void showInfoMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        cancelSale();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Toggles the paid list between shown and hidden and flips the arrow to match. The list
        // starts expanded.
        if (id == R.id.show_pay_list) {
            showPayListExpanded = !showPayListExpanded;
            if (showPayListExpanded) {
                showPayList.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.pos_up_arrow,
                        0);
                listView.setVisibility(View.VISIBLE);
            } else {
                showPayList.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.pos_down_arrow,
                        0);
                listView.setVisibility(View.GONE);
            }

        } else if (id == R.id.discount_btn || id == R.id.discount_value) {
            if (order == null) {
                return;
            }

            // The order-level discount can change only before the server order exists.
            if (!TextUtils.isEmpty(order.getOrderId())) {
                showToast("订单已创建，不可修改");
                return;
            }

            // The dialog gets realPay plus the current order rebate, which is the amount before
            // the rebate: realPay 9000 with a rebate of 1000 gives 10000. Rebate type "2" is
            // passed as mode 0 and any other type as mode 1.
            BigDecimal realPay = new NotNullBigDecimal(order.getRealPay());
            NotNullBigDecimal orderRebateValue = new NotNullBigDecimal(order.getOrderRebateValue());
            BigDecimal count = realPay.add(orderRebateValue);
            PosDiscountDialog
                    .newInstance(this,
                            !TextUtils.equals(order.getOrderRebateType(), "2") ? 1 : 0,
                            order.getOrderRebate() + "",
                            1,
                            count.toString(),
                            pointsEnabled,
                            0,
                            (type, number, isZK, skuid, price, paySource) -> {
                                // For type 0 the dialog's number goes into the fourth argument,
                                // and for other types into the third. "-1" fills the slot that is
                                // not used.
                                if (type == 0) {
                                    getPresenter().submitRecall(type,
                                            order.getShouldPay(),
                                            "-1",
                                            number,
                                            isZK ? "1" : "0",
                                            posId,
                                            getCurrentUid(),
                                            skuid,
                                            price);
                                } else {
                                    getPresenter().submitRecall(type,
                                            order.getShouldPay(),
                                            number,
                                            "-1",
                                            isZK ? "1" : "0",
                                            posId,
                                            getCurrentUid(),
                                            skuid,
                                            price);
                                }
                            })
                    .show(getSupportFragmentManager(), "");
        } else if (id == R.id.pay) {
            // Without an ERP order id, the settle button first runs the dynamic-code check and, if
            // no scan is needed, asks the presenter to pay in mode 1 with amount "0". With an ERP
            // order id, it queries the payment record instead.
            if (order != null) {
                if (TextUtils.isEmpty(order.getErpOrderId())) {
                    if (checkDynamicCodeBeforePay(true)) {
                        return;
                    }
                    showLoadingProgress();
                    getPresenter().pay(getCurrentUid(), posId, "0", 1, false);
                } else {
                    getPresenter().queryRecord(order.getErpOrderId());
                }
            } else {
                showToast("未获取到订单信息");
            }
        } else if (id == R.id.clear_btn) {
            // 清除促销
            if (order == null) {
                return;
            }
            // Clearing is refused once an order id exists or when the cashier lacks the clear
            // permission. The mark chosen in the dialog is passed to verifyMember.
            if (order.isRemovePm()) {
                if (order != null && !TextUtils.isEmpty(order.getOrderId())) {
                    showToast("订单已经生成，请返回购物车重新结算！");
                    return;
                }
                if (!canClearPromotion) {
                    ToastUtils2.show(mContext, "当前收银员无清除促销权限，不可操作清除促销");
                    return;
                }
                PosClearPromotionDialog.newInstance(new PosClearPromotionDialog.ClearListener() {
                    @Override
                    public void onSelected(String mark) {
                        showLoadingProgress();
                        getPresenter().verifyMember(posId, getCurrentUid(), mark);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            } else {
                // Restoring needs its own permission and passes the fixed mark "9" to
                // verifyMember.
                if(!canRestorePromotion){
                    ToastUtils2.show(mContext, "当前收银员无恢复促销权限，不可操作恢复促销");
                    return;
                }
                //恢复促销
                getPresenter().verifyMember(posId, getCurrentUid(), "9");
            }
        }

    }

    /**
     * Advances the 1 to 99 counter and formats it with two digits: 7 becomes "08", and 99 wraps to
     * 1 and gives "01".
     */
    private String nextSequenceNo() {
        sequence++;
        if (sequence > 99) {
            sequence = 1;
        }
        DecimalFormat formatter = new DecimalFormat("00");
        return formatter.format(sequence);
    }


    /**
     * When both ids are present, the presenter checks the order's pay types before cancelling.
     * Otherwise a CancelEvent is posted and the screen closes at once. The loading indicator is
     * shown in both cases.
     */
    private void cancelSale() {
        if (thirdPartyPaying) {
            showToast("存在已三方支付金额请完成后，不能取消");
            return;
        }
        showLoadingProgress();
        if (order != null
                && !TextUtils.isEmpty(order.getOrderId())
                && !TextUtils.isEmpty(order.getErpOrderId())) {
            getPresenter().queryPayType(order.getErpOrderId());
        } else {
            EventBusHelper.post(new CancelEvent());
            finishActivity();
        }
    }

    /**
     * posId and the uid must both be non-empty. Otherwise a toast is shown and no query is sent.
     */
    private void requestDiscountInfo(String uid, String posId) {
        if (TextUtils.isEmpty(uid)) {
            showToast("uid为空");
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            showToast("posid为空");
            return;
        }
        getPresenter().queryMember(uid, posId);
    }

    @Override
    public void showPayStatus(int result) {
        for (PayTypeInfo payTypeInfo : payTypes) {
            // 钱包余额
            if (TextUtils.equals(payTypeInfo.getInterface_code(), PayType.QB.INTERFACE_TYPE)) {
                payTypeInfo.set_walletCouponMoney(result);
                payTypeAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void showCouponMessage(String msg) {
        // The message carries an interface code. For QB with wallPayPass "1", the cashier chooses
        // between scanning ("0") and a password ("1"). Without that setting, QB goes straight to
        // the scanner.
        if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, msg)) {
            String walletPayPass = SpHelper.getString("wallPayPass");

            if (TextUtils.equals("1", walletPayPass)) {
                PosSelectPassDialog.create("钱包", payFee + "", true, new CancelListener() {
                            @Override
                            public void onSuccess(String result) {
                                if (TextUtils.equals("0", result)) {
                                    // 走钱包付款码支付逻辑
                                    Router.getInstance()
                                            .build("commonscan")
                                            .withString("callbackName", "result")
                                            .navigation(mContext);
                                } else if (TextUtils.equals("1", result)) {
                                    // A password payment needs a member uid that is non-empty and
                                    // does not start with "900". Otherwise member login opens
                                    // first.
                                    if (TextUtils.isEmpty(getCurrentUid())
                                            || getCurrentUid().startsWith("900")) {
                                        showMemberLogin();
                                        return;
                                    }
                                    showPayPasswordDialog();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                ).show(getSupportFragmentManager(), null);

                return;
            }
            Router.getInstance()
                    .build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);
        } else if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, msg)) {
            // 【充值卡】
            int payMoney = paidInfo != null ? paidInfo.getResult().getPaidMoney() : 0;
            // CZK calls loginMember with the amount already paid, or with 0 while no paid info
            // exists yet.
            getPresenter().loginMember(memberInfo, order.getOrderId(), payMoney);
        }
    }

    @Override
    public void showPasswordError(String msg) {
        if (payPasswordDialog != null) {
            payPasswordDialog.clearPassword();
            payPasswordDialog.dismissAllowingStateLoss();
        }
        showToast(msg);
    }

    @Override
    public void showPaidInfo(CashierPaidInfo paidInfo) {
        this.paidInfo = paidInfo;
        refreshPaidInfo();

        // 未付金额为0时，查询支付记录
        if (this.paidInfo != null
                && this.paidInfo.getResult() != null
                && this.paidInfo.getResult().getUnpaidMoney() == 0) {
            getPresenter().queryRecord(order.getErpOrderId());
        }
    }

    @Override
    public void showOrderMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showPrintText(String msg) {
        PosUtils.printText(provideContext(), msg);
        hideLoadingProgress();
        finishActivity();
    }

    @Override
    public void showTip(String msg) {
        hideLoadingProgress();
        if(TextUtils.equals("1",msg)||TextUtils.equals("3",msg)){
            getPresenter().queryMember(getCurrentUid(), posId);
        }else if(TextUtils.equals("9",msg)){
            getPresenter().queryMember(getCurrentUid(), posId);
        }
    }

    @Override
    public void showDiscountMessage(String msg) {
        showToast(msg);
        hideLoadingProgress();
    }

    @Override
    public void showPointsMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showPayMessage(String msg) {
        pointsBalance = 0;
        showToast(msg);
    }

    @Override
    public void showCardMessage(String msg) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("loading_retry_dialog");
        if (fragment == null) {
            LoadingDialog dialog = LoadingDialog.newInstanceCancelable(msg, false);
            dialog.show(getSupportFragmentManager(), "loading_retry_dialog");
            dialog.setMessage(msg);
        } else {
            if (fragment instanceof LoadingDialog) {
                ((LoadingDialog) fragment).setMessage(msg);
            }
        }
    }

    @Override
    public void showCardList(CardListResponse cardListResponse, int payMoney) {
        Router.getInstance().build("card")
                .withParcelable("info", cardListResponse)
                .withString("orderid", order.getOrderId())
                .withSerializable("memberinfo", memberInfo)
                .withInt("paid", payMoney)
                .withInt("is_remark", selectedPayType.getIs_remark())
                .withInt("order_need_pay_money", unpaidMoney)
                .navigation(this, REQUEST_CODE_CARD);
    }

    @Override
    public void showPaidResult(CashierPaidInfo paidInfo, int extraType, boolean isPaid) {
        this.paidInfo = paidInfo;
        if (order == null) {
            return;
        }

        if (order.isShouldPayNull()) {
            order.setShouldPay(String.valueOf(paidInfo.getResult().getSaleMoney()));
        }

        // A missing paynumber ends the flow here and leaves the loading indicator up.
        if (TextUtils.isEmpty(paidInfo.getResult().getPaynumber())) {
            return;
        }
        order.setErpOrderId(paidInfo.getResult().getPaynumber());
        refreshPaidInfo();

        // When not yet paid, extraType picks the next step: 0 dispatches the payment, 1 queries
        // the record, and 2 only hides loading. When already paid, only loading is hidden.
        if (!isPaid) {
            if (extraType == 0) {
                hideLoadingProgress();
                dispatchPayment();
            } else if (extraType == 1) {
                getPresenter().queryRecord(order.getErpOrderId());
            } else if (extraType == 2) {
                hideLoadingProgress();
            }
        } else {
            hideLoadingProgress();
        }
    }

    @Override
    public void showSaleMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showSubmitMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showRecallResult(String msg, PayResponseModel model, PayrecallRequest payrecallRequest) {
        showErrorDialog(new BaseConfirmDialog.ConfirmDialogBuilder()
                .setTitle("上报失败")
                .setMessage(TextUtils.isEmpty(msg) ? "是否重试" : msg)
                .setCancelable(false)
                .setCancelText("放弃")
                .setConfirmText("重新上报")
                .setVisibleCancel(true)
                .setListener(new CancelCallback() {
                    @Override
                    public void onConfirm() {
                        getPresenter().recallPayment(order.getErpOrderId(),
                                buildPaidListBean(model, payrecallRequest),
                                model,
                                contentDesc,
                                payrecallRequest);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build());
    }

    @Override
    public void showRefundMessage(String msg) {

        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showCancelMessage(String msg) {
        this.scanUid = msg;
    }

    @Override
    public void updatePointsBalance(int points) {
        pointsBalance = points;
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void reportPayment() {
        submitPayment(new PayResponseModel(), new PayrecallRequest());
    }

    @Override
    public void showFinishMessage(String msg) {
        showToast(msg);
        hideLoadingProgress();
        finishActivity();
    }

    @Override
    public void showPayResult(PayResponseModel model, int type, PayTypeInfo payTypeInfo) {
        PayrecallRequest payrecallRequest = new PayrecallRequest();
        // Only type 0 takes payFee from the response total. For other types the amount typed
        // earlier is reported.
        if (type == 0) {
            payFee = new NotNullBigDecimal(model.getTotal_fee()).intValue();
        }
        String interfaceCode;
        if (TextUtils.equals(PayType.ALIPAY.PAYTYPE_IDENTIFY, model.getPay_type())) {
            interfaceCode = PayType.ALIPAY.INTERFACE_TYPE;
        } else {
            interfaceCode = "";
        }
        if (TextUtils.equals(PayType.WX.PAYTYPE_IDENTIFY, model.getPay_type())) {
            interfaceCode = PayType.WX.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.JH.PAYTYPE_IDENTIFY, model.getPay_type())) {
            interfaceCode = PayType.JH.INTERFACE_TYPE;
        }
        // For QB, the wallet coupon amount of the given payTypeInfo goes into the report request.
        if (TextUtils.equals(PayType.QB.PAYTYPE_IDENTIFY, model.getPay_type())) {
            payrecallRequest.setWalletCoupon(String.valueOf(payTypeInfo.get_walletCouponMoney()));
            interfaceCode = PayType.QB.INTERFACE_TYPE;
        }
        // 按返回的支付方式切换选中的付款方式
        if (!TextUtils.isEmpty(interfaceCode)) {
            for (PayTypeInfo info : payTypes) {
                if (TextUtils.equals(interfaceCode, info.getInterface_code())) {
                    selectedPayType = info;
                    break;
                }
            }
        }
        if (payPasswordDialog != null) {
            payPasswordDialog.clearPassword();
            payPasswordDialog.dismissAllowingStateLoss();
        }
        submitPayment(model, payrecallRequest);
    }

    @Override
    public void showNotice(String msg) {
        showToast(msg);
    }

    @Override
    public void getOrderDiscountSuccess() {
        requestDiscountInfo(getCurrentUid(), posId);
    }

    @Override
    public void getPointsDiscountSuccess() {

        if (pointsDialog != null && pointsDialog.getDialog().isShowing()) {
            pointsDialog.dismissAllowingStateLoss();
        }

        pointsDiscountApplied = true;
        requestDiscountInfo(getCurrentUid(), posId);
    }

    @Override
    public void showLoadComplete() {
        getPresenter().queryCoupon(order.getOrderId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_cashier;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and screens that return no data are ignored.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CUSTOMER) {
            // A picked customer is recorded as receivable object "0" for payFee.
            consumer = (ConsumerInfo) data.getSerializableExtra("consumer");
            submitCustReceive("0",
                    consumer.getCust_code(),
                    consumer.getCust_name(),
                    payFee);
        } else if (requestCode == REQUEST_CODE_COUPON) {
            // Coupon and promotion screens share this request code, and both reload the discounts.
            requestDiscountInfo(getCurrentUid(), posId);

        } else if (requestCode == REQUEST_CODE_CARD) {
            // The card screen returns the amount and the remark. cancelOrder is sent for the
            // current uid, and the optional give_discount parcel is attached to the report.
            payFee = data.getIntExtra("fee", 0);
            contentDesc = data.getStringExtra("contentDesc");

            getPresenter().cancelOrder(getCurrentUid());
            CardListResponse.GiveDiscountModel giveDiscountModel = null;
            Bundle extras = data.getExtras();
            if (extras != null) {
                giveDiscountModel = extras.getParcelable("give_discount");
            }
            PayrecallRequest payrecallRequest = new PayrecallRequest();
            if (giveDiscountModel != null) {
                payrecallRequest.setGiveDiscount(giveDiscountModel);
            }
            submitPayment(new PayResponseModel(), payrecallRequest);
        } else if (requestCode == REQUEST_CODE_MARKET_COUPON) {
            ArrayList vouchers = data.getParcelableArrayListExtra("market_coupon_list");
            // A fee of zero or less ends the flow without paying.
            payFee = data.getIntExtra("fee", 0);
            if (payFee <= 0) {
                return;
            }

            // Coupons that the picker returns as already used are added to marketCoupons. The next
            // picker launch receives them as old_market_coupon_list.
            ArrayList<PosMarketCouponModel> marketMoneyModelList = data.getParcelableArrayListExtra("old_market_coupon_list");
            if (marketMoneyModelList != null && !marketMoneyModelList.isEmpty()) {
                marketCoupons.addAll(marketMoneyModelList);
            }

            PayChannel payChannel = PayChannelFactory.instance.create(
                    PosProductSaleCashierActivity.this.selectedPayType,
                    PosProductSaleCashierActivity.this.order.getErpOrderId(),
                    PosProductSaleCashierActivity.this.order.getOrderId(),
                    info -> {
                        showPaidInfo(info);
                        return null;
                    });

            // Only a voucher channel is paid here. Any other channel type does nothing.
            if (payChannel instanceof VoucherPayChannel) {
                VoucherPayChannel channel = (VoucherPayChannel) payChannel;
                channel.payWithVouchers(payFee, vouchers, this);
            }
        }
    }

    @Override
    public void showResult(boolean isOk, String msg) {
        if (!isOk) {
            LogUtil.d(TAG, "checkDynamicCodeResult-error msg:" + msg);
            BaseConfirmDialog.createMessageFull("会员码无效，请重新扫码",
                    false,
                    true,
                    "取消",
                    "确认",
                    new CancelCallback() {
                        @Override
                        public void onConfirm() {
                            launchDynamicCodeScan();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getSupportFragmentManager(), null);
        } else {
            LogUtil.d(TAG, "checkDynamicCodeResult-会员码校验成功，请继续支付流程！");

            // The scanned uid must equal getCurrentUid. On a match the check is remembered for
            // this screen and the interrupted payment resumes as recorded in needDynamicCheck. On
            // a mismatch the cashier is offered a rescan.
            String oldUid = getCurrentUid();
            String newUid = msg;
            LogUtil.d(TAG, "oldUid:" + oldUid + " newUid:" + newUid);
            if (TextUtils.equals(oldUid, newUid)) {
                // 校验成功
                dynamicCodeChecked = true;
                if (needDynamicCheck) {
                    showLoadingProgress();
                    getPresenter().pay(getCurrentUid(), posId, "0", 1, false);
                } else {
                    submitOrderAndPay();
                }
            } else {
                BaseConfirmDialog.createMessageFull("会员身份校验失败，请重新扫码",
                        false,
                        true,
                        "取消",
                        "确认",
                        new CancelCallback() {
                            @Override
                            public void onConfirm() {
                                launchDynamicCodeScan();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void showHint(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void hideDialog() {
        int payMoney = paidInfo != null ? paidInfo.getResult().getPaidMoney() : 0;

        MemberLoginInfo loginInfo = memberInfo;
        if (null == loginInfo || TextUtils.isEmpty(loginInfo.getUid())) {
            loginInfo = new MemberLoginInfo();
            loginInfo.setUid(uid);
        }
        Router.getInstance().build("entitycard")
                .withSerializable("memberinfo", loginInfo)
                .withInt("paid", payMoney)
                .withString("orderid", order.getOrderId())
                .withInt("order_need_pay_money", payFee)
                .navigation(this, REQUEST_CODE_CARD);
    }

    @Override
    public void resetView() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("loading_retry_dialog");
        if (fragment instanceof LoadingDialog) {
            ((LoadingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Can return null when no uid was passed in and there is no member. requestDiscountInfo turns
     * that case into a toast.
     */
    private String getCurrentUid() {
        // A passed-in or logged-in uid decides the uid; otherwise the member's own uid is used.
        if (!TextUtils.isEmpty(uid) || memberInfo == null) {
            return uid;
        }
        return memberInfo.getUid();
    }

    /**
     * 已支付列表的适配器
     */
    public class PaidListAdapter extends XLinearLayoutAdapter<PaidListBean> {

        public PaidListAdapter(Context context) {
            super(context, R.layout.pos_paid_item);
        }

        /**
         * Builds a holder on the given view for each call and fills it with the payment name
         * followed by a colon and the formatted amount, then returns that same view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean isLastItem) {
            PaidItemHolder holder = new PaidItemHolder(convertView);
            PaidListBean paidItem = dataList.get(position);
            holder.type.setText(paidItem.getPaymentName() + ":");
            holder.price.setText("¥" + AmountFormatter.formatLongMoneyOption(paidItem.getPayMoney(), false));
            return convertView;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    public class PaidItemHolder {

        public TextView type;
        public TextView price;

        public PaidItemHolder(View itemView) {
            type = itemView.findViewById(R.id.type);
            price = itemView.findViewById(R.id.price);
        }
    }

    public class PayTypeHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView icon;
        public TextView name, walletCoupon;
        public TextView number;
        public ImageView choice;

        public PayTypeHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            choice = itemView.findViewById(R.id.choice);
            walletCoupon = itemView.findViewById(R.id.tv_wallet_coupon);
        }
    }

    /**
     * Renders payTypes from the enclosing activity and keeps selectedPayType in step with the
     * isSelect flags.
     */
    public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public PayTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayTypeHolder(inflater.inflate(R.layout.pos_pay_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PayTypeHolder holder1 = (PayTypeHolder) holder;
            PayTypeInfo payType = payTypes.get(position);
            holder1.layout.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(payType.getIcon())
                    .placeholder(R.drawable.ls_empty)
                    .transition(FadeTransitions.crossFade())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(holder1.icon);
            holder1.name.setText(payType.getPayment_name());

            // The badge appears only on the CZK row, and only while pointsBalance is positive.
            if (TextUtils.equals(payType.getInterface_code(), PayType.CZK.INTERFACE_TYPE) && pointsBalance > 0) {
                holder1.number.setVisibility(View.VISIBLE);
                holder1.number.setText(pointsBalance + "");
            } else {
                holder1.number.setVisibility(View.GONE);
            }

            if (payType.isSelect()) {
                holder1.choice.setImageResource(R.drawable.pos_btn_chose_on);
            } else {
                holder1.choice.setImageResource(R.drawable.pos_btn_chose_off);
            }

            // A click selects the row, clears the previous selection and rebinds the list.
            // Clicking a row that is already selected continues without changing the selection.
            // Nothing is selectable once the unpaid amount is 0.
            holder1.itemView.setOnClickListener(v -> {
                // 支付完成后，不能再选付款方式
                if (unpaidMoney == 0) {
                    showToast("支付已完成");
                    return;
                }
                if (!payType.isSelect()) {
                    payType.setSelect(true);
                    if (selectedPayType != null) {
                        selectedPayType.setSelect(false);
                    }
                    selectedPayType = payType;
                    notifyDataSetChanged();
                }
                // The row's wallet coupon amount is passed on as the preset amount for the dialog.
                onItemClick(payType.get_walletCouponMoney());
            });

            if (payType.isWalletCoupon()) {
                holder1.walletCoupon.setVisibility(View.VISIBLE);
                holder1.walletCoupon.setText(String.format(getString(R.string.pos_wallet_coupon_money),
                        AmountFormatter.formatLongMoneyOption(payType.get_walletCouponMoney(), true)));
            } else {
                holder1.walletCoupon.setVisibility(View.GONE);
            }

        }

        /**
         * Non-CZK types go straight to the amount dialog. CZK is allowed once per bill and needs a
         * loaded order.
         */
        private void onItemClick(int payMoney) {
            if (!TextUtils.equals(PayType.CZK.INTERFACE_TYPE, selectedPayType.getInterface_code())) {
                showPayDialog(payMoney);
                return;
            }

            if (paidList != null && !paidList.isEmpty()) {
                for (PaidListBean paidListBean : paidList) {
                    if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, paidListBean.getInterfaceCode())) {
                        showToast("单笔只能使用一次充值卡");
                        return;
                    }
                }
            }

            if (order == null) {
                showToast("未获取到订单信息");
                return;
            }

            // With a member and a non-zero balance, CZK skips the dialog. If the order has no id
            // yet, it is created in mode 0 with realPay. Otherwise the discount is queried for the
            // ERP order.
            if (memberInfo != null && pointsBalance != 0) {
                if (TextUtils.isEmpty(order.getOrderId())) {
                    showLoadingProgress();
                    getPresenter().pay(getCurrentUid(), posId, order.getRealPay(), 0, false);
                } else {
                    getPresenter().queryDiscount(order.getErpOrderId(), selectedPayType.getInterface_code());
                }
                return;
            }

            showPayDialog(payMoney);
        }

        @Override
        public int getItemCount() {
            return payTypes.size();
        }
    }

    private void showPayDialog(int payMoney) {
        // Market-coupon types skip the amount dialog: they create the order when it has no id and
        // otherwise dispatch the payment.
        if (TextUtils.equals(PayType.MARKET_COUPON.INTERFACE_TYPE, selectedPayType.getInterface_code())) {

            if (order == null || TextUtils.isEmpty(order.getOrderId())) {
                showLoadingProgress();
                // 创建订单
                getPresenter().pay(getCurrentUid(), posId, order.getRealPay(), 0, false);
            } else {
                // 发起支付
                dispatchPayment();
                return;
            }
            return;
        }
        // 显示输入支付金额的对话框
        PosPayDialog dialog = PosPayDialog.newInstance(selectedPayType.getPayment_name(),
                unpaidMoney + "",
                selectedPayType.getInterface_code(),
                unpaidMoney,
                selectedPayType.getIs_change(),
                selectedPayType.getIs_remark(),
                false,
                payMoney);
        // The amount dialog is prefilled with unpaidMoney and the type's change and remark flags.
        // Its result sets payFee and contentDesc before any payment is started.
        dialog.setCallBack(new ResultListener() {
            @Override
            public void onResult(String msg, String contentDesc, boolean fromWallet) {
                if (TextUtils.isEmpty(msg)) {
                    showToast("请输入支付金额");
                    return;
                }
                // The amount must be above zero unless the dialog reports a wallet payment.
                BigDecimal fee = new BigDecimal(msg);
                if (fee.compareTo(new BigDecimal(0)) != 1 && !fromWallet) {
                    showToast("输入金额需大于0");
                    return;
                }
                // The typed amount becomes hundredths and is truncated: "12.34" gives 1234 and
                // "0.005" gives 0.
                BigDecimal hundred = new BigDecimal("100");
                payFee = fee.multiply(hundred).intValue();
                PosProductSaleCashierActivity.this.contentDesc = contentDesc;

                // For interface code 3340 with getExistBankPay() equal to 1, the cashier first
                // chooses card ("1") or scan. The choice is stored in isBankCardPay before the
                // dynamic-code check.
                if ("3340".equals(selectedPayType.getInterface_code())
                        && selectedPayType.getExistBankPay() == 1) {
                    // 选择支付方式
                    PosSelectCardOrScanDialog.create("选择付款方式", payFee + "", new CancelListener() {
                                @Override
                                public void onSuccess(String result) {
                                    isBankCardPay = "1".equals(result);
                                    if (checkDynamicCodeBeforePay(false)) {
                                        return;
                                    }
                                    submitOrderAndPay();
                                }

                                @Override
                                public void onCancel() {
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                } else {
                    if (checkDynamicCodeBeforePay(false)) {
                        return;
                    }
                    submitOrderAndPay();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling clears every selection flag but leaves selectedPayType pointing at
                // the last choice.
                for (PayTypeInfo payTypeInfo : payTypes) {
                    payTypeInfo.setSelect(false);
                }
                payTypeAdapter.notifyDataSetChanged();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 提交订单并支付
     */
    private void submitOrderAndPay() {
        // Without an order id, the presenter is asked to create the order in mode 0 with realPay.
        // The extraType 0 branch of showPaidResult continues into dispatchPayment once the ERP
        // order id is known. With an order id, the payment starts directly.
        if (order == null || TextUtils.isEmpty(order.getOrderId())) {
            showLoadingProgress();
            // 创建订单
            getPresenter().pay(getCurrentUid(), posId, order.getRealPay(), 0, false);
        } else {
            // 发起支付
            dispatchPayment();
        }
    }

    /**
     * Routes the payment by OrderUtil's category for the selected type. A missing order id stops
     * the method before any routing.
     */
    private void dispatchPayment() {
        if (order == null || TextUtils.isEmpty(order.getOrderId())) {
            return;
        }

        int payFlag = OrderUtil.getPayCategory(selectedPayType.getInterface_code());
        // Category 1 reports at once. Category 2 queries the discount for code 3018 and otherwise
        // opens the scanner. Category 4 records a customer receivable, asking the cashier to pick
        // a customer when there is no member.
        if (payFlag == 1) {
            submitPayment(new PayResponseModel(), new PayrecallRequest());
        } else if (payFlag == 2) {
            if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                getPresenter().queryDiscount(order.getErpOrderId(), selectedPayType.getInterface_code());
                return;
            }
            Router.getInstance()
                    .build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);
        } else if (payFlag == 4) {
            if (null == memberInfo) {
                Router.getInstance().build("customer").navigation(this, REQUEST_CODE_CUSTOMER);
            } else {
                submitCustReceive("1",
                        getCurrentUid(),
                        memberInfo.getReal_name(),
                        payFee);
            }
        } else if (payFlag == 5) {
            // Category 5 queries the discount when a member has a balance, and otherwise opens the
            // entity card screen. Categories 6 and 7 open the scanner.
            if (memberInfo != null && pointsBalance > 0) {
                getPresenter().queryDiscount(order.getErpOrderId(), selectedPayType.getInterface_code());
            } else {
                hideDialog();
            }
        } else if (payFlag == 6 || payFlag == 7) {
            Router.getInstance()
                    .build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);
        } else if (payFlag == 8) {
            // Category 8 opens the market-coupon picker with unpaidMoney, the payment code, the
            // coupons already used and the bill number.
            HashMap<String, Object> productListParams = new HashMap<>();
            productListParams.put("billnumber", order.getOrderId());

            Router.getInstance()
                    .build("posmarketcoupon")
                    .withInt("fee", unpaidMoney)
                    .withString("payment_code", selectedPayType.getPayment_code())
                    .withParcelableArrayList("old_market_coupon_list", marketCoupons)
                    .withSerializable("product_list_params", productListParams)
                    .navigation(this, REQUEST_CODE_MARKET_COUPON);
        } else if (payFlag == 9) {
            // Category 9 pays by card through the gateway or opens the scanner. Any category not
            // listed here does nothing.
            if (isBankCardPay) {
                payThirdParty();
                return;
            }
            Router.getInstance()
                    .build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);
        }
    }

    /**
     * Pays by card through the gateway channel. The goods detail list and service bc_ordercreate
     * are signed with the presenter's key and submitted with an empty scan code. Channel updates
     * reach showPaidInfo through onPaidInfoChanged.
     */
    private void payThirdParty() {
        PayChannel payChannel = PayChannelFactory.instance.create(
                PosProductSaleCashierActivity.this.selectedPayType,
                PosProductSaleCashierActivity.this.order.getErpOrderId(),
                PosProductSaleCashierActivity.this.order.getOrderId(),
                this::onPaidInfoChanged);
        GatewayPayChannel channel = (GatewayPayChannel) payChannel;
        channel.pay(order.getOrderId(), "0", "", "", this, (goodsList, goodsList2) -> {
            Map<String, String> extra = new HashMap<>();
            extra.put("goods_detail", new Gson().toJson(goodsList2));
            extra.put("service", "bc_ordercreate");
            thirdPartyPaying = true;
            channel.submit(getPresenter().buildPayParams(extra,
                    order,
                    selectedPayType.getInterface_code(),
                    payFee,
                    ""),
                    getPresenter().getSignKey(),
                    contentDesc,
                    this,
                    () -> null);
            return null;
        });
    }

    /**
     * Adapts the channel callback, which must return a Kotlin Unit, to showPaidInfo.
     */
    private Unit onPaidInfoChanged(CashierPaidInfo paidInfo) {
        showPaidInfo(paidInfo);
        return null;
    }

    private void doPayWithType(PayTypeInfo payTypeInfo, String data, boolean isVipCard) {
        if (TextUtils.isEmpty(payTypeInfo.getInterface_code())) {
            return;
        }

        // For 3018 the order's product lines are fetched first and mapped into gateway goods
        // entries that go with the order submit. If the detail list is missing or empty, nothing
        // is submitted.
        if ("3018".equals(payTypeInfo.getInterface_code())) {

            commonPresenter.queryOrderProductDetail(order.getOrderId(), "0", null, null, "10", new CommonContract.CommonCallback() {
                @Override
                public void onSuccess(Object body) {
                    PosProductDetailResultModel posProductDetailResultModel = (PosProductDetailResultModel) body;
                    if (posProductDetailResultModel.getResult() != null) {
                        List<PosProductDetailModel> goodsList = posProductDetailResultModel.getResult().getDetailList();
                        if (goodsList != null && !goodsList.isEmpty()) {

                            List<PosGateWayRequestGoodsModel> gateWayRequestGoodsModelList = new ArrayList<>();
                            for (PosProductDetailModel detailModel : goodsList) {
                                PosGateWayRequestGoodsModel gateWayRequestGoodsModel = new PosGateWayRequestGoodsModel();
                                gateWayRequestGoodsModel.setGoodsName(detailModel.getItemTitle());
                                gateWayRequestGoodsModel.setGoodsId(detailModel.getItemSkuCode());
                                gateWayRequestGoodsModel.setPrice(String.valueOf(detailModel.getTotalAmount()));
                                gateWayRequestGoodsModel.setGoodsNum(detailModel.getTradeNum());
                                gateWayRequestGoodsModel.setSkuId(detailModel.getItemSkuId());
                                gateWayRequestGoodsModel.setGoodsExtraId(detailModel.getTradeId());
                                gateWayRequestGoodsModelList.add(gateWayRequestGoodsModel);
                            }
                            // Every product line becomes one goods entry with its title, SKU code,
                            // total amount, quantity, SKU id and trade id.
                            getPresenter().submitOrder(order, payFee, data, payTypeInfo, getCurrentUid(), isVipCard, gateWayRequestGoodsModelList);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failed detail query only shows its message, and the payment is not
                    // submitted.
                    ToastUtils2.show(mContext, message);
                }
            });
        } else {
            // Other interface codes submit without a goods list.
            getPresenter().submitOrder(order, payFee, data, payTypeInfo, getCurrentUid(), isVipCard, null);
        }
    }


    private void submitPayment(PayResponseModel payResponseModel, PayrecallRequest payrecallRequest) {
        // CZK payments that have no upstream trade number use the order id as that number.
        boolean isCZKPay = TextUtils.equals(selectedPayType.getInterface_code(),
                PayType.CZK.INTERFACE_TYPE) && TextUtils.isEmpty(payResponseModel.getOut_trade_no());

        // 充值卡以订单号作为流水号
        if (isCZKPay) {
            payResponseModel.setOut_trade_no(order.getOrderId());
        }

        // No report is sent until the ERP order id exists.
        if (order == null || TextUtils.isEmpty(order.getErpOrderId())) {
            showToast("订单未创建");
            return;
        }

        getPresenter().recallPayment(order.getErpOrderId(),
                buildPaidListBean(payResponseModel, payrecallRequest),
                payResponseModel,
                contentDesc,
                payrecallRequest
        );
    }

    /**
     * Builds the paid entry from payFee and the selected pay type, not from any amount in the
     * response.
     */
    private PaidListBean buildPaidListBean(PayResponseModel payResponseModel, PayrecallRequest payrecallRequest) {
        PaidListBean paidListBean = new PaidListBean();

        int payMoney = payFee;
        paidListBean.setPayMoney(payMoney);

        paidListBean.setInterfaceCode(selectedPayType.getInterface_code());
        paidListBean.setPaymentCode(selectedPayType.getPayment_code());
        paidListBean.setPaymentName(selectedPayType.getPayment_name());
        if (payrecallRequest != null && !TextUtils.isEmpty(payrecallRequest.getWalletCoupon())) {
            paidListBean.setWalletCoupon(payrecallRequest.getWalletCoupon());
        }

        // A null response is replaced by an empty one. The local trading number is the current
        // milliseconds followed by a random value from 0 to 1000 with no padding, so 123 and 45
        // give "12345" and the length varies.
        PayResponseModel responseModel = payResponseModel == null ? new PayResponseModel() : payResponseModel;
        // 本地自生成流水号
        paidListBean.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001));
        // 上报时，中台的流水号
        paidListBean.setCenterWaterNo(responseModel.getOut_trade_no());

        // Every "bonus" fund channel writes its amount as red money, so when there are several the
        // last one wins.
        if (responseModel.getFund_channel_list() != null && !responseModel.getFund_channel_list().isEmpty()) {
            for (PayResponseModel.FundChannelListBean fundChannelListBean : responseModel.getFund_channel_list()) {
                if (TextUtils.equals(fundChannelListBean.getFund_channel(), "bonus")) {
                    paidListBean.setRedMoney(fundChannelListBean.getAmount());
                }
            }
        }
        paidListBean.setCardCode("");
        paidListBean.setOldcenterWaterNo("");

        // The sub pay type is used only when both the sub merchant id and the sub pay type are
        // present. Otherwise pay_type is used.
        if (!TextUtils.isEmpty(responseModel.getSub_mch_id()) && !TextUtils.isEmpty(responseModel.getSub_pay_type())) {
            paidListBean.setPayFlag(responseModel.getSub_pay_type());
        } else {
            paidListBean.setPayFlag(responseModel.getPay_type());
        }
        return paidListBean;
    }

    // 支付前做一次动态二维码校验，需要校验时跳转扫码并返回 true
    private boolean checkDynamicCodeBeforePay(boolean isSettle) {
        // Returns true when a member-code scan was launched and the caller must stop. showResult
        // later continues the payment.
        needDynamicCheck = isSettle;
        LogUtil.d(TAG, "gotoPay-mIsCheckDynamicCodeResult:" + dynamicCodeChecked);
        if (dynamicCodeChecked) {
            return false;
        }
        // 使用优惠券或积分 && erp控制开启动态二维码校验
        // 1.判断本单是否使用了积分或优惠券
        // 2.获取erp积分模块中是否开启积分校验
        // 3.获取erp券模块中是否开启优惠券校验
        boolean isVipInfoUserCodeQuery = (memberInfo != null && memberInfo.getIsUserCodeQuery() == 1) ? true : false;
        int intCouponPayment = 0, intScorePayment = 0;
        // Both amounts are parsed in one try block, so if the coupon amount is not an integer the
        // points amount also stays 0.
        try {
            intCouponPayment = Integer.parseInt(order.getCouponPayment());
            intScorePayment = Integer.parseInt(order.getScorePayment());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        boolean isUsedYHQ = intCouponPayment > 0 ? true : false;
        boolean isUsedJF = intScorePayment > 0 ? true : false;
        String identitycheckofintegralStr = SpHelper.getString("identitycheckofintegral", "0");
        String identitycheckofcouponsStr = SpHelper.getString("identitycheckofcoupons", "0");
        boolean isErpCheckYHQ = TextUtils.equals(identitycheckofcouponsStr, "1");
        boolean isErpCheckJF = TextUtils.equals(identitycheckofintegralStr, "1");
        LogUtil.d(TAG, "isVipInfoUserCodeQuery:" + isVipInfoUserCodeQuery);
        // Members whose isUserCodeQuery is 1 are never asked to scan. For other sales, a coupon
        // check takes precedence over a points check, and each needs its stored switch to be "1".
        if (!isVipInfoUserCodeQuery) {
            if (isUsedYHQ && isErpCheckYHQ) {
                LogUtil.d(TAG, "isUsedYHQ && isErpCheckYHQ");
                launchDynamicCodeScan();
                return true;
            } else if (isUsedJF && isErpCheckJF) {
                LogUtil.d(TAG, "isUsedJF && isErpCheckJF");
                launchDynamicCodeScan();
                return true;
            }
        }
        return false;
    }

    /**
     * Requests the wallet discount on shouldPay only when an order is loaded and a QB pay type
     * exists. showPayStatus is the callback that stores a wallet amount on that pay type.
     */
    private void queryWalletBalance() {
        if (payTypes == null || payTypes.isEmpty()) {
            return;
        }

        if (order == null) {
            return;
        }

        // 遍历支付方式，筛选【钱包余额】
        for (PayTypeInfo payTypeInfo : payTypes) {
            if (TextUtils.equals(payTypeInfo.getInterface_code(), PayType.QB.INTERFACE_TYPE)) {
                getPresenter().loadWalletDiscount(order.getShouldPay());
                return;
            }
        }
    }

    /**
     * Opens the scanner in type "3" with the callback resultToCheckDynamicCode. onEventMainThread
     * routes that callback to the member-code check.
     */
    private void launchDynamicCodeScan() {
        Router.getInstance()
                .build("lsscan")
                .withString("type", "3")
                .withString("callbackName", "resultToCheckDynamicCode")
                .navigation(mContext);
    }

    /**
     * The hint depends on the membersmustscancode setting. A successful login replaces uid, so
     * getCurrentUid returns the new member from then on. For code 3018 the password dialog opens
     * next.
     */
    public void showMemberLogin() {
        String hint = "";
        String membersmustscancode = SpHelper.getString("membersmustscancode");
        if (!TextUtils.isEmpty(membersmustscancode) && TextUtils.equals("1", membersmustscancode)) {
            hint = "请会员出示会员码";
        } else {
            hint = "请刷卡/输入手机号/卡号/会员码/名称";
        }
        memberLoginDialog = PosMemberLoginDialog.newInstance(mContext,
                "会员登录",
                hint,
                this,
                this,
                new PosMemberLoginDialog.MemberLoginCallback() {
                    @Override
                    public void onCancel(DialogFragment dialogFragment) {
                        memberLoginDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onResult(DialogFragment dialogFragment, MemberLoginInfo data, String msg) {
                        if (data != null) {
                            uid = data.getUid();
                            if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                                showPayPasswordDialog();
                            }

                            memberLoginDialog.dismissAllowingStateLoss();

                        } else {
                            showToast(msg);
                        }
                    }
                });
        memberLoginDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * A completed password is sent as the payment data to doPayWithType with isVipCard true.
     * showPayResult or showPasswordError later clears and closes the dialog.
     */
    public void showPayPasswordDialog() {
        payPasswordDialog = PosPayPasswordStateDialog.getInstance();
        payPasswordDialog.setPasswordListener(new PosPayPasswordStateDialog.PasswordListener() {
            @Override
            public void onPasswordComplete(String password) {
                doPayWithType(selectedPayType, password, true);
            }
        });

        payPasswordDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Copies the order's discount amounts into the summary rows and hides the rows that have
     * nothing to show.
     */
    private void refreshOrderView() {
        if (order == null) {
            return;
        }

        // 券抵扣金额
        couponPayment = order.getCouponPayment();
        couponDiscount.setText(getResources().getString(R.string.pos_discount,
                AmountFormatter.formatHundredth(couponPayment)));
        // 有可用电子券
        if (order.getCouponList() != null && !order.getCouponList().isEmpty()) {
            couponDiscountLayout.setVisibility(View.VISIBLE);
            // Coupon choice is locked once payments exist or the order has been created. The
            // chooser returns under REQUEST_CODE_COUPON, which reloads the discounts.
            couponDiscountLayout.setOnClickListener(v -> {
                if (paidList != null && !paidList.isEmpty()) {
                    showToast("存在已支付信息时，不可修改");
                    return;
                }
                if (!TextUtils.isEmpty(order.getOrderId())) {
                    showToast("订单已创建，不可修改");
                    return;
                }
                Router.getInstance()
                        .build("choicecoupon")
                        .withSerializable("coupon", order.getCouponList())
                        .withString("posid", posId)
                        .withString("uid", getCurrentUid())
                        .navigation(this, REQUEST_CODE_COUPON);
            });
        } else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        scorePayment = order.getScorePayment();
        refreshPointsDiscount();

        // vip折扣优惠
        vipPromotion.setText("¥" + AmountFormatter.formatHundredth(order.getVipRebate()));
        // The VIP row is hidden only when the rebate string is exactly "0".
        vipPromotionLayout.setVisibility(TextUtils.equals("0", order.getVipRebate()) ? View.GONE : View.VISIBLE);

        promotionPrice = order.getPromotionPrice();
        promotion.setText(getResources().getString(R.string.pos_discount,
                AmountFormatter.formatHundredth(promotionPrice)));
        // The promotion row needs a non-empty rule list and a price other than "0". Tapping it
        // opens the rule screen under the coupon request code.
        if (order.getPromotionRuleList() != null
                && !order.getPromotionRuleList().isEmpty()
                && !TextUtils.equals("0", order.getPromotionPrice())) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionLayout.setOnClickListener(v -> {
                Router.getInstance()
                        .build("promotionrule")
                        .withSerializable("promotion", order.getPromotionRuleList())
                        .navigation(this, REQUEST_CODE_COUPON);
            });
        } else {
            promotionLayout.setVisibility(View.GONE);
        }

        // An empty or "0" order rebate shows the discount button. Any other value shows the rebate
        // amount in its place.
        if (TextUtils.isEmpty(order.getOrderRebateValue()) || TextUtils.equals(order.getOrderRebateValue(), "0")) {
            discountBtn.setVisibility(View.VISIBLE);
            discountValue.setVisibility(View.GONE);
        } else {
            discountBtn.setVisibility(View.GONE);
            discountValue.setVisibility(View.VISIBLE);
            discountValue.setText(getResources().getString(R.string.pos_discount,
                    AmountFormatter.formatHundredth(order.getOrderRebateValue())));
        }

        giftText.setText(getResources().getString(R.string.pos_gift,
                AmountFormatter.formatHundredth(order.getGiftPrice())));

        // The gift row appears only for a gift price above zero.
        giftLayout.setVisibility(new NotNullBigDecimal(order.getGiftPrice()).compareTo(new BigDecimal(0)) > 0 ? View.VISIBLE : View.GONE);

        refreshPaidInfo();

        // The cash-back row is shown when the order's cash-back amount is positive.
        if (order.getCashBackMoney() > 0) {
            cashBackLayout.setVisibility(View.VISIBLE);
            cashBackText.setText("¥" + AmountFormatter.formatLongMoney(order.getCashBackMoney()));
        }
    }

    /**
     * When points deduction is off, the row is hidden and, unless points were already applied,
     * checkCoupon is sent with "0" points.
     */
    private void refreshPointsDiscount() {
        if (pointsOpen != 1) {
            pointsDiscountLayout.setVisibility(View.GONE);
            if (!pointsDiscountApplied) {
                getPresenter().checkCoupon(getCurrentUid(), "0", posId);
            }
            return;
        }

        final ConfirmOrderResponse.Score score = order.getScoreInfo();
        // The row is hidden when there is no score info or the score ratio is "0".
        if (score != null && !TextUtils.equals("0", score.getRatio())) {
            pointsDiscountLayout.setVisibility(View.VISIBLE);
            pointsDiscount.setText(getResources().getString(R.string.pos_discount,
                    AmountFormatter.formatHundredth(scorePayment)));
            pointsDiscount.setOnClickListener(v -> {
                if (paidList != null && !paidList.isEmpty()) {
                    showToast("存在已支付信息时，不可修改");
                    return;
                }
                if (!TextUtils.isEmpty(order.getOrderId())) {
                    showToast("订单已创建，不可修改");
                    return;
                }
                // The dialog's cap is the smaller of the maximum and the available score: a
                // maximum of 500 with 300 available gives "300".
                BigDecimal maxCouponAmt = new NotNullBigDecimal(score.getMaxScore());       // 最高积分
                BigDecimal usableScoreAmt = new NotNullBigDecimal(score.getAvailableScore());   // 可用积分
                pointsDialog = PosPointsDiscountDialog.newInstance(mContext,
                        pointsMax,
                        maxCouponAmt.compareTo(usableScoreAmt) <= 0 ? maxCouponAmt.toString() : usableScoreAmt.toString(),
                        score.getRatio(),
                        score.getScoreAmount(),
                        order.getScore(),
                        new CancelListener() {
                            @Override
                            public void onSuccess(String result) {
                                // The chosen points go to checkCoupon. getPointsDiscountSuccess
                                // then closes this dialog and reloads the discounts.
                                getPresenter().checkCoupon(getCurrentUid(), result, posId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                pointsDialog.show(getSupportFragmentManager(), "");
            });
        } else {
            pointsDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The total comes from shouldPay, or from saleMoney when shouldPay is empty. unpaidMoney comes
     * from paidInfo when present and from realPay otherwise, so an order with no payments shows
     * its whole realPay as due and zero change.
     */
    private void refreshPaidInfo() {
        int totalMoney = 0;
        if (order != null && !TextUtils.isEmpty(order.getShouldPay())) {
            // intValue drops any fraction, so a shouldPay of "12.9" is shown as a total of 12.
            totalMoney = new BigDecimal(order.getShouldPay()).intValue();
        } else if (paidInfo != null) {
            totalMoney = paidInfo.getResult().getSaleMoney();
        }
        totalText.setText(AmountFormatter.formatLongMoney(totalMoney));

        if (paidInfo != null) {
            int paidMoney = paidInfo.getResult().getPaidMoney();
            unpaidMoney = paidInfo.getResult().getUnpaidMoney();

            paid.setText("¥" + AmountFormatter.formatLongMoneyOption(paidMoney, false));
            needPay.setText("¥" + AmountFormatter.formatLongMoneyOption(unpaidMoney, false));
            needPaySummary.setText(AmountFormatter.formatLongMoneyOption(unpaidMoney, false));
            change.setText("¥" + AmountFormatter.formatLongMoneyOption(paidInfo.getResult().getChangMoney(), false));
        } else {
            unpaidMoney = new BigDecimal(order.getRealPay()).intValue();
            paid.setText("¥" + AmountFormatter.formatLongMoneyOption(0L, false));
            needPay.setText("¥" + AmountFormatter.formatLongMoneyOption(unpaidMoney, false));
            needPaySummary.setText(AmountFormatter.formatLongMoneyOption(unpaidMoney, false));
            change.setText("¥0.00");
        }

        if (paidInfo != null) {
            if (paidInfo.getResult() != null && paidInfo.getResult().getPaidList() != null) {
                // The list from paidInfo replaces paidList itself, so the locks and the
                // one-CZK-per-bill check elsewhere see the server's list.
                paidList = (ArrayList<PaidListBean>) paidInfo.getResult().getPaidList();
                paidAdapter.setData(paidList);
                paidAdapter.notifyDataSetChanged();
            }
        }
    }

    private void printOrder() {
        getPresenter().printReceipt(order.getOrderId());
    }

    /**
     * Builds a customer receivable for the current order with the store code and name from the POS
     * setting and direction "1". The amount is sent as a plain integer string, so 1234 stays
     * "1234". The signature covers the order id and that string.
     */
    private void submitCustReceive(String receObj, String custCode, String custName, int wsMoney) {
        CustReceiveRequest receiveRequest = new CustReceiveRequest();
        receiveRequest.set_platform_num(BSInternal.getInstance().getPlatformNum());
        receiveRequest.setDept_code(PosUtils.getPosSettingModel().getDeptCode());
        receiveRequest.setDept_name(PosUtils.getPosSettingModel().getDeptName());
        receiveRequest.setBill_number(order.getOrderId());
        receiveRequest.setRece_obj(receObj);
        receiveRequest.setCust_code(custCode);
        receiveRequest.setCust_name(custName);
        String wsMoneyStr = new BigDecimal(wsMoney).toPlainString();
        receiveRequest.setWs_money(wsMoneyStr);
        receiveRequest.setDirection("1");
        receiveRequest.setSign(SignUtil.sign(order.getOrderId(),
                wsMoneyStr));

        getPresenter().receiveCustomer(receiveRequest);
    }

}
