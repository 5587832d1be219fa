/*
 * Runs a return-by-original-order screen. A code comes from the search box, the Enter key, a scan
 * result or query(); it is sent to the presenter through queryByCode. The first deal in the answer
 * that onAfterSaleListLoaded receives opens a product-choice screen, and the chosen items are
 * appended to productList, which the adapter renders. getConfirmOrder turns productList into
 * refund lines for updateSeqList, and onOrderCreated passes the new order to the goods-return
 * screen. System parameters fetched at start are written to prefs, and the adapter reads the
 * discount display mode back from there.
 */
package com.quarinex.pos.ui.returngoods;

import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.AmountFormatter;

import storage.SpHelper;

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.R;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleDealInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.CanAfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleRequestList;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.SubItemInfo;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.MemberInfoResult;
import com.quarinex.pos.presenter.PosOrderReturnContract;
import com.quarinex.pos.presenter.PosOrderReturnPresenter;
import com.quarinex.pos.presenter.PromotionPresenter;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.view.DelView;
import com.quarinex.router.Router;

import helper.PrefsHelper;

import router.choice.ChoiceRouter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Keeps productList as the one list shared by the adapter, getList, getConfirmOrder and
 * onOrderCreated, so each of them sees the same selection.
 */
public class PosOrderReturnFragment extends PosReturnBaseFragment<PosOrderReturnContract.View, PosOrderReturnPresenter> implements PosOrderReturnContract.View {
    public EditText searchEdit;
    public TextView searchButton;
    public ImageView scanButton;
    public RecyclerView recyclerView;
    public TextView presetText;
    public LinearLayoutManager layoutManager;
    private ProductAdapter adapter;
    /**
     * Last code submitted from the search box or a scan, forwarded as "original" when the created
     * order is opened.
     */
    private String original;
    /**
     * Deal code of the first deal in the latest after-sale list response, sent with the refund
     * lines in getConfirmOrder.
     */
    private String dealCode;
    /**
     * Set from each after-sale list response and reused both for updateSeqList and for the bundle
     * passed on after order creation.
     */
    private String uid;
    /**
     * posId and companyId are only filled by setPosIdAndCompanyId, so they stay null until the
     * host calls it.
     */
    private String posId;
    private String companyId;
    private ArrayList<CanAfterSaleDealInfo> dealList = new ArrayList<>();
    private ArrayList<AfterSaleProductInfo> productList = new ArrayList<>();
    private PromotionPresenter returnHelper = new PromotionPresenter();
    private CommonPresenter commonPresenter = new CommonPresenter();
    /**
     * These three defaults are used until querySystemParams answers, and are the values written to
     * prefs when that query fails.
     */
    private String maxBillMoney = "1000000";
    private String goodsAgioShowMode = "0";
    private String enableBillSaleman = "0";
    /**
     * Defaults to "0" and is replaced in createPresenter from the "deal_mode" argument.
     */
    private String dealMode = "0";

    /**
     * Stores the mode under "deal_mode"; createPresenter reads it back under the same key, so the
     * two keys must stay equal.
     */
    public static PosOrderReturnFragment newInstance(String dealMode) {
        PosOrderReturnFragment reurnFragment = new PosOrderReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deal_mode", dealMode);
        reurnFragment.setArguments(bundle);
        return reurnFragment;
    }

