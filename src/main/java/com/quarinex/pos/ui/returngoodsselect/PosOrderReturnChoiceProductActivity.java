/*
 * Lists an order's returnable lines, lets the cashier tick lines and set each return count within
 * what is still returnable, and collects expiry batches for lines that need them. Batch entry runs
 * through batchLine: openBatchEntry records the line, and the presenter callback or the activity
 * result reads it back, so only one batch entry can be open at a time. Confirm checks that each
 * ticked batch line's batches add up to its return count before delivering. All edits change the
 * AfterSaleProductInfo objects of the intent list in place.
 */
package com.quarinex.pos.ui.returngoodsselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse.QueryBatchInfo;
import com.quarinex.pos.model.SubItemInfo;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import app.format.AmountFormatter;
import route.Route;
import router.choice.ChoiceRouter;

import java.util.ArrayList;

/**
 * The goods choice of the return by original order: the order's returnable lines (extra "list"),
 * each ticked with its return count; goods kept by batch get their batches through the order-return
 * batch screens (combined goods "orderreturnchoicemultiplebatch", others "orderreturnsettingbatch").
 * Confirm hands the ticked lines to the callback kept by ChoiceRouter. A whole-order return
 * ("is_all_after_sale") takes every line with its whole count.
 */
@Route(path = "orderreturnchoiceproduct")
public class PosOrderReturnChoiceProductActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View, PosNormalReturnSettingBatchPresenter>
        implements PosNormalReturnSettingBatchContract.View {

    /**
     * These request codes tell onActivityResult whether a whole combined line or one batch of a
     * single goods came back.
     */
    private static final int REQUEST_COMBINED = 100;
    private static final int REQUEST_SINGLE = 101;

    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    private ArrayList<AfterSaleProductInfo> list = new ArrayList<>();
    /**
     * On a whole-order return every line starts ticked at its full returnable count, and ticks and
     * counts are locked.
     */
    private boolean allAfterSale;
    /** The line whose batch entry is open (or whose batch rules are being loaded). */
    private int batchLine = -1;
    private GoodsAdapter adapter;

    @Override
    public PosNormalReturnSettingBatchPresenter createPresenter() {
        return new PosNormalReturnSettingBatchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        confirmButton = findViewById(R.id.comfirm);
        StatusBarUtil.setStatusBarWithTitleBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithBack(titleBar, this, "选择退货商品");
        ArrayList<AfterSaleProductInfo> lines = getIntent().getParcelableArrayListExtra("list");
        if (lines != null) {
            list = lines;
        }
        allAfterSale = getIntent().getBooleanExtra("is_all_after_sale", false);
        for (AfterSaleProductInfo info : list) {
            // Returnable is what was sold less what was refunded: sold 5 and refunded 2 gives 3. A
            // preset count of 0, or one above 3, is reset to 3; a preset 2 is kept, except on a
            // whole-order return, which always takes 3.
            int returnable = info.getTradeNum() - info.getRefundNum();
            if (allAfterSale || info.getReturnNum() <= 0 || info.getReturnNum() > returnable) {
                setReturnNum(info, returnable);
            }
            // Lines start ticked only on a whole-order return, so a normal return starts with
            // nothing chosen.
            info.setSelect(allAfterSale);
        }
        String reason = getIntent().getStringExtra("all_after_sale_reason");
        // The reason is shown only on a whole-order return, and only when the intent carries a
        // non-empty one.
        if (allAfterSale && !TextUtils.isEmpty(reason)) {
            showToast(reason);
        }
        adapter = new GoodsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        confirmButton.setOnClickListener(v -> confirm());
    }

    /** The return count of a line; the bound goods of combined goods follow in proportion. */
    private static void setReturnNum(AfterSaleProductInfo info, int count) {
        info.setReturnNum(count);
        for (SubItemInfo sub : info.getSubItemList()) {
            if (sub != null && info.getTradeNum() > 0) {
                // Integer division truncates: a bound goods sold 5 in a line sold 2 gets 5 * 1 / 2
                // = 2 for a return count of 1. When the line's trade count is zero, the bound
                // goods are skipped and keep their counts.
                sub.setReturnNum(sub.getTradeNum() * count / info.getTradeNum());
            }
        }
    }

    /**
     * Combined goods need batches when any bound goods is kept by batch, and their own flag is
     * ignored; other goods follow their own flag.
     */
    private static boolean needsBatches(AfterSaleProductInfo info) {
        if (!info.getSubItemList().isEmpty()) {
            for (SubItemInfo sub : info.getSubItemList()) {
                if (sub != null && sub.isBatchGoods()) {
                    return true;
                }
            }
            return false;
        }
        return info.isBatchGoods();
    }

    /**
     * Adds up the numbers of the line's own batches, giving 0 when none are entered.
     */
    private static int batchTotal(AfterSaleProductInfo info) {
        int total = 0;
        for (AddBatchInfo b : info.getAddBatchInfoList()) {
            total += b.getNumber();
        }
        return total;
    }

    /**
     * Unticked lines are skipped. A ticked line that needs batches blocks confirm with a toast
     * naming it until its batches match, and an empty choice is refused, so the delivered list
     * holds only complete lines.
     */
    private void confirm() {
        ArrayList<AfterSaleProductInfo> chosen = new ArrayList<>();
        for (AfterSaleProductInfo info : list) {
            if (!info.isSelect()) {
                continue;
            }
            if (needsBatches(info)) {
                // Single goods compare their own batch total with the return count. Combined goods
                // check each bound goods against its proportional count instead: a bound goods
                // with a return count of 4 needs batches adding up to 4.
                boolean done = info.getSubItemList().isEmpty() ? batchTotal(info) == info.getReturnNum() : allBoundDone(info);
                if (!done) {
                    showToast(info.getItemTitle() + "请录入效期批次");
                    return;
                }
            }
            chosen.add(info);
        }
        if (chosen.isEmpty()) {
            showToast("未选择商品");
            return;
        }
        ChoiceRouter.deliver(chosen);
        finishActivity();
    }

    /**
     * Null entries and bound goods not kept by batch are not checked, so a combined line with no
     * batch goods passes.
     */
    private static boolean allBoundDone(AfterSaleProductInfo info) {
        for (SubItemInfo sub : info.getSubItemList()) {
            if (sub != null && sub.isBatchGoods()) {
                int total = 0;
                for (AddBatchInfo b : sub.getAddBatchInfoList()) {
                    total += b.getNumber();
                }
                if (total != sub.getReturnNum()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Opens the batch entry of a line: combined goods at once, other goods after their batch rules. */
    private void openBatchEntry(int position) {
        // Recorded first because the batch rules arrive later through onBatchInfoLoaded and the
        // results through onActivityResult, and both read the line from here.
        batchLine = position;
        AfterSaleProductInfo info = list.get(position);
        if (!info.getSubItemList().isEmpty()) {
            Router.getInstance().build("orderreturnchoicemultiplebatch")
                    .withParcelable("info", info)
                    .navigation(this, REQUEST_COMBINED);
        } else {
            // Single goods wait for their batch rules, and their screen opens in
            // onBatchInfoLoaded.
            getPresenter().queryBatchInfo(info.getLocalProductCode());
        }
    }

    @Override
    public void onBatchInfoLoaded(ArrayList<QueryBatchInfo> data) {
        // With no open line or no rules, only a toast is shown and no batch screen opens.
        if (batchLine < 0 || data == null || data.isEmpty()) {
            showToast("此商品没有获取到效期录入控制信息");
            return;
        }
        AfterSaleProductInfo info = list.get(batchLine);
        // The line's earlier batches are dropped before the screen opens, so after it returns the
        // line holds only the batch just entered; a canceled entry leaves it with none.
        info.getAddBatchInfoList().clear();
        // Only the first rule returned is passed to the batch screen.
        Router.getInstance().build("orderreturnsettingbatch")
                .withSerializable("querybatchinfo", data.get(0))
                .withParcelable("info", info)
                .withInt("parentPos", -1)
                .withInt("pos", -1)
                .navigation(this, REQUEST_SINGLE);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no open line, or with a line outside the list, is ignored.
        if (data == null || resultCode != RESULT_OK || batchLine < 0 || batchLine >= list.size()) {
            return;
        }
        if (requestCode == REQUEST_COMBINED) {
            AfterSaleProductInfo info = data.getParcelableExtra("info");
            if (info != null) {
                // The combined screen returns the whole line, and that object replaces the stored
                // one.
                list.set(batchLine, info);
            }
        } else if (requestCode == REQUEST_SINGLE) {
            AddBatchInfo batch = data.getParcelableExtra("batchinfo");
            if (batch != null) {
                // Each result appends one batch to the line that onBatchInfoLoaded cleared.
                list.get(batchLine).getAddBatchInfoList().add(batch);
            }
        }
        adapter.notifyDataSetChanged();
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        final CheckBox select;
        final TextView title;
        final TextView info;
        final TextView batch;
        final TextView subtract;
        final TextView number;
        final TextView add;

        GoodsHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.cb_select);
            title = itemView.findViewById(R.id.tv_title);
            info = itemView.findViewById(R.id.tv_info);
            batch = itemView.findViewById(R.id.tv_batch);
            subtract = itemView.findViewById(R.id.iv_subtract);
            number = itemView.findViewById(R.id.tv_num);
            add = itemView.findViewById(R.id.iv_add);
        }
    }

    class GoodsAdapter extends RecyclerView.Adapter<GoodsHolder> {
        private final LayoutInflater inflater;

        GoodsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsHolder(inflater.inflate(R.layout.pos_item_order_return_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
            AfterSaleProductInfo goods = list.get(position);
            // Computed at bind time and captured by the count buttons below, so their limits match
            // what the row shows.
            int returnable = goods.getTradeNum() - goods.getRefundNum();
            holder.select.setChecked(goods.isSelect());
            holder.title.setText(goods.getItemTitle());
            holder.info.setText("条形码:" + goods.getProductCode() + "  售价:¥" + AmountFormatter.formatHundredth(goods.getItemSoldPrice())
                    + "  可退:" + returnable);
            holder.number.setText(String.valueOf(goods.getReturnNum()));
            boolean batches = needsBatches(goods);
            holder.batch.setVisibility(batches ? View.VISIBLE : View.GONE);
            // The entered total shows only for single goods that have batches; combined goods and
            // lines with none show the entry prompt.
            holder.batch.setText(goods.getSubItemList().isEmpty() && batchTotal(goods) > 0
                    ? "效期批次: " + batchTotal(goods) + "件" : "录入效期批次");
            holder.batch.setOnClickListener(v -> openBatchEntry(holder.getAdapterPosition()));
            holder.itemView.setOnClickListener(v -> {
                // On a whole-order return a line cannot be unticked.
                if (allAfterSale) {
                    showToast("整单退货，不能取消商品");
                    return;
                }
                goods.setSelect(!goods.isSelect());
                notifyItemChanged(holder.getAdapterPosition());
                // Ticking a line that needs batches opens batch entry at once, and unticking keeps
                // any batches already entered.
                if (goods.isSelect() && needsBatches(goods)) {
                    openBatchEntry(holder.getAdapterPosition());
                }
            });
            holder.subtract.setOnClickListener(v -> changeCount(goods, goods.getReturnNum() - 1, returnable, holder));
            holder.add.setOnClickListener(v -> changeCount(goods, goods.getReturnNum() + 1, returnable, holder));
        }

        private void changeCount(AfterSaleProductInfo goods, int count, int returnable, GoodsHolder holder) {
            // Counts stay between 1 and the returnable count and never change on a whole-order
            // return; with 3 returnable, + at 3 and − at 1 do nothing.
            if (allAfterSale || count < 1 || count > returnable) {
                return;
            }
            // Goes through setReturnNum so the bound goods of a combined line follow the new
            // count.
            setReturnNum(goods, count);
            notifyItemChanged(holder.getAdapterPosition());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
