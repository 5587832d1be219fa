/*
 * Batch (效期) entry screen for one goods item of a return. It reads the goods row from "info",
 * fetches batch rules through the presenter, and keeps the rule whose goods code matches the row's
 * ERP code. Add and change open "normalreturnsettingbatch" for a result, and the returned batch is
 * merged into the row's own batch list by batch number. Confirm checks the batch quantities, marks
 * the row selected, and posts a NormalReturnEvent whose type depends on the "addorchange" mode and
 * the gift flag. A failed rule lookup ends the screen through showErrorAndExit.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import route.Route;

import java.util.ArrayList;

/**
 * Batch entry of one returned goods kept by batch (not combined), for the return without a bill:
 * the goods' batch rules are loaded, batches are added or changed through "normalreturnsettingbatch",
 * confirm hands the goods back as the combined-goods batch entry does (NormalReturnEvent; mode 2
 * from the goods choice answers with type 8, gifts 9). The return count is the batches' sum when the
 * goods came without one.
 */
@Route(path = "normalreturnchoicesinglebatch")
public class PosNormalReturnChoiceSingleBatchActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View, PosNormalReturnSettingBatchPresenter>
        implements PosNormalReturnSettingBatchContract.View {

    /**
     * The row itself is changed in place: its batch list, return count and select flag. The same
     * object is then posted in the event.
     */
    private QueryGoodsResponse.ProductsBean.RowsBean goodsInfo;
    /**
     * Stays null until the presenter delivers a matching rule; while it is null, add and change
     * are refused.
     */
    private QueryBatchInfoResponse.QueryBatchInfo batchRule;
    /**
     * Read from "addorchange": 0, 1 or 2, used only to pick the event type on confirm.
     */
    private int mode;
    private boolean zenPin;

    public TitleBarLayout titleBar;
    public TextView titleView;
    public TextView numberView;
    public TextView addButton;
    public XLinearLayout batchListView;
    public TextView confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.pos_single_batch_activity;
    }

    @Override
    public PosNormalReturnSettingBatchPresenter createPresenter() {
        return new PosNormalReturnSettingBatchPresenter();
    }

    @Override
    public void showErrorAndExit(String tips) {
        showToast(tips);
        finishActivity();
    }

    @Override
    public void setBatchInfoList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        // Every entry is checked, so if several share the goods code, the last one wins. If none
        // matches, the rule stays as it was.
        for (QueryBatchInfoResponse.QueryBatchInfo info : list) {
            if (TextUtils.equals(info.getGoodsCode(), goodsInfo.getErpCode())) {
                batchRule = info;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        titleView = findViewById(R.id.title);
        numberView = findViewById(R.id.number);
        addButton = findViewById(R.id.add);
        batchListView = findViewById(R.id.listview);
        confirmButton = findViewById(R.id.comfirm);
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "选择效期", null, true);
        goodsInfo = (QueryGoodsResponse.ProductsBean.RowsBean) getIntent().getSerializableExtra("info");
        zenPin = getIntent().getBooleanExtra("isZenPin", false);
        mode = getIntent().getIntExtra("addorchange", 0);
        // Extras are read before this check; without a goods row there is nothing to edit, so the
        // screen closes at once.
        if (goodsInfo == null) {
            finishActivity();
            return;
        }
        // Guarantees a list, so batchTotal, the adapter and the merge step never see null.
        if (goodsInfo.getAddBatchInfoList() == null) {
            goodsInfo.setAddBatchInfoList(new ArrayList<>());
        }
        titleView.setText(goodsInfo.getSkuTitle());
        // A comma is appended to the ERP code, e.g. "A1" becomes "A1,".
        getPresenter().queryBatchInfo(goodsInfo.getErpCode() + ",");
        addButton.setOnClickListener(v -> openBatch(null));
        confirmButton.setOnClickListener(v -> confirm());
        // Shows batches the row already carries before any new entry.
        showBatches();
    }

    /**
     * Sum of the entered batch quantities; for batches of 3 and 2 it returns 5.
     */
    private int batchTotal() {
        int total = 0;
        for (AddBatchInfo info : goodsInfo.getAddBatchInfoList()) {
            total += info.getNumber();
        }
        return total;
    }

    private void showBatches() {
        // A positive return count is shown as given. Otherwise the batch sum is shown, e.g. count
        // 0 with batches 3 and 2 shows "数量: 5".
        numberView.setText("数量: " + (goodsInfo.getReturnNum() > 0 ? goodsInfo.getReturnNum() : batchTotal()));
        // A fresh adapter is built each time, so the view always reflects the current list.
        BatchAdapter adapter = new BatchAdapter();
        adapter.setData(goodsInfo.getAddBatchInfoList());
        batchListView.setAdapter(adapter);
    }

    private void openBatch(AddBatchInfo batch) {
        if (batchRule == null) {
            showToast("此商品没有获取到效期录入控制信息");
            return;
        }
        // A null batch opens an empty entry for a new batch, while a given batch opens it for
        // change. Request code 100 is not checked in onActivityResult.
        Router.getInstance().build("normalreturnsettingbatch")
                .withInt("pos", 0)
                .withParcelable("batchinfo", batch)
                .withSerializable("querybatchinfo", batchRule)
                .navigation(this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // Replaces the batch with the same batch number in place, or inserts a new one at the
        // front. With [A, B], a changed B gives [A, B'] and a new C gives [C, A, B].
        AddBatchInfo added = data.getParcelableExtra("batchinfo");
        ArrayList<AddBatchInfo> batches = goodsInfo.getAddBatchInfoList();
        int index = 0;
        for (int i = 0; i < batches.size(); i++) {
            if (TextUtils.equals(batches.get(i).getBatchNo(), added.getBatchNo())) {
                index = i;
                batches.remove(i);
                break;
            }
        }
        batches.add(index, added);
        showBatches();
    }

    private void confirm() {
        if (goodsInfo.getAddBatchInfoList().isEmpty()) {
            showToast("效期信息不能为空");
            return;
        }
        // With no count given, the batch sum becomes the count. Otherwise the sum must match it
        // exactly: count 5 with batches 3 and 1 (sum 4) is refused.
        if (goodsInfo.getReturnNum() <= 0) {
            goodsInfo.setReturnNum(batchTotal());
        } else if (batchTotal() != goodsInfo.getReturnNum()) {
            showToast("各批号数量之和必须等于商品总数量");
            return;
        }
        goodsInfo.setSelect(true);
        NormalReturnEvent event = new NormalReturnEvent();
        event.setObject(goodsInfo);
        // Event types by mode are 0 → 2, 1 → 3 and 2 → 8, with gift rows 5, 6 and 9. Any other
        // mode posts the event without calling setType.
        if (mode == 0) {
            event.setType(zenPin ? 5 : 2);
        } else if (mode == 1) {
            event.setType(zenPin ? 6 : 3);
        } else if (mode == 2) {
            event.setType(zenPin ? 9 : 8);
        }
        EventBusHelper.post(event);
        finishActivity();
    }

    /** The batches entered, each with its change button. */
    class BatchAdapter extends XLinearLayoutAdapter<AddBatchInfo> {

        BatchAdapter() {
            super(PosNormalReturnChoiceSingleBatchActivity.this, R.layout.pos_item_change_batch_item);
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent, boolean isLast) {
            AddBatchInfo batch = dataList.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText("批号:" + batch.getBatchNo());
            ((TextView) convertView.findViewById(R.id.number)).setText("数量: " + batch.getNumber());
            ((TextView) convertView.findViewById(R.id.val_barcode)).setText("效期条码:" + batch.getValBarCode());
            ((TextView) convertView.findViewById(R.id.make_date)).setText("生产日期:" + batch.getStartTime());
            // Opens the setting screen with this batch. Its result keeps the same batch number, so
            // it replaces this row rather than adding one.
            convertView.findViewById(R.id.change).setOnClickListener(v -> openBatch(batch));
            return convertView;
        }
    }
}