    @Override
    public PosOrderReturnPresenter createPresenter() {
        // Arguments may be absent, and getString may yield null or an empty value; both fall back
        // to "0" below before the presenter is built with it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dealMode = bundle.getString("deal_mode");
        }
        if (TextUtils.isEmpty(dealMode)) {
            dealMode = "0";
        }
        return new PosOrderReturnPresenter(dealMode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_return;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, so no listener or adapter call below may run before
        // onActivityCreated.
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchButton = (TextView) findViewById(R.id.search);
        scanButton = (ImageView) findViewById(R.id.scan);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        presetText = (TextView) findViewById(R.id.tv_preset);
        // Registration here is paired with unregister in onDestroy; moving either one alone would
        // leave the fragment registered or unregister one that never registered.
        EventBusHelper.register(this);
        presetText.setVisibility(View.GONE);
        searchEdit.setHint("请扫描/输入单号");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the key-down Enter event submits, so the matching key-up does not send a
                // second query. Editor actions that come without a KeyEvent return false and are
                // left to the default handling.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // The text is read for the query and for original before the box is
                        // cleared; clearing first would send and remember an empty code.
                        queryByCode(searchEdit.getText().toString());
                        original = searchEdit.getText().toString();
                        searchEdit.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryByCode(searchEdit.getText().toString());
                original = searchEdit.getText().toString();
                searchEdit.setText("");
            }
        });
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared scanner with callbackName "query"; the scanned value is
                // expected to come back through query() or setScanResult.
                Router.getInstance().build("commonscan").withString("callbackName", "query").navigation(mContext);
            }
        });
        // The adapter and layout manager must exist before any query, because queryByCode checks
        // layoutManager's child count.
        adapter = new ProductAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Requests three parameter codes in a single comma-separated call and matches each
        // returned row by its code.
        commonPresenter.querySystemParams("MAXBILLMONEY,GOODSAGIOSHOWMODE,ISENABLEBILLSALEMAN", new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback data is cast unchecked to a list of SystemParamsInfo. A null or
                // empty list leaves both the fields and the prefs untouched.
                ArrayList<SystemParamsInfo> dataList = (ArrayList<SystemParamsInfo>) data;
                if (dataList != null && !dataList.isEmpty()) {
                    for (SystemParamsInfo info : dataList) {
                        if (TextUtils.equals("MAXBILLMONEY", info.getParamCode())) {
                            // MAXBILLMONEY goes through NotNullBigDecimal and is stored as its
                            // string form. The other two values are stored exactly as received.
                            maxBillMoney = new NotNullBigDecimal(info.getParamValue()).toString();
                            PrefsHelper.putString(mContext, "MAXBILLMONEY", maxBillMoney);
                        } else if (TextUtils.equals("GOODSAGIOSHOWMODE", info.getParamCode())) {
                            goodsAgioShowMode = info.getParamValue();
                            PrefsHelper.putString(mContext, "GOODSAGIOSHOWMODE", goodsAgioShowMode);
                        } else if (TextUtils.equals("ISENABLEBILLSALEMAN", info.getParamCode())) {
                            enableBillSaleman = info.getParamValue();
                            PrefsHelper.putString(mContext, "ISENABLEBILLSALEMAN", enableBillSaleman);
                        }
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // On failure the current field values, normally the defaults, are written, so the
                // prefs keys the adapter reads are still filled.
                PrefsHelper.putString(mContext, "MAXBILLMONEY", maxBillMoney);
                PrefsHelper.putString(mContext, "GOODSAGIOSHOWMODE", goodsAgioShowMode);
                PrefsHelper.putString(mContext, "ISENABLEBILLSALEMAN", enableBillSaleman);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onSearchFailed(String msg) {
        // Clears the box so the next scan or entry starts empty after a failed lookup.
        searchEdit.setText("");
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadFailed(String msg) {
    }

    @Override
    public void onOrderCreated(String orderId) {
        showToast("订单创建成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrderReturn", true);
        bundle.putString("newOrderId", orderId);
        bundle.putString("uid", uid);
        bundle.putString("posid", posId);
        bundle.putString("original", original);
        bundle.putString("companyid", companyId);
        bundle.putString("deal_mode", dealMode);
        ArrayList<String> afterSaleEvents = new ArrayList<>();
        for (AfterSaleProductInfo info : productList) {
            afterSaleEvents.add(info.getLocalProductCode());
        }
        bundle.putStringArrayList("afterSaleEvent", afterSaleEvents);
        Router.getInstance().build("goodsreturn").with(bundle).navigation(mContext);
    }

    @Override
    public void onOrderCancelled() {
        showToast("订单取消成功");
    }

    @Override
    public void onDealsLoaded(ArrayList<AfterSaleDealInfo> dealList) {

    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    /**
     * Empties the shared list and the search box and refreshes the adapter so no stale rows stay
     * visible.
     */
    public void clearProducts() {
        productList.clear();
        adapter.notifyDataSetChanged();
        searchEdit.setText("");
    }

    public void setPosIdAndCompanyId(String posId, String companyId) {
        this.posId = posId;
        this.companyId = companyId;
    }

    /**
     * While the list has no child views, which holds whenever productList is empty, the query is
     * handed to runAfterListReady instead of running at once. Otherwise newParams is called
     * directly.
     */
    private void queryByCode(String code) {
        // 列表尚无子视图时延后查询
        if (layoutManager.getChildCount() == 0) {
            runAfterListReady(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getPresenter().newParams(code);
                    return null;
                }
            });
        } else {
            getPresenter().newParams(code);
        }

    }

    /**
     * Holds the row views the adapter fills. amountView is the line total, and discountView shows
     * either a discount amount or a rate depending on the prefs mode.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private DelView delView;
        private TextView titleView;
        private TextView barCodeView;
        private TextView saleManView;
        private TextView amountView;
        private TextView numberView;
        private TextView priceView;
        private TextView discountTitleView;
        private TextView discountView;
        private TextView deleteView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            delView = itemView.findViewById(R.id.del_view);
            titleView = itemView.findViewById(R.id.tv_title);
            barCodeView = itemView.findViewById(R.id.tv_bar_code);
            saleManView = itemView.findViewById(R.id.tv_sale_man);
            numberView = itemView.findViewById(R.id.tv_number);
            priceView = itemView.findViewById(R.id.tv_price);
            discountView = itemView.findViewById(R.id.tv_discount);
            amountView = itemView.findViewById(R.id.tv_amount);
            deleteView = itemView.findViewById(R.id.tv_del);
            discountTitleView = itemView.findViewById(R.id.tv_discount_title);
        }
    }
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public ProductAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(inflater.inflate(R.layout.pos_item_goods_list2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder is created as a ProductViewHolder in onCreateViewHolder, so this cast
            // matches the only view type the adapter produces.
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.delView.setEnable(false);
            AfterSaleProductInfo goods = productList.get(position);
            BigDecimal totalPayment = new NotNullBigDecimal(goods.getTradeTotalPayment());
            NotNullBigDecimal tradeNum = new NotNullBigDecimal(goods.getTradeNum());
            BigDecimal returnNum = new NotNullBigDecimal(goods.getReturnNum());
            // Unit price is rounded to a whole number before multiplying. A payment of 1000 over 3
            // sold gives 333, and returning 2 gives 666. A trade count of zero makes divide throw
            // ArithmeticException.
            BigDecimal returnTotalPayment = totalPayment.divide(tradeNum, 0, BigDecimal.ROUND_HALF_UP).multiply(returnNum);
            productViewHolder.titleView.setText(goods.getItemTitle());
            productViewHolder.barCodeView.setText("条形码:" + goods.getProductCode());
            productViewHolder.saleManView.setText("营业员:" + (TextUtils.isEmpty(goods.getShopAssistantName()) ? "" : goods.getShopAssistantName()));
            // When the full quantity is returned, the original payment is shown as is. This avoids
            // the rounding loss above, where 333 x 3 = 999 rather than 1000.
            if (returnNum.compareTo(tradeNum) == 0) {
                productViewHolder.amountView.setText("¥" + AmountFormatter.formatHundredth(totalPayment.toString()));
            } else {
                productViewHolder.amountView.setText("¥" + AmountFormatter.formatHundredth(returnTotalPayment.toString()));
            }
            productViewHolder.numberView.setText("x" + goods.getReturnNum());
            productViewHolder.priceView.setText("¥" + AmountFormatter.formatHundredth(goods.getItemSoldPrice()));
            //0:显示折扣金额 1:显示折扣率
            String mode = PrefsHelper.getString(mContext, "GOODSAGIOSHOWMODE");
            if (!TextUtils.isEmpty(mode)) {
                if (mode.equals("0")) {
                    productViewHolder.discountTitleView.setText("折扣:");
                    // Discount is sold price times return quantity minus the return payment. With
                    // price 400, 2 returned and payment 666, that is 800 - 666 = 134, passed on as
                    // an int.
                    BigDecimal discount = new NotNullBigDecimal(goods.getItemSoldPrice()).multiply(returnNum);
                    productViewHolder.discountView.setText("¥" + AmountFormatter.formatLongMoney(discount.subtract(returnTotalPayment).intValue()));
                } else if (mode.equals("1")) {
                    // The rate branch only writes text when the return payment is positive;
                    // otherwise the discount views get no new text in this bind.
                    if (returnTotalPayment.compareTo(new BigDecimal("0")) > 0) {
                        productViewHolder.discountTitleView.setText("折扣率:");
                        BigDecimal discount = new NotNullBigDecimal(goods.getItemSoldPrice()).multiply(returnNum);
                        // Rate is the payment over the list value, rounded to two places and shown
                        // as a whole percent. 666 / 800 = 0.8325 becomes 0.83, shown as 83%.
                        BigDecimal discountRate = returnTotalPayment.divide(discount, 2, RoundingMode.HALF_UP);
                        productViewHolder.discountView.setText(discountRate.multiply(new BigDecimal(100)).intValue() + "%");
                    }
                }
            }else{
                productViewHolder.discountTitleView.setText("折扣:");
                BigDecimal discount = new NotNullBigDecimal(goods.getItemSoldPrice()).multiply(returnNum);
                productViewHolder.discountView.setText("¥" + AmountFormatter.formatLongMoney(discount.subtract(returnTotalPayment).intValue()));
            }
        }

        @Override
        public int getItemCount() {
            return productList == null ? 0 : productList.size();
        }
    }

    @Override
    public ArrayList<AfterSaleProductInfo> getList() {
        return productList;
    }

    public void setScanResult(String result) {
        // The scan result goes through the box so the same read-then-clear order as a manual
        // search applies.
        searchEdit.setText(result);
        queryByCode(searchEdit.getText().toString());
        original = searchEdit.getText().toString();
        searchEdit.setText("");
    }

    public void query(String data) {
        // Unlike setScanResult, this neither writes the box nor updates original.
        queryByCode(data);
    }

    @Override
    public void onMemberLoaded(String memberId) {
            // Only a successful lookup posts a MemberInfoEvent for other subscribers; the failure
            // callback ignores its message and does nothing.
            returnHelper.queryMemberInfo(null, memberId, mPresenter, new Function1<MemberInfoResult, Unit>() {
                @Override
                public Unit invoke(MemberInfoResult memberInfoResult) {
                    if (memberInfoResult instanceof MemberInfoResult.MemberInfoSuccess) {
                        MemberLoginInfo memberInfo = ((MemberInfoResult.MemberInfoSuccess) memberInfoResult).getModel();
                        MemberInfoEvent memberInfoEvent = new MemberInfoEvent();
                        memberInfoEvent.setInfo(memberInfo);
                        EventBusHelper.post(memberInfoEvent);
                    }
                    return null;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    return null;
                }
            });
    }

    public void getConfirmOrder() {
        // Builds one request entry per line in productList, in list order, then sends them all in
        // a single updateSeqList call.
        ArrayList<CreatAfterSaleRequestList> refundItemList = new ArrayList<>();
        for (AfterSaleProductInfo goodsInfo : productList) {
            CreatAfterSaleRequestList requestProductInfo = new CreatAfterSaleRequestList();
            requestProductInfo.setRefundNum(goodsInfo.getReturnNum());
            //售价
            BigDecimal salePriceBig = new NotNullBigDecimal(goodsInfo.getTradeTotalPayment());
            BigDecimal tradeNum = new NotNullBigDecimal(goodsInfo.getTradeNum());
            BigDecimal refundNum = new NotNullBigDecimal(goodsInfo.getReturnNum());

            // Same rule as the adapter's amount: a full return sends the stored payment as is, and
            // a partial return sends the rounded unit price times the count. intValue drops any
            // fraction.
            int totalPayment = 0;
            //如果售出数量和退货数量一样,总金额直接取售价
            if (tradeNum.compareTo(refundNum) == 0) {
                totalPayment = salePriceBig.intValue();
            } else {//总金额=售价/售出数量*退货数量
                BigDecimal finish = salePriceBig.divide(tradeNum, 0, BigDecimal.ROUND_HALF_UP);
                finish = finish.multiply(refundNum);
                totalPayment = finish.intValue();
            }
            requestProductInfo.setTotalPayment(totalPayment);

            // A line with sub-items sends its bind id, bind sequence and per-sub-item entries
            // instead of a trade id.
            if (goodsInfo.getSubItemList() != null && !goodsInfo.getSubItemList().isEmpty()) {//如果是组合商品
                requestProductInfo.setBindId(goodsInfo.getBindId());
                requestProductInfo.setBindSeq(goodsInfo.getBindSeq());
                ArrayList<CreatAfterSaleRequestList.RequestSubmitInfo> subInfos = new ArrayList<>();
                // Holds the sum already assigned to the earlier sub-items so the last one can take
                // the remainder.
                int lastTotal = 0;
                for (int i = 0; i < goodsInfo.getSubItemList().size(); i++) {
                    SubItemInfo subItemInfo = goodsInfo.getSubItemList().get(i);
                    if (subItemInfo != null) {
                        CreatAfterSaleRequestList.RequestSubmitInfo subInfo = new CreatAfterSaleRequestList.RequestSubmitInfo();
                        subInfo.setTradeId(Long.valueOf(subItemInfo.getTradeId()));
                        subInfo.setRefundNum(subItemInfo.getReturnNum());
                        // The last sub-item gets what is left, so the parts add up to the parent
                        // total. With a total of 666 and a first part of 1 x 500 / 3 = 166
                        // (rounded down), the last gets 500.
                        if (i == goodsInfo.getSubItemList().size() - 1) {
                            subInfo.setTotalPayment(totalPayment - lastTotal);
                        } else {
                            BigDecimal returnNum = new BigDecimal(subItemInfo.getReturnNum());
                            BigDecimal sale = new BigDecimal(subItemInfo.getTradeTotalPayment());
                            BigDecimal num = new BigDecimal(subItemInfo.getTradeNum());
                            // Rounds down, so every earlier share stays at or below its exact
                            // value and the remainder left for the last sub-item is not reduced by
                            // rounding up.
                            int payment = returnNum.multiply(sale).divide(num, 0, RoundingMode.DOWN).intValue();
                            subInfo.setTotalPayment(payment);
                            lastTotal += payment;
                        }

                        ArrayList<BatchInfo> batchInfoList = new ArrayList<>();
                        for (AddBatchInfo addBatchInfo : subItemInfo.getAddBatchInfoList()) {
                            BatchInfo batchInfo = new BatchInfo();
                            // Each batch is sent as one comma-joined string: batch number, start
                            // time, end time, validity barcode and validity state, in that order.
                            batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                            batchInfo.setNumber(addBatchInfo.getNumber());
                            batchInfoList.add(batchInfo);
                        }
                        subInfo.setItemBatchInfo(batchInfoList);
                        subInfos.add(subInfo);
                    }
                }
                requestProductInfo.setSubItemList(subInfos);
            } else {//普通商品
                requestProductInfo.setTradeId(goodsInfo.getTradeId());

                // Batch details are only attached for plain lines flagged as batch goods; other
                // plain lines send just the trade id, count and payment.
                if (goodsInfo.isBatchGoods()) {//检查商品是否有批次商品
                    ArrayList<BatchInfo> batchInfoList = new ArrayList<>();
                    for (AddBatchInfo addBatchInfo : goodsInfo.getAddBatchInfoList()) {
                        BatchInfo batchInfo = new BatchInfo();
                        batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                        batchInfo.setNumber(addBatchInfo.getNumber());
                        batchInfoList.add(batchInfo);
                    }

                    requestProductInfo.setItemBatchInfo(batchInfoList);
                }
            }
            refundItemList.add(requestProductInfo);
        }
        // Deal mode "1" is sent as "1"; any other mode, including the default "0", is sent as "2".
        String mode = Objects.equals(dealMode, "1") ? "1" : "2";
        getPresenter().updateSeqList(uid, dealCode, refundItemList, posId, mode);
    }

    @Override
    public void onAfterSaleListLoaded(CanAfterSaleListResponse response) {
        // Existing lines are dropped before anything else, so a new lookup replaces the selection
        // even if it ends early below.
        productList.clear();
        adapter.notifyDataSetChanged();
        uid = response.getUid();
        // Only the first deal is used, and only when it has items. An empty deal list or an empty
        // first item list leaves the screen cleared with nothing selected.
        if (response.getDealList() != null && !response.getDealList().isEmpty()) {
            dealList = response.getDealList();
            if (dealList.get(0).getItemList() != null && !dealList.get(0).getItemList().isEmpty()) {
                dealCode = dealList.get(0).getDealCode();
                CanAfterSaleDealInfo itemInfo = dealList.get(0);

                // In mode "0" a deal flagged as pre-pick is refused with a dialog unless the
                // POSRETURNBYBILLCANPRECARRYRETURN preference is true; returning here skips the
                // choice screen.
                if (TextUtils.equals(dealMode, "0") && TextUtils.equals(itemInfo.getIsPrepick(), "1") && !SpHelper.getBoolean("POSRETURNBYBILLCANPRECARRYRETURN")) {
                    ConfirmDialog.newInstance("不支持预提已提单据退货", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "取消", null).show(getChildFragmentManager(), null);
                    return;
                }

                // The choice screen gets "1" for mode "1" with pre-pick, "2" for mode "0" with
                // pre-pick (reached only when the preference allows it), and "0" in every other
                // case.
                String orderMode = "0";
                if (TextUtils.equals(dealMode, "1") && TextUtils.equals(itemInfo.getIsPrepick(), "1")) {
                    orderMode = "1";
                } else if (TextUtils.equals(dealMode, "0") && TextUtils.equals(itemInfo.getIsPrepick(), "1")) {
                    orderMode = "2";
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all_after_sale", itemInfo.isAllAfterSale());
                bundle.putString("all_after_sale_reason", itemInfo.getAllAfterSaleReason());
                bundle.putParcelableArrayList("list", itemInfo.getItemList());
                bundle.putString("uid", response.getUid());
                bundle.putString("orderid", response.getbDealCode());
                // Casts the host to PosProductReturnActivity to read its loading flag, so this
                // fragment must be hosted by that activity.
                bundle.putBoolean("back_cash_is_force_fund", ((PosProductReturnActivity) getActivity()).loading);
                bundle.putString("deal_mode", orderMode);
                // The chosen products come back through this callback and are appended to
                // productList, which was cleared at the top of this method.
                ChoiceRouter.withCallback(new Function1<ArrayList<AfterSaleProductInfo>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<AfterSaleProductInfo> result) {
                        productList.addAll(result);
                        adapter.notifyDataSetChanged();
                        return null;
                    }
                }).navigate(getActivity(), "orderreturnchoiceproduct", bundle);
            }
        }
    }
}
