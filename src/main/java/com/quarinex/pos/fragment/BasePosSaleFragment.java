/*
 * Runs the shared goods-sale screen of the POS: it binds the search box, the member, cashier and
 * salesman labels and the cart list, and passes each cart action (search, scan, price, quantity,
 * discount, salesman, delete) to the presenter cast to BasePosGoodsListPresenter. A new bill runs
 * resetSaleInfo, then either the member login dialog or assignNoMember, then chooseSaleMan, and
 * ends in showTip, which fixes the bill's uid and reloads the cart. The "sale_man_1",
 * "sale_code_1" and "mustInput" entries in SpHelper are shared with the host activity and decide
 * whether a salesman dialog blocks searches. Starting a payment runs checkCompulsoryPay, which may
 * show a payment reminder before checkViolationOrders asks for violation orders typed by the
 * concrete subclass's simple name. System parameters are fetched in onActivityCreated and copied
 * into PrefsHelper so the payment check can read them later; the event bus registration made there
 * is dropped in onDestroy.
 */
package com.quarinex.pos.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.ImageAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.adapter.PosGoodsListAdapter;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.PosCashierPayRefreshEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.BasePosGoodsListPresenter;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.PosGoodsListContract;
import com.quarinex.pos.presenter.PosGoodsSaleContract;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.presenter.PosViolationOrderPresenter;
import com.quarinex.pos.presenter.PromotionPresenter;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.DelView;
import com.quarinex.pos.view.FlowLayout;
import com.quarinex.router.Router;

import app.callback.CancelListener;
import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import com.daldenia.app.pda.utils.PdaScanHelper;

import helper.PrefsHelper;

import callback.CancelCallback;

import state.SaleModeState;

import session.PosSession;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the view, presenter and model of the refresh-list base; it also acts as the item
 * action listener, because createRecyclerAdapter hands this fragment to the adapter, so row taps
 * land in the set...ClickListener methods below.
 */
