/*
 * A refund screen whose presenter, built from the launching intent's extras, drives all of it.
 * onCreate binds the three text views and then asks the presenter for the confirm order, and the
 * presenter answers through the View callbacks below. The list shows pay types, and tapping one
 * hands it to the presenter's selectPayType. Each refund through a pay type adds a new line to the
 * paid text rather than replacing it. showResult closes the screen, and the code set by
 * setResultValue is what the opening screen receives.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.R;
import com.quarinex.pos.event.ClearEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.presenter.PosGoodsReturnContract;
import com.quarinex.pos.presenter.PosGoodsReturnPresenter;

import java.math.BigDecimal;

import app.format.AmountFormatter;
import route.Route;

/**
 * The refund cashier of a goods return: the amount to refund, the pay types to refund through, what
 * was refunded. Opened by both return tabs with the bill's uid and till (or the return order made
 * by the original-order return, newOrderId).
 */
@Route(path = "goodsreturn")
public class PosProductReturnCashierActivity extends BaseRecyclerRefreshActivity<PosGoodsReturnContract.View, PosGoodsReturnPresenter, PayTypeInfo>
        implements PosGoodsReturnContract.View {

    private TextView orderText;
    private TextView amountText;
    private TextView paidText;
    /**
     * One adapter instance is made with the activity and returned by createRecyclerAdapter, so the
     * base class lists the same PayTypeInfo rows that this adapter binds.
     */
    private final PayTypeAdapter adapter = new PayTypeAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_goods_return;
    }

    @Override
    public PosGoodsReturnPresenter createPresenter() {
        // The whole extras bundle is passed on, so the keys the launching tab puts in it are read
        // by the presenter, not here.
        return new PosGoodsReturnPresenter(getIntent().getExtras());
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, getString(R.string.pos_refund_title), null, true);
        orderText = findViewById(R.id.tv_order_no);
        amountText = findViewById(R.id.tv_refund_amount);
        paidText = findViewById(R.id.tv_refund_paid);
        // This must come after the findViewById calls. The presenter's answers (showOrderNo,
        // showRefundAmount, showPaidInfo) write into these views, which would still be null if
        // this ran first.
        getPresenter().getConfirmOrder();
    }

    @Override
    public void showOrderNo(String orderNo) {
        orderText.setText(orderNo);
    }

    @Override
    public void showRefundAmount(BigDecimal money) {
        // toPlainString prints the amount without exponent notation, so a value such as 1E+2 shows
        // as 100.
        amountText.setText(getString(R.string.pos_refund_amount) + money.toPlainString());
    }

    @Override
    public void showPaidInfo(PaidListBean paidList, PayTypeInfo payType, String orderNo, CardListResponse.GiveDiscountModel giveDiscountModel) {
        // This appends rather than calling setText: each refund through a pay type adds one line
        // (label, pay name, space, formatted amount, newline), so pay types used in turn are all
        // listed. Nothing in this screen clears the text.
        paidText.append(getString(R.string.pos_refund_paid) + payType.getPayment_name() + " "
                + AmountFormatter.formatLongMoney(paidList.getPayMoney()) + "\n");
    }

    @Override
    public void showPayError(String message) {
        showToast(message);
    }

    @Override
    public void showRefundNo(String refundOrderCode) {
        // The refund order code replaces the order number in the same view, so after a refund the
        // screen shows the refund's code.
        orderText.setText(refundOrderCode);
    }

    /** The return is closed: the return screen starts a new bill. */
    @Override
    public void showRefundSuccess() {
        showToast("退款成功");
        EventBusHelper.post(new ClearEvent());
    }

    @Override
    public void showResult() {
        // Closes the screen. The opening screen gets whatever result setResultValue set, if it was
        // called.
        finish();
    }

    @Override
    public void showPayDetail(String orderCode, String userAcc, String userCardNo, String refundOrderCode, String userMobile) {
    }

    @Override
    public void setResultValue(int resultValue) {
        setResult(resultValue);
    }

    private class PayTypeAdapter extends AbsAdapter<PayTypeInfo> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The ViewHolder is an empty anonymous subclass, so the row's name view is looked up
            // again on every bind instead of being cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_pay_type_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PayTypeInfo payType = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(payType.getPayment_name());
            // The lambda captures this bind's item and replaces the previous listener, so a
            // recycled row reports the pay type it shows now.
            holder.itemView.setOnClickListener(v -> getPresenter().selectPayType(payType));
        }
    }
}
