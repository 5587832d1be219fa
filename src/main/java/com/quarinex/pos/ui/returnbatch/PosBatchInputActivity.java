/*
 * Takes the goods from an intent list, asks the presenter for the batch rules of every goods kept
 * by batch, and pins each rule onto its goods. Each list row shows a goods with its batches.
 * Adding or changing a batch opens a batch screen for result, and the returned batch is merged
 * into that goods' batch list by batch number. The goods objects are changed in place, and the
 * same list is what confirm passes on, so every batch entered here travels with them.
 */
package com.quarinex.pos.ui.returnbatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.PosBaseProductModel;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import batchinput.BatchInputNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import route.Route;

/**
 * Batch entry of the goods BatchInputNavigator launches ("product_list": the goods with their count
 * and the batches they have): each goods kept by batch gets its batches through
 * "normalreturnsettingbatch" under the goods' batch rules; confirm checks each goods' batches add up
 * to its count and hands the goods to the navigator's callback.
 */
@Route(path = "batchinput")
public class PosBatchInputActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View, PosNormalReturnSettingBatchPresenter>
        implements PosNormalReturnSettingBatchContract.View {

    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    /**
     * Starts empty and is replaced by the intent's list; its goods objects collect the rules and
     * the batches.
     */
    private ArrayList<PosBaseProductModel> products = new ArrayList<>();
    private ProductAdapter adapter;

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
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "选择效期", null, true);
        // A missing extra keeps the empty list rather than null, so the later loops and the
        // adapter can always rely on a list.
        ArrayList<PosBaseProductModel> list = getIntent().getParcelableArrayListExtra("product_list");
        if (list != null) {
            products = list;
        }
        // Holds the codes of batch goods only, each followed by a comma: goods A and C kept by
        // batch give "A,C," with the trailing comma left in.
        StringBuilder codes = new StringBuilder();
        for (PosBaseProductModel product : products) {
            if (product.isBatch()) {
                codes.append(product.getLocalProductCode()).append(",");
            }
        }
        // When no goods is kept by batch, nothing is queried, and no row shows an add button.
        if (codes.length() > 0) {
            getPresenter().queryBatchInfo(codes.toString());
        }
        adapter = new ProductAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        confirmButton.setOnClickListener(v -> confirm());
    }

    /**
     * Attaches each returned rule to the goods whose local product code equals the rule's goods
     * code; if two rules share a code, the later one in the list wins. A goods left without a rule
     * cannot open batch entry.
     */
    @Override
    public void setBatchInfoList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        for (PosBaseProductModel product : products) {
            for (QueryBatchInfoResponse.QueryBatchInfo rule : list) {
                if (TextUtils.equals(rule.getGoodsCode(), product.getLocalProductCode())) {
                    product.set_batchControl(rule);
                }
            }
        }
    }

    @Override
    public void showErrorAndExit(String tips) {
        showToast(tips);
        finishActivity();
    }

    /**
     * Opens the batch screen for the goods at this position, with batch null for a new batch or an
     * existing batch to edit. The position and the batch leave as extras and come back in the
     * result that onActivityResult reads, under request code 100.
     */
    private void openBatch(int position, AddBatchInfo batch) {
        QueryBatchInfoResponse.QueryBatchInfo rule = products.get(position).get_batchControl();
        // The rule exists only after setBatchInfoList has run, so a tap before the query returns,
        // or on a goods the query did not cover, just shows a toast.
        if (rule == null) {
            showToast("此商品没有获取到效期录入控制信息");
            return;
        }
        Router.getInstance().build("normalreturnsettingbatch")
                .withInt("pos", position)
                .withParcelable("batchinfo", batch)
                .withSerializable("querybatchinfo", rule)
                .navigation(this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored, and the batches stay unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        AddBatchInfo added = data.getParcelableExtra("batchinfo");
        int position = data.getIntExtra("pos", -1);
        // A missing batch or a position outside the list is dropped, so the returned position
        // never indexes past the goods.
        if (added == null || position < 0 || position >= products.size()) {
            return;
        }
        // a batch of the same number is replaced in its place, another one is added
        ArrayList<AddBatchInfo> batches = products.get(position).get_batchInfoList();
        for (int i = 0; i < batches.size(); i++) {
            if (TextUtils.equals(batches.get(i).getBatchNo(), added.getBatchNo())) {
                batches.set(i, added);
                // The whole list is refreshed because a goods' BatchAdapter is rebuilt only when
                // its product row is bound again.
                adapter.notifyDataSetChanged();
                return;
            }
        }
        batches.add(added);
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        // Only goods kept by batch are checked, each against its own count. For a count of 5,
        // batches of 2 and 3 pass, while 2 and 2 stop confirm with a toast naming the goods, and
        // nothing is handed on.
        for (PosBaseProductModel product : products) {
            if (!product.isBatch()) {
                continue;
            }
            int total = 0;
            for (AddBatchInfo batch : product.get_batchInfoList()) {
                total += batch.getNumber();
            }
            if (total != product.get_count()) {
                showToast(product.getItemTitle() + "各批号数量之和必须等于商品总数量");
                return;
            }
        }
        // The callback is read and cleared before it runs, so it fires at most once. With no
        // callback the screen still closes, and the entered batches then stay only on the goods
        // objects.
        Function1<List<? extends PosBaseProductModel>, Unit> callback = BatchInputNavigator.INSTANCE.getCallback();
        BatchInputNavigator.INSTANCE.clearCallback();
        if (callback != null) {
            callback.invoke(products);
        }
        finishActivity();
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView number;
        final TextView add;
        final XLinearLayout batches;

        ProductHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            number = itemView.findViewById(R.id.number);
            add = itemView.findViewById(R.id.add);
            batches = itemView.findViewById(R.id.listview);
        }
    }

    class ProductAdapter extends RecyclerView.Adapter<ProductHolder> {
        private final LayoutInflater inflater;

        ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            PosBaseProductModel product = products.get(position);
            holder.title.setText(product.getItemTitle());
            holder.number.setText("数量: " + product.get_count());
            holder.add.setVisibility(product.isBatch() ? View.VISIBLE : View.GONE);
            // The position is read at click time, not captured at bind, so the click uses the
            // row's current place in the list.
            holder.add.setOnClickListener(v -> openBatch(holder.getAdapterPosition(), null));
            // A new BatchAdapter is built on every bind over the goods' live batch list, which is
            // why notifyDataSetChanged is enough to show merged batches.
            BatchAdapter batchAdapter = new BatchAdapter(position);
            batchAdapter.setData(product.get_batchInfoList());
            holder.batches.setAdapter(batchAdapter);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    /** The batches of one goods, each with its change button. */
    class BatchAdapter extends XLinearLayoutAdapter<AddBatchInfo> {
        /**
         * The goods position taken at bind time, passed back to openBatch so a change lands on the
         * same goods.
         */
        private final int product;

        BatchAdapter(int product) {
            super(PosBatchInputActivity.this, R.layout.pos_item_change_batch_item);
            this.product = product;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean isLast) {
            AddBatchInfo batch = dataList.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText("批号:" + batch.getBatchNo());
            ((TextView) convertView.findViewById(R.id.number)).setText("数量: " + batch.getNumber());
            ((TextView) convertView.findViewById(R.id.val_barcode)).setText("效期条码:" + batch.getValBarCode());
            ((TextView) convertView.findViewById(R.id.make_date)).setText("生产日期:" + batch.getStartTime());
            // Change reopens the batch screen with this batch. The returned batch replaces a
            // stored one with the same batch number; otherwise it is added as a new entry.
            convertView.findViewById(R.id.change).setOnClickListener(v -> openBatch(product, batch));
            return convertView;
        }
    }
}