public abstract class BasePosSaleFragment<
        V extends PosGoodsListContract.View,
        P extends BasePosGoodsListPresenter<V, Model>,
        Model> extends BaseRecyclerRefreshFragment<V, P, Model>
        implements PosGoodsListContract.View, PosGoodsListContract.SkuItemActionListener, PosViolationOrderContract.View {

    /**
     * Used only by showMessage when the cart is empty: check receives the presenter, true and two
     * callbacks, the first running the search and the second calling the host's loadShopTitle.
     */
    private PromotionPresenter saleManGuard = new PromotionPresenter();

    /**
     * All public views are looked up in onActivityCreated and stay null before it, so none of the
     * methods that touch them may run earlier.
     */
    public TextView searchEdit;
    public TitleBarLayout titleBar;
    public TextView tierLevel;
    public TextView nickName;
    public TextView userName;
    public TextView saleName;
    public TextView cashierPaymentButton;
    public TextView searchButton;
    public ImageView scanButton;
    public RelativeLayout paymentHintLayout;
    /**
     * Set by casting the host in onAttach, so the fragment can only live inside a
     * PosProductSaleActivity; a different host fails with a ClassCastException there.
     */
    public PosProductSaleActivity saleActivity;
    public PosGoodsListAdapter goodsListAdapter;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it after a salesman is matched or
     * the dialog is cancelled.
     */
    private PosSaleManDialog saleManDialog;
    /**
     * Invoked once in onActivityCreated, and only if setCallBack ran before that point.
     */
    public PosGoodsSaleContract.ActionCallback goodsSaleCallBack;
    /**
     * Created in onActivityCreated; clearInput, showViolationOrders and checkViolationOrders all
     * need it to exist.
     */
    private PosViolationOrderPresenter violationOrderPresenter;
    /**
     * Last member passed to setMemberInfo; clearInput hands it back to the violation-order
     * presenter.
     */
    private MemberLoginInfo memberInfo;
    public CommonPresenter commonPresenter = new CommonPresenter();
    /**
     * Set to true only when the cashier chooses to pay from the reminder dialog; the
     * PosCashierPayRefreshEvent handler then resumes the violation check with pendingPayment.
     */
    private boolean gotoPaymentPending;
    /**
     * Text given to the last startPayment call, replayed when the payment screen reports back.
     */
    private String pendingPayment;
    /**
     * Replaced by the GOODSAGIOSHOWMODE system parameter and pushed to the adapter when that
     * arrives.
     */
    public String goodsAgioShowMode = "0";
    /**
     * Mirrors the isCoupon flag of the latest showMessage call.
     */
    public boolean manualMode;
    /**
     * Set by startPayment; when true, resetSaleInfo and chooseSaleMan keep the stored salesman
     * instead of wiping it.
     */
    public boolean saleManRequired;
    /**
     * These defaults are overwritten by matching system parameters; if the parameter query fails
     * they are written to PrefsHelper as they stand, so later readers of those keys still find a
     * value.
     */
    private String billSaleManEnabled = "0";
    private String maxBillMoney = "1000000";//单据最大金额
    private String compulsoryPay = "0";
    private String cashierPayRemindTime = "";//多少时分提醒缴款

    /**
     * Runs a search or code lookup; for plain searches the text is shown and selected in the
     * search box, and the presenter gets an extra flag of "" for searches and "1" for coupons.
     */
    @Override
    public void showMessage(String content, boolean isCoupon) {
        manualMode = isCoupon;
        String denm;
        if (!isCoupon) {
            searchEdit.setText(content);
            // searchEdit is declared as TextView, so text selection is only possible when the
            // layout actually holds an EditText; selecting it lets the next scan or typed code
            // replace the old text.
            if (searchEdit instanceof EditText) {
                ((EditText) searchEdit).selectAll();
            }
            denm = "";
        } else {
            denm = "1";
        }
        // The first item of a bill goes through the salesman guard; later items skip it and only
        // check the salesman dialog.
        if (getRecyclerAdapter().getItemCount() == 0) {
            saleManGuard.check((BasePosGoodsListPresenter) getPresenter(), true,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // isShowSaleManDialog opens the salesman dialog itself when it returns
                            // true, so the lookup is simply dropped here and must be repeated
                            // after a salesman is chosen.
                            if (!isShowSaleManDialog()) {
                                ((BasePosGoodsListPresenter) getPresenter()).onDiscountApplied(content, isCoupon, denm);
                            }
                            // A Java implementation of a Kotlin Function0<Unit> has to return
                            // something; null is returned in place of Unit.
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            saleActivity.loadShopTitle();
                            return null;
                        }
                    });
        } else {
            if (!isShowSaleManDialog()) {
                ((BasePosGoodsListPresenter) getPresenter()).onDiscountApplied(content, isCoupon, denm);
            }
        }
    }

    /**
     * Offers a choice for the order with this code: the cancel side of the dialog passes it to
     * deleteOrder and the confirm side to recallOrder.
     */
    @Override
    public void showCode(String code) {
        BaseConfirmDialog.createMessageFull("有违规单据需要调入或删除？",
                false, true,
                "删除", "调入",
                new CancelCallback() {
                    @Override
                    public void onCancel() {
                        ((BasePosGoodsListPresenter) getPresenter()).deleteOrder(code);

                    }

                    @Override
                    public void onConfirm() {
                        ((BasePosGoodsListPresenter) getPresenter()).recallOrder(code);
                    }
                }).show(getFragmentManager(), null);
    }

    /**
     * Asks before removing a cart row; cancelling only calls delView.reset() and leaves the cart
     * unchanged, while confirming passes the row's bean to deleteCartItem.
     */
    @Override
    public void showDelete(final DelView delView, final QueryShopCarResponse.SkuListBean bean) {
        showErrorDialog(BaseConfirmDialog.createTitled("删除商品", "确认删除商品", false,
                new CancelCallback() {
                    @Override
                    public void onCancel() {
                        delView.reset();
                    }

                    @Override
                    public void onConfirm() {
                        ((BasePosGoodsListPresenter) getPresenter()).deleteCartItem(bean);
                    }
                }));
    }

    /**
     * Always takes the non-coupon branch of showMessage.
     */
    public void searchGoods(String text) {
        showMessage(text, false);
    }

    @Override
    public void hideDialog() {
        searchEdit.setText("");
    }

    /**
     * Shared by the search button, onClick and the PDA scanner key listener; empty input only
     * shows the search hint as a toast.
     */
    public void onSearchClicked() {
        String inputText = searchEdit.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            showToast(getSearchHint());
        } else {
            // Checked here and again inside showMessage for a non-empty cart; a true result has
            // already opened the salesman dialog, so the search is skipped.
            if (!isShowSaleManDialog()) {
                searchGoods(inputText);
            }
        }
    }

    /**
     * Passes the current member (possibly null if setMemberInfo never ran) and null to the
     * violation-order presenter's checkMember.
     */
    @Override
    public void clearInput() {
        violationOrderPresenter.checkMember(memberInfo, null);
    }

    @Override
    public void syncSale() {
        saleActivity.syncSale();
    }

    /**
     * Sends the row's sequence with the POS id and current bill uid to updateSeqList, using
     * operation code "2" when the row is checked and "9" when it is unchecked; each branch then
     * refreshes the row the same way.
     */
    @Override
    public void updateCartItemChecked(QueryShopCarResponse.SkuListBean skuListBean, boolean isChecked) {
        if (isChecked) {
            commonPresenter.updateSeqList(PosSession.INSTANCE.getPosId(), PosSession.INSTANCE.getUid(), "2", String.valueOf(skuListBean.getSequence()),
                    new CommonContract.CommonCallback() {
                        @Override
                        public void onResult(boolean result) {
                            super.onResult(result);
                            // The row is refreshed only when the server answers true; an error
                            // only shows its message as a toast and leaves the row as it was.
                            if (result) {
                                ((BasePosGoodsListPresenter) getPresenter()).updateCartItem(false, skuListBean);
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            ToastUtils2.show(mContext, errorMessage);
                        }
                    });
        } else {
            commonPresenter.updateSeqList(PosSession.INSTANCE.getPosId(), PosSession.INSTANCE.getUid(), "9", String.valueOf(skuListBean.getSequence()),
                    new CommonContract.CommonCallback() {
                        @Override
                        public void onResult(boolean result) {
                            super.onResult(result);
                            if (result) {
                                ((BasePosGoodsListPresenter) getPresenter()).updateCartItem(false, skuListBean);
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            ToastUtils2.show(mContext, errorMessage);
                        }
                    });
        }
    }

    /**
     * Passes true to queryOrderStatus; what follows is left to the presenter.
     */
    @Override
    public void showCashier() {
        ((BasePosGoodsListPresenter) getPresenter()).queryOrderStatus(true);
    }

    /**
     * Reloads the cart through refreshData, passing on whether the cashier information should be
     * reset.
     */
    public void reloadGoodsList(String successMsg, boolean reResetCashierInfo) {
        ((BasePosGoodsListPresenter) getPresenter()).refreshData(reResetCashierInfo);
    }

    /**
     * Starts a fresh bill: member labels are cleared, the cart is emptied through showEmptyView,
     * and then either the member login dialog opens or an anonymous uid is assigned.
     */
    public void resetSaleInfo() {
        nickName.setText("");
        tierLevel.setText("");
        // With a required salesman the stored "sale_man_1" name is kept and shown; otherwise both
        // stored salesman keys are wiped and the label is left blank.
        if (saleManRequired) {
            userName.setText("收银员：" + BSInternal.getInstance().getLsLoginInfoModel().getName());
            saleName.setText("营业员：" + SpHelper.getString("sale_man_1", ""));
        } else {
            SpHelper.putString("sale_man_1", "");
            SpHelper.putString("sale_code_1", "");
            userName.setText("收银员：" + BSInternal.getInstance().getLsLoginInfoModel().getName());
            saleName.setText("营业员：");
        }
        showEmptyView();
        // The login dialog opens only when a POS setting model exists and its is_member is 0; a
        // missing model falls through to the anonymous path.
        if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_member() == 0) {
            saleActivity.showMemberLoginDialog(false);
        } else {
            assignNoMember();
        }
    }

    /**
     * Gives a bill without a member a generated uid, stores it in PosSession and on the host, and
     * moves on to salesman selection with it.
     */
    public void assignNoMember() {
        // Math.random() times 16384, cast to int, is 0 to 16383, so the uid lies in 900000000 to
        // 900016383; for example 0.5 gives 8192 and the uid "900008192".
        String uid = "" + ((int) (Math.random() * 16384.0) + 900000000);
        PosSession.INSTANCE.setUid(uid);
        saleActivity.setNoMember(uid);
        chooseSaleMan(uid);
    }

    /**
     * Either opens the salesman dialog for this cash id or goes straight to showTip; which one
     * depends on the "mustInput" flag, saleManRequired, whether "sale_man_1" is stored and the
     * setting model's is_sales.
     */
    public void chooseSaleMan(String cashId) {
        boolean mustInput = TextUtils.equals("1", SpHelper.getString("mustInput"));
        // With "mustInput" set to "1", a stored salesman is reused only when saleManRequired is
        // true; every other case opens the dialog.
        if (mustInput) {
            if (saleManRequired) {
                if (TextUtils.isEmpty(SpHelper.getString("sale_man_1", ""))) {
                    saleActivity.showSaleManDialog(cashId, true);
                } else {
                    userName.setText("收银员：" + BSInternal.getInstance().getLsLoginInfoModel().getName());
                    saleName.setText("营业员：" + SpHelper.getString("sale_man_1", ""));
                    showTip(cashId);
                }
            } else {
                saleActivity.showSaleManDialog(cashId, true);
            }
        } else {
            // A required salesman with nothing stored opens the dialog only when is_sales is 0; a
            // missing setting model or any other is_sales value skips to showTip without one.
            if (saleManRequired) {
                if (TextUtils.isEmpty(SpHelper.getString("sale_man_1", ""))) {
                    if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_sales() == 0) {
                        saleActivity.showSaleManDialog(cashId, true);
                    } else {
                        showTip(cashId);
                    }
                } else {
                    userName.setText("收银员：" + BSInternal.getInstance().getLsLoginInfoModel().getName());
                    saleName.setText("营业员：" + SpHelper.getString("sale_man_1", ""));
                    showTip(cashId);
                }
            } else {
                // When a salesman is not required the stored one is discarded, so each bill starts
                // without a salesman unless the dialog supplies one.
                SpHelper.putString("sale_man_1", "");
                SpHelper.putString("sale_code_1", "");
                userName.setText("收银员：" + BSInternal.getInstance().getLsLoginInfoModel().getName());
                saleName.setText("营业员：");
                if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_sales() == 0) {
                    saleActivity.showSaleManDialog(cashId, true);
                } else {
                    showTip(cashId);
                }
            }
        }
    }

    /**
     * Ends the start-of-bill chain; refreshData(true) reloads the cart for the uid just stored and
     * resets the cashier information.
     */
    @Override
    public void showTip(String cashId) {
        // The bill's uid (the member's, or the anonymous one) is the cart's from here on.
        PosSession.INSTANCE.setUid(cashId);
        ((BasePosGoodsListPresenter) getPresenter()).refreshData(true);
    }

    /**
     * Shows a logged-in member: the tier level plus the real name, or the nick name when the real
     * name is empty; it writes "0" under "is_member" on every call.
     */
    public void setMemberInfo(MemberLoginInfo memberInfo, boolean reResetCashierInfo) {
        this.memberInfo = memberInfo;
        String is_virtual = memberInfo.getUid();
        SpHelper.putString("is_member", "0");
        tierLevel.setText(memberInfo.getTier_level());
        nickName.setText(TextUtils.isEmpty(memberInfo.getReal_name()) ? memberInfo.getNick_name() : memberInfo.getReal_name());
        // Only when asked does the member's uid go on to the presenter as the cashier uid through
        // showPrice.
        if (reResetCashierInfo) {
            showPrice(is_virtual);
        }
    }

    /**
     * Only passes the id to the presenter's setCashierUid; nothing on screen changes here.
     */
    @Override
    public void showPrice(String cashId) {
        ((BasePosGoodsListPresenter) getPresenter()).setCashierUid(cashId);
    }

    /**
     * Opens the per-item discount dialog after rejecting items whose goods type is 1 or whose
     * revisePrice is 1; the chosen discount is stored on the item and then checked by the
     * presenter.
     */
    @Override
    public void setDpzkClickListener(final QueryShopCarResponse.SkuListBean skuListBean) {
        if (skuListBean.getGoodsType() == 1) {
            showToast("赠品不可以调整折扣");
            return;
        }
        if (skuListBean.getRevisePrice() == 1) {
            showToast("类别码商品不支持单品折扣");
            return;
        }

        // The "ispoints" flag becomes an int for the dialog; empty text, or text with anything
        // other than digits such as "-1" or "1.5", is replaced by "0" so parseInt does not throw
        // on it.
        String is_allow_point = SpHelper.getString("ispoints");
        if (TextUtils.isEmpty(is_allow_point) || !TextUtils.isDigitsOnly(is_allow_point)) {
            is_allow_point = "0";
        }
        // The base amount depends on meterageType: type 2 uses shouldPay, any other type
        // multiplies salePrice by saleAmount, so a price of 250 and an amount of 3 pass "750";
        // handRebateType 3 selects mode 1, anything else mode 0.
        PosDiscountDialog.newInstance(mContext,
                skuListBean.getHandRebateType() == 3 ? 1 : 0,
                "" + skuListBean.getHandRebate(),
                0,
                skuListBean.getMeterageType() == 2 ? skuListBean.getShouldPay() + "" : skuListBean.getSalePrice() * skuListBean.getSaleAmount() + "",
                Integer.parseInt(is_allow_point),
                0,
                new PosDiscountDialog.DiscountCallback() {
                    @Override
                    public void onDiscount(int flag,
                                           String discount,
                                           boolean stopFlowBySaleMan,
                                           final String pointsNum,
                                           final String pointsDeduct,
                                           String couponCld) {
                        skuListBean.setKoulv(discount);
                        ((BasePosGoodsListPresenter) getPresenter()).checkHandDiscount(flag, stopFlowBySaleMan, skuListBean, pointsNum, pointsDeduct);
                    }
                }).show(getFragmentManager(), null);

    }

    /**
     * Asks for a new unit price; only items with revisePrice other than 0 may change price, so
     * revisePrice 1 items can be repriced here even though the discount dialog rejects them.
     */
    @Override
    public void setPriceClickListener(final QueryShopCarResponse.SkuListBean skuListBean) {
        if (skuListBean.getRevisePrice() == 0) {
            showToast("此商品不允许修改单价");
            return;
        }
        PosInputJeDialog.createWithTitleListener("请输入价格",
                "请输入商品单价",
                new CancelListener() {
                    @Override
                    public void onSuccess(String s) {
                        BigDecimal priceBd = new NotNullBigDecimal(s);
                        // The upper limit is "maxMoney" from SpHelper, defaulting to "1000000000";
                        // a price equal to the limit passes, and zero or a negative price is
                        // rejected next.
                        if (priceBd.compareTo(new NotNullBigDecimal(SpHelper.getString("maxMoney", "1000000000"))) > 0) {
                            showToast("超过金额异常阀值");
                        } else if (priceBd.compareTo(new NotNullBigDecimal(0)) <= 0) {
                            showToast("金额不可小于或等于0");
                        } else {
                            // The stored yijia is the entered text after
                            // AmountFormatter.multiplyByHundred, not the raw input; the presenter
                            // then applies it with updateSkuPrice.
                            skuListBean.setYijia(AmountFormatter.multiplyByHundred(s));
                            ((BasePosGoodsListPresenter) getPresenter()).updateSkuPrice(skuListBean);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                }
        ).show(getFragmentManager(), null);
    }

    /**
     * Asks for a new quantity for items whose reviseNum is not 0 and sends it through
     * handleSkuSelect.
     */
    @Override
    public void setValueOnClickListener(final QueryShopCarResponse.SkuListBean item) {
        if (item.getReviseNum() == 0) {
            showToast("此商品不允许修改数量");
            return;
        }
        PosInputDialog.createWithContent("提示",
                "请输入数量",
                "",
                "number",
                new CancelListener() {
                    @Override
                    public void onSuccess(String s) {
                        // The limit is "maxAmount" from SpHelper, defaulting to "1000000000"; a
                        // value equal to the limit passes.
                        BigDecimal numBd = new NotNullBigDecimal(s);
                        BigDecimal saleAmountBd = new NotNullBigDecimal(SpHelper.getString("maxAmount", "1000000000"));
                        if (numBd.compareTo(saleAmountBd) > 0) {
                            showToast("超过数量异常阀值");
                        } else if (numBd.compareTo(new NotNullBigDecimal("0")) <= 0) {
                            showToast("数量不可小于或等于0");
                        } else {
                            // intValue drops any fraction, so an entry of 2.7 is stored as 2.
                            item.setSaleAmount2(new NotNullBigDecimal(s).intValue());
                            ((BasePosGoodsListPresenter) getPresenter()).handleSkuSelect(item);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        ).show(getFragmentManager(), null);
    }

    /**
     * Picks a salesman for one row; a match sets the row's salesman code and name, saves them
     * through updateTrademan and closes the dialog.
     */
    @Override
    public void setSaleManClickListener(final QueryShopCarResponse.SkuListBean skuListBean) {
        saleManDialog = PosSaleManDialog.newInstance("营业员", "请输入营业员工号/手机号", "text", this, this, new PosSaleManDialog.SalesmanCallback() {
            @Override
            public void onResult(DialogFragment dialog, SalesInfo salesInfo, String inputSalesmanId) {
                // With no match the dialog stays open and the input text is shown as a toast.
                if (salesInfo != null) {
                    skuListBean.setTrademanId(salesInfo.getCode());
                    skuListBean.setTrademanName(salesInfo.getName());
                    ((BasePosGoodsListPresenter) getPresenter()).updateTrademan(skuListBean);
                    // dismissAllowingStateLoss does not throw if the fragment state has already
                    // been saved, which a plain dismiss would.
                    saleManDialog.dismissAllowingStateLoss();
                } else {
                    showToast(inputSalesmanId);
                }
            }

            @Override
            public void onCancel(DialogFragment dialog) {
                saleManDialog.dismissAllowingStateLoss();
            }
        });
        saleManDialog.show(getFragmentManager(), null);
    }


    /**
     * Checks the item's current saleAmount2 against "maxAmount" before sending it to
     * handleSkuSelect; this method does not change the quantity itself, and a value equal to the
     * limit passes.
     */
    @Override
    public void setAddClickListener(QueryShopCarResponse.SkuListBean item) {
        if (item.getReviseNum() == 0) {
            showToast("此商品不允许修改数量");
            return;
        }
        if (item.getSaleAmount2() > new NotNullBigDecimal(SpHelper.getString("maxAmount", "1000000000")).intValue()) {
            showToast("超过数量异常阀值");
            return;
        }
        ((BasePosGoodsListPresenter) getPresenter()).handleSkuSelect(item);
    }

    /**
     * Refuses to send a row whose saleAmount2 is already 0 or less; otherwise hands it to
     * handleSkuSelect as it is.
     */
    @Override
    public void setSubtractClickListener(QueryShopCarResponse.SkuListBean item) {
        if (item.getReviseNum() == 0) {
            showToast("此商品不允许修改数量");
            return;
        }
        if (item.getSaleAmount2() <= 0) {
            showToast("数量不可为0");
            return;
        }
        ((BasePosGoodsListPresenter) getPresenter()).handleSkuSelect(item);
    }

    /**
     * Must be called before onActivityCreated, because that is the only place the callback is
     * fired.
     */
    public void setCallBack(PosGoodsSaleContract.ActionCallback callBack) {
        goodsSaleCallBack = callBack;
    }

    /**
     * The adapter is also kept in goodsListAdapter so a later GOODSAGIOSHOWMODE value can be
     * pushed into it.
     */
    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        goodsListAdapter = new PosGoodsListAdapter(mContext, this);
        return goodsListAdapter;
    }

    /**
     * A single violation order is selected and imported directly; any other list size goes through
     * a confirm dialog that opens the violation-order screen.
     */
    @Override
    public void showViolationOrders(List<ViolationOrderListResponse.ResultBean> violationOrderList) {
        if (violationOrderList.size() == 1) {
            for (ViolationOrderListResponse.ResultBean bean : violationOrderList) {
                bean.setSelect(true);
            }
            // The order type comes from the subclass's simple class name, so renaming
            // PosVSSaleFragment or PosVSRechargeFragment switches them to the default "" type.
            if (getClass().getSimpleName().equals("PosVSSaleFragment")) {
                violationOrderPresenter.importOrders("posvirtualservicesale", violationOrderList);
            } else if (getClass().getSimpleName().equals("PosVSRechargeFragment")) {
                violationOrderPresenter.importOrders("posvirtualservicerecharge", violationOrderList);
            } else {
                violationOrderPresenter.importOrders("", violationOrderList);
            }
        } else {
            BaseConfirmDialog.createMessageFull("存在违规单据，是否调入违规单据？",
                    true, true,
                    "取消", "确定",
                    new CancelCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // The violation-order screen gets the POS and company ids and saleTag
                            // "0"; dealType and order_type are added only for the two named
                            // subclasses.
                            Bundle params = new Bundle();
                            params.putString("posid", PosSession.INSTANCE.getPosId());
                            params.putString("companyid", PosSession.INSTANCE.getCompanyId());
                            params.putString("saleTag", "0");
                            if (BasePosSaleFragment.this.getClass().getSimpleName().equals("PosVSSaleFragment")) {
                                params.putString("dealType", "1");
                                params.putString("order_type", "posvirtualservicesale");
                            } else if (BasePosSaleFragment.this.getClass().getSimpleName().equals("PosVSRechargeFragment")) {
                                params.putString("dealType", "2");
                                params.putString("order_type", "posvirtualservicerecharge");
                            }
                            Router.getInstance().build("violationorder").with(params).navigation(mContext);
                        }
                    }).show(getFragmentManager(), null);
        }
    }

    /**
     * Emptying the list is left to the presenter's finishWithEmptyList.
     */
    @Override
    public void showEmptyView() {
        ((BasePosGoodsListPresenter) getPresenter()).finishWithEmptyList();
    }

    /**
     * Asking for the salesman view restarts the whole bill through resetSaleInfo.
     */
    @Override
    public void showSaleMan() {
        resetSaleInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_goods_list;
    }

    public abstract String getTicketTemplateType();

    public abstract void handleQuery(String text);

    /** A salesman was chosen for the whole sale; startSale: the sale starts once it is set. */
    public abstract void applySaleMan(SalesInfo salesInfo, boolean startSale);

    /** Drops the whole cart (取消交易). */
    public abstract void cancelTransaction();

    /** Reprints the ticket of a bill (重打小票). */
    public abstract void onProductCodeQuery(String billNo);

    /** A preset (price-embedded) goods code was scanned or typed. */
    public abstract void queryMember(String code);

    /**
     * Reaches the presenter through mPresenter rather than getPresenter(); it makes the same call
     * as onActivityCreated.
     */
    public void getSysParams() {
        ((BasePosGoodsListPresenter) mPresenter).getSysParams();
    }

    /**
     * True when there is no adapter yet or the cart is empty; it gates the title bar settings
     * action and the payment refresh event.
     */
    public boolean isSetting() {
        return getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0;
    }

    /**
     * Returns true, and opens the host's salesman dialog with a null id, only when no salesman
     * name is stored and "mustInput" is "1"; callers drop their action on true.
     */
    @Override
    public boolean isShowSaleManDialog() {
        boolean isShowSaleManDialog = false;
        String is_sales = SpHelper.getString("sale_man_1", "");
        String is_sales_disallow = SpHelper.getString("mustInput");
        if (TextUtils.isEmpty(is_sales) && TextUtils.equals("1", is_sales_disallow)) {
            isShowSaleManDialog = true;
            saleActivity.showSaleManDialog(null, false);
        }
        return isShowSaleManDialog;
    }

    /**
     * Passes the code to the presenter's onGoodsAdded with "1" and no third value.
     */
    public void getQlMemberInfo(String code) {
        ((BasePosGoodsListPresenter) getPresenter()).onGoodsAdded(code, "1", null);
    }

    /**
     * A null member clears both labels; otherwise it shows the member's name field, unlike
     * setMemberInfo, which prefers real name and then nick name.
     */
    public void showMemberInfo(MemberLoginInfo info) {
        if (info != null) {
            tierLevel.setText(info.getTier_level());
            nickName.setText(info.getName());
        } else {
            tierLevel.setText("");
            nickName.setText("");
        }
    }

    /**
     * Shows the given image URLs in a FlowLayout popup aligned under the right edge of the tapped
     * view.
     */
    @Override
    public void bindImages(View v, List<String> imageUrls) {
        ArrayList<FlowLayout.FlowLayoutDate> list = new ArrayList<>();
        for (String url : imageUrls) {
            list.add(new FlowLayout.FlowLayoutDate(url, true, false));
        }
        View popView = getLayoutInflater().inflate(R.layout.pos_pop_goods_cx, null);
        FlowLayout fl = (FlowLayout) popView.findViewById(R.id.fl);
        fl.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.pos_icon_pop));
        fl.setData(list, null);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The content is measured first, bounded by the screen size, so its measured width is
        // known before showAtLocation places it.
        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        popupWindow.setOutsideTouchable(true);
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        // A background drawable is set so touches outside the popup can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup's right edge lines up with the anchor's right edge, 10 px below it; an anchor
        // at x 600 and width 80 with a 300 px popup gives x 380.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0] + v.getWidth() - popupWindow.getContentView().getMeasuredWidth(), position[1] + v.getHeight() + 10);
    }

    /**
     * The order matters: views are bound first because every later step uses them, the violation
     * presenter exists before any callback can reach it, and initExtraViews runs after the base
     * views but before the hint is set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchEdit = (TextView) findViewById(R.id.search_edit);
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        tierLevel = (TextView) findViewById(R.id.tv_level);
        nickName = (TextView) findViewById(R.id.nick_name);
        userName = (TextView) findViewById(R.id.userName);
        saleName = (TextView) findViewById(R.id.saleName);
        cashierPaymentButton = (TextView) findViewById(R.id.tv_gotoCashier_payment);
        searchButton = (TextView) findViewById(R.id.search);
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        paymentHintLayout = (RelativeLayout) findViewById(R.id.layout_payment_hint);
        // Registered here and unregistered in onDestroy, so the two event handlers below only fire
        // between these two points.
        EventBusHelper.register(this);
        ((BasePosGoodsListPresenter) getPresenter()).getSysParams();
        // The cart list is not refreshed by pulling or paging; it only changes through presenter
        // calls.
        setEnableRefresh(false);
        setEnableLoadMore(false);
        violationOrderPresenter = new PosViolationOrderPresenter(this);
        initTitleBar();
        initExtraViews();
        searchEdit.setHint(getSearchHint());
        // A scanner key event in the search box runs the same path as the search button.
        PdaScanHelper.INSTANCE.bindKeyListener(searchEdit, true, true,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onSearchClicked();
                        return null;
                    }
                });
        // Fires only if setCallBack ran before this point.
        if (goodsSaleCallBack != null) {
            goodsSaleCallBack.onAction();
        }
        // Each returned parameter is matched by code in onData; codes not matched there are
        // ignored.
        commonPresenter.querySystemParams("GOODSAGIOSHOWMODE,ISENABLEBILLSALEMAN,MAXBILLMONEY,POSCONTROLCOMPULSORYPAY," +
                        "POSCASHIERPAYREMINDTIME,LASTSALEMAN,BILLMUSTINPUTSALEMAN,POSSALEMANSTORECONTROL," +
                        "IDENTITYCHECKOFINTEGRAL,IDENTITYCHECKOFCOUPONS",
                new CommonContract.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        // A null or empty answer returns without writing anything, leaving the
                        // fields at their defaults and PrefsHelper unchanged.
                        ArrayList<SystemParamsInfo> contracts = (ArrayList<SystemParamsInfo>) data;
                        if (contracts == null || contracts.isEmpty()) {
                            return;
                        }
                        for (SystemParamsInfo bean : contracts) {
                            if (TextUtils.equals("GOODSAGIOSHOWMODE", bean.getParamCode())) {
                                goodsAgioShowMode = bean.getParamValue();
                                // The adapter is checked for null before the display mode is
                                // pushed into it.
                                if (goodsListAdapter != null) {
                                    goodsListAdapter.setGOODSAGIOSHOWMODE(goodsAgioShowMode);
                                }
                                // Values are copied to PrefsHelper so that other readers, such as
                                // checkCompulsoryPay, see them without this fragment's fields.
                                PrefsHelper.putString(mContext, "GOODSAGIOSHOWMODE", goodsAgioShowMode);
                            } else if (TextUtils.equals("ISENABLEBILLSALEMAN", bean.getParamCode())) {
                                billSaleManEnabled = bean.getParamValue();
                                PrefsHelper.putString(mContext, "ISENABLEBILLSALEMAN", billSaleManEnabled);
                            } else if (TextUtils.equals("MAXBILLMONEY", bean.getParamCode())) {
                                maxBillMoney = bean.getParamValue();
                                PrefsHelper.putString(mContext, "MAXBILLMONEY", maxBillMoney);
                            } else if (TextUtils.equals("POSCONTROLCOMPULSORYPAY", bean.getParamCode())) {
                                compulsoryPay = bean.getParamValue();
                                PrefsHelper.putString(mContext, "POSCONTROLCOMPULSORYPAY", compulsoryPay);
                            } else if (TextUtils.equals("POSCASHIERPAYREMINDTIME", bean.getParamCode())) {
                                cashierPayRemindTime = bean.getParamValue();
                                PrefsHelper.putString(mContext, "POSCASHIERPAYREMINDTIME", cashierPayRemindTime);
                            } else if (TextUtils.equals("IDENTITYCHECKOFINTEGRAL", bean.getParamCode())) {
                                // These two flags are stored in SpHelper under lowercase keys, not
                                // in PrefsHelper like the others.
                                SpHelper.putString("identitycheckofintegral", bean.getParamValue());
                            } else if (TextUtils.equals("IDENTITYCHECKOFCOUPONS", bean.getParamCode())) {
                                SpHelper.putString("identitycheckofcoupons", bean.getParamValue());
                            }
                        }
                    }

                    // On failure the current field values, which are the defaults unless set
                    // earlier, are written so those PrefsHelper keys are never left unwritten.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        PrefsHelper.putString(mContext, "GOODSAGIOSHOWMODE", goodsAgioShowMode);
                        PrefsHelper.putString(mContext, "ISENABLEBILLSALEMAN", billSaleManEnabled);
                        PrefsHelper.putString(mContext, "MAXBILLMONEY", maxBillMoney);
                        PrefsHelper.putString(mContext, "POSCONTROLCOMPULSORYPAY", compulsoryPay);
                        PrefsHelper.putString(mContext, "POSCASHIERPAYREMINDTIME", cashierPayRemindTime);
                    }
                });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchClicked();
            }
        });
        // The scan screen is opened with type "3" and callback name "query"; the scan result is
        // not handled in this class.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().build("lsscan")
                        .withString("type", "3")
                        .withString("callbackName", "query")
                        .navigation(mContext);
            }
        });
        // Opens the payment screen with gotoPayment false, unlike the reminder path, which passes
        // true.
        cashierPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("gotoPayment", false);
                bundle.putBoolean("canFix", false);
                Router.getInstance().build("poscashierpayment").with(bundle).navigation(mContext);
            }
        });
    }

    /**
     * Builds the title from the department code and name, adds a suffix when is_outside is 1, and
     * adds a 50 dp settings action.
     */
    private void initTitleBar() {
        StatusBarUtil.setStatusBar(getActivity(), titleBar,
                R.drawable.bzui_titlebar_background, 255, true);
        String tempTitle1 = PosUtils.getPosSettingModel().getDeptCode() + PosUtils.getPosSettingModel().getDeptName();
        String tempTitle = tempTitle1;
        if (PosUtils.getPosSettingModel().getIs_outside() == 1) {
            tempTitle += "(店外)";
        }
        TitleBarHelper.setupTitleBar(titleBar, getActivity(),
                tempTitle,
                new ImageAction(R.drawable.ls_sz) {

                    @Override
                    public ViewGroup.LayoutParams getLayoutParams() {
                        return new ViewGroup.LayoutParams(DensityUtil.dip2px(50), ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    @Override
                    public void performAction(View v) {
                        // Settings can only be opened while the cart is empty, and only when the
                        // host is a PosProductSaleActivity.
                        if (isSetting()) {
                            if (getActivity() instanceof PosProductSaleActivity) {
                                ((PosProductSaleActivity) getActivity()).loadShopTitle();
                            }
                        } else {
                            showToast("当前已存在销售数据不能选择设置");
                        }
                    }
                }, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to PosProductSaleActivity; the saleActivity field is used
        // throughout for dialogs and title loading.
        saleActivity = (PosProductSaleActivity) activity;
    }

    /**
     * Empty hook for subclasses, run after the base views are bound and before the search hint is
     * set.
     */
    public void initExtraViews() {

    }

    /**
     * Handles the same three views by id as the listeners set in onActivityCreated, with identical
     * actions.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.search) {
            onSearchClicked();
        } else if (view.getId() == R.id.iv_scan) {
            Router.getInstance().build("lsscan")
                    .withString("type", "3")
                    .withString("callbackName", "query")
                    .navigation(mContext);
        } else if (view.getId() == R.id.tv_gotoCashier_payment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("gotoPayment", false);
            bundle.putBoolean("canFix", false);
            Router.getInstance().build("poscashierpayment").with(bundle).navigation(mContext);
        }
    }

    /**
     * Unregisters before super.onDestroy so no bus event reaches the fragment while it is being
     * destroyed.
     */
    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    /**
     * Resumes the payment start after a trip to the payment screen, but only while the cart is
     * empty and the reminder's pay option was chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosCashierPayRefreshEvent event) {
        if (isSetting()) {
            if (gotoPaymentPending) {
                checkViolationOrders(pendingPayment);
            }
        }
    }

    /**
     * Any shop query event reloads the cart without resetting cashier information.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QueryShopEvent event) {
        ((BasePosGoodsListPresenter) getPresenter()).refreshData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNotice(String msg) {

    }

    /**
     * Used both as the search box hint and as the toast for an empty search; subclasses may
     * override it.
     */
    public String getSearchHint() {
        return "请扫描/输入商品代码/名称";
    }

    /**
     * The shopping cart is set up again only when SaleModeState.mode is not 0.
     */
    public void refreshPresenterIfEnabled() {
        if (SaleModeState.mode != 0) {
            ((BasePosGoodsListPresenter) getPresenter()).initShoppingCart();
        }
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    /**
     * Records the salesman requirement and the text before checking, so a later payment refresh
     * event can replay the same text.
     */
    public void startPayment(String inputText, boolean needInputCode) {
        saleManRequired = needInputCode;
        pendingPayment = inputText;
        checkCompulsoryPay(inputText);
    }

    /**
     * With compulsory payment switched on, the cashier's earlier sales are checked first and
     * PaymentReminderCallback decides whether to block with a reminder or go on; otherwise the
     * violation check runs at once.
     */
    public void checkCompulsoryPay(String inputText) {
        // Reads the PrefsHelper copy written by the parameter query, not the field of the same
        // name, which this local variable hides.
        String compulsoryPay = PrefsHelper.getString(mContext, "POSCONTROLCOMPULSORYPAY");
        if ("1".equals(compulsoryPay)) {
            commonPresenter.checkCashierSale(
                    DateUtils.getOffsetDate(-1, 0),
                    new PaymentReminderCallback(this, inputText));
            // The banner check runs in addition to the blocking check; it does not stop the sale.
            if (!TextUtils.isEmpty(cashierPayRemindTime)) {
                int time = Integer.parseInt(cashierPayRemindTime);
                int hour = Integer.parseInt(DateUtils.getHour(System.currentTimeMillis()));
                // For example, a remind time of "18" at 19 o'clock gives 19 >= 18, so today's
                // sales are checked and the banner follows the answer; before 18 o'clock the
                // banner is left as it was.
                if (hour >= time) {
                    commonPresenter.checkCashierSale(DateUtils.formatDate(System.currentTimeMillis()),
                            new CommonContract.CommonCallback() {
                                @Override
                                public void onResult(boolean reminder) {
                                    super.onResult(reminder);
                                    if (reminder) {
                                        paymentHintLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        paymentHintLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            } else {
                // With no remind time configured the banner is hidden.
                paymentHintLayout.setVisibility(View.GONE);
            }
        } else {
            // With compulsory payment off the banner is never touched.
            checkViolationOrders(inputText);
        }
    }

    /**
     * Continues the payment start: given text goes to the host's showSaleResult, null restarts the
     * bill, and then violation orders are requested for this POS and company.
     */
    public void checkViolationOrders(String text) {
        if (text != null) {
            saleActivity.showSaleResult(null, text);
        } else {
            resetSaleInfo();
        }
        // Chooses the deal type from the subclass's simple class name, as in showViolationOrders.
        if (getClass().getSimpleName().equals("PosVSSaleFragment")) {
            violationOrderPresenter.queryViolationOrders(PosSession.INSTANCE.getPosId(), PosSession.INSTANCE.getCompanyId(), "0", "1");//dealType--违规单据的交易类型：1-销售，2-充值
        } else if (getClass().getSimpleName().equals("PosVSRechargeFragment")) {
            violationOrderPresenter.queryViolationOrders(PosSession.INSTANCE.getPosId(), PosSession.INSTANCE.getCompanyId(), "0", "2");//dealType--违规单据的交易类型：1-销售，2-充值
        } else {
            violationOrderPresenter.queryViolationOrders(PosSession.INSTANCE.getPosId(), PosSession.INSTANCE.getCompanyId(), "0", "");//dealType--违规单据的交易类型：1-销售，2-充值
        }
    }

    /**
     * Static nested class holding the fragment and the text, so the result can continue the flow
     * on that fragment.
     */
    private static class PaymentReminderCallback extends CommonContract.CommonCallback {

        private final String text;
        private final BasePosSaleFragment fragment;

        public PaymentReminderCallback(BasePosSaleFragment fragment, String text) {
            this.fragment = fragment;
            this.text = text;
        }

        /**
         * A true answer blocks with a reminder dialog whose listener decides the next step; false
         * continues straight to the violation check.
         */
        @Override
        public void onResult(boolean reminder) {
            super.onResult(reminder);
            if (reminder) {
                BaseConfirmDialog.createMessageFull("缴款提醒\n\n收银日期" + DateUtils.getOffsetDate(-1, 1) + "未缴款，不能开单结算，请先缴款",
                        true, true,
                        "取消", "去缴款",
                        new PaymentDialogListener(this))
                        .show(fragment.getFragmentManager(), null);
            } else {
                fragment.checkViolationOrders(text);
            }
        }

    }

    /**
     * Reads the outer fragment's private gotoPaymentPending through the reminder, which a nested
     * class of the same outer class may do.
     */
    private static class PaymentDialogListener implements CancelCallback {
        public final PaymentReminderCallback reminder;

        public PaymentDialogListener(PaymentReminderCallback reminder) {
            this.reminder = reminder;
        }

        /**
         * Cancelling the reminder still continues the sale with the saved text, so the reminder
         * does not stop the bill.
         */
        @Override
        public void onCancel() {
            reminder.fragment.checkViolationOrders(reminder.text);
        }

        /**
         * Going to pay sets the pending flag first, so the PosCashierPayRefreshEvent sent after
         * payment resumes the violation check.
         */
        @Override
        public void onConfirm() {
            reminder.fragment.gotoPaymentPending = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("gotoPayment", true);
            bundle.putBoolean("canFix", false);
            Router.getInstance().build("poscashierpayment").with(bundle).navigation(reminder.fragment.mContext);
        }
    }
}
