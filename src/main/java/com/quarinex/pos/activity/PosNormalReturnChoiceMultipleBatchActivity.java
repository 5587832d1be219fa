/*
 * Lets the user assign batch records to each bound sub-item of a returned product and, once the
 * quantities add up, hands the product back through an event. onCreate reads the product, the gift
 * flag and the mode from the intent. It asks the presenter for batch data covering all sub-item
 * codes and lists the sub-items in a RecyclerView; setBatchInfoList stores the batch data when it
 * arrives. The add and change buttons open the batch-setting screen with request code 100, passing
 * the row index and the matching batch data, and onActivityResult merges the returned batch into
 * that row's list. The confirm button checks batch totals on lot-controlled rows before it posts a
 * NormalReturnEvent and closes.
 */
package com.quarinex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;

import route.Route;

/**
 * Exposes this screen under the route path given here.
 */
@Route(path = "normalreturnchoicemultiplebatch")
public class PosNormalReturnChoiceMultipleBatchActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View, PosNormalReturnSettingBatchPresenter> implements PosNormalReturnSettingBatchContract.View {

    /**
     * Product read from the "info" extra; on confirm it is marked selected and posted as the event
     * payload.
     */
    private QueryGoodsResponse.ProductsBean.RowsBean goodsInfo;
    private int returnNum; //退货数量
    /**
     * Value of the "addorchange" extra, default 0; together with zenPin it picks the event type on
     * confirm.
     */
    private int mode;
    private boolean zenPin; //是否赠品
    /**
     * Sub-items bound to the product, one row each; the row position is the "pos" index sent to
     * the batch-setting screen and read back from its result.
     */
    private ArrayList<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> vecBindPoList = new ArrayList<>();
    /**
     * Batch data from the presenter; it stays empty until setBatchInfoList runs, so lookups made
     * before then return null.
     */
    private ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();

    /**
     * Created only when the product has sub-items; onActivityResult refreshes it after each batch
     * edit.
     */
    private GoodsAdapter adapter;

    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView confirmButton;

    public LinearLayoutManager layoutManager;

    /**
     * Failure callback from the presenter: shows the message and closes without posting any event.
     */
    @Override
    public void showErrorAndExit(String tips) {
        showToast(tips);
        finishActivity();
    }

    /**
     * Stores the given list reference; findBatchInfo searches whichever list was stored last.
     */
    @Override
    public void setBatchInfoList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        batchInfoList = list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public PosNormalReturnSettingBatchPresenter createPresenter() {
        return new PosNormalReturnSettingBatchPresenter();
    }

    /**
     * Receives the batch chosen on the batch-setting screen, opened either by a row's add button
     * or by a batch's change button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            AddBatchInfo addBatchInfo = data.getParcelableExtra("batchinfo");
            // The "pos" extra is the sub-item row index sent with the request; a missing extra
            // falls back to row 0.
            QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = vecBindPoList.get(data.getIntExtra("pos", 0));
            // Stays 0 when no existing batch has the same batch number, so a new batch is inserted
            // at the front of the list.
            int addIndex = 0;
            if(vecBindPoBean.getAddBatchInfoList() == null){
                vecBindPoBean.setAddBatchInfoList(new ArrayList<>());
            }
            // Batch numbers are compared with TextUtils.equals, so two null numbers also match;
            // only the first match is removed.
            for(int i = 0; i < vecBindPoBean.getAddBatchInfoList().size(); i++){
                if(TextUtils.equals(vecBindPoBean.getAddBatchInfoList().get(i).getBatchNo(), addBatchInfo.getBatchNo())){
                    addIndex = i;
                    vecBindPoBean.getAddBatchInfoList().remove(i);
                    break;
                }
            }
            // Reinserting at the removed slot replaces an edited batch in place. Example: with [A,
            // B, C], a returned B is removed from index 1 and put back at 1, keeping the order; a
            // new D gives [D, A, B, C].
            vecBindPoBean.getAddBatchInfoList().add(addIndex, addBatchInfo);
            // Rebinds every row, and each bind builds a fresh batch adapter, so the changed list
            // shows up.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        confirmButton = findViewById(R.id.comfirm);

        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "选择效期", null, true);

        goodsInfo = (QueryGoodsResponse.ProductsBean.RowsBean) getIntent().getSerializableExtra("info");
        zenPin = getIntent().getBooleanExtra("isZenPin", false);
        mode = getIntent().getIntExtra("addorchange", 0);
        // If the product or its sub-item list is missing or empty, the screen closes without
        // setting up an adapter or a confirm handler.
        if (goodsInfo != null && goodsInfo.getVecBindPo() != null) {
            // The cast needs the getter to return an ArrayList; the beans edited on this screen
            // are the ones returned by goodsInfo.getVecBindPo().
            vecBindPoList = (ArrayList<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean>) goodsInfo.getVecBindPo();
            if(vecBindPoList != null && !vecBindPoList.isEmpty()){
                // Puts a comma after every sub-item code, e.g. codes A and B give "A,B," with a
                // trailing comma.
                StringBuilder erpCode = new StringBuilder();
                for(QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean one : vecBindPoList){
                    erpCode.append(one.getErpCodeX()).append(",");
                }
                // All codes go out in one request; setBatchInfoList and showErrorAndExit are the
                // View methods through which it can answer.
                getPresenter().queryBatchInfo(erpCode.toString());
                // Each row's required quantity is its count times this value, and both the row
                // label and the confirm check use it.
                returnNum = goodsInfo.getReturnNum();
                adapter = new GoodsAdapter(this);
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows whose lot-control flag is 0, or that have no batch list, are not
                        // checked.
                        for(QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean one : vecBindPoList){
                            if(one.getIslotcontrolX() == 0 || one.getAddBatchInfoList() == null){
                                continue;
                            }
                            int totalNum  = 0;
                            for(AddBatchInfo addBatchInfo : one.getAddBatchInfoList()){
                                totalNum = totalNum + addBatchInfo.getNumber();
                            }
                            // Example: a count of 2 with a return quantity of 3 needs batches
                            // totalling 6; batches of 4 and 2 pass, but 4 and 1 show the toast and
                            // stop before anything is posted.
                            if(totalNum != one.getCount() * returnNum){
                                showToast("各批号数量之和必须等于子商品总数量");
                                return;
                            }
                        }
                        // Marks the product selected before it is sent as the event object.
                        goodsInfo.setSelect(true);
                        NormalReturnEvent event = new NormalReturnEvent();
                        event.setObject(goodsInfo);
                        // Mode 0 gives type 2, mode 1 gives 3 and mode 2 gives 4; for a gift, each
                        // of these becomes the type plus 3 (5, 6, 7).
                        if(mode == 0){
                            if(zenPin){
                                event.setType(5);
                            } else {
                                event.setType(2);
                            }
                        } else if(mode == 1){
                            if(zenPin){
                                event.setType(6);
                            } else {
                                event.setType(3);
                            }
                        } else if(mode == 2){
                            if(zenPin){
                                event.setType(7);
                            } else {
                                event.setType(4);
                            }
                        }
                        // The product goes back through the event bus, not a result intent, and
                        // then the screen closes.
                        EventBusHelper.post(event);
                        finishActivity();
                    }
                });
            } else{
                finishActivity();
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Shows one row per sub-item with its title, its required quantity, an add button for
     * lot-controlled items and its chosen batches.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public GoodsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Shows no rows when the sub-item list is null.
            return vecBindPoList != null ? vecBindPoList.size() : 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            GoodsItemViewHolder viewHolder = (GoodsItemViewHolder)holder;
            final QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = vecBindPoList.get(position);
            viewHolder.titleView.setText(vecBindPoBean.getSkuTitleX());
            // Shows the return quantity times the sub-item's count, the same total the confirm
            // check requires.
            viewHolder.numberView.setText("数量: " + (goodsInfo.getReturnNum()* vecBindPoBean.getCount()));

            // The add button shows only when the lot-control flag is exactly 1; any other value
            // hides it.
            if (vecBindPoBean.getIslotcontrolX() == 1) {
                viewHolder.addButton.setVisibility(View.VISIBLE);
                viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the batch-setting screen for a new batch with the row index and
                        // this sub-item's batch data, which is null when no entry matches its
                        // code; the result arrives in onActivityResult under request code 100.
                        Router.getInstance().build("normalreturnsettingbatch")
                                .withInt("pos",position)
                                .withSerializable("querybatchinfo", findBatchInfo(vecBindPoBean.getErpCodeX()))
                                .navigation(PosNormalReturnChoiceMultipleBatchActivity.this, 100);
                    }
                });
            } else{
                viewHolder.addButton.setVisibility(View.GONE);
            }
            // The batch list view is given a new adapter on every bind. A sub-item without
            // batches gets an empty list, so a recycled holder shows none of its old batches.
            viewHolder.batchAdapter = new BatchInfoAdapter(PosNormalReturnChoiceMultipleBatchActivity.this, position, vecBindPoBean.getErpCodeX());
            if (vecBindPoBean.getAddBatchInfoList() != null && !vecBindPoBean.getAddBatchInfoList().isEmpty()){
                viewHolder.batchAdapter.setData(vecBindPoBean.getAddBatchInfoList());
            } else {
                viewHolder.batchAdapter.setData(new ArrayList<>());
            }
            viewHolder.batchListView.setAdapter(viewHolder.batchAdapter);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsItemViewHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }
    }

    /**
     * Holds a row's views; batchAdapter is replaced on every bind.
     */
    public class GoodsItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView numberView;
        public TextView addButton;

        public BatchInfoAdapter batchAdapter;
        public XLinearLayout batchListView;

        public GoodsItemViewHolder(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            numberView = (TextView) itemView.findViewById(R.id.number);
            addButton = (TextView) itemView.findViewById(R.id.add);
            batchListView = (XLinearLayout) itemView.findViewById(R.id.listview);
        }
    }


    /**
     * Renders one sub-item's chosen batches into an XLinearLayout, keeping the row index and goods
     * code so each change button reopens the batch-setting screen for the right row.
     */
    public class BatchInfoAdapter extends XLinearLayoutAdapter<AddBatchInfo> {
        /**
         * Sub-item row index, not the batch index; getView's own position parameter hides it,
         * which is why the click handler uses BatchInfoAdapter.this.position.
         */
        public int position;
        public String goodsCode;

        public BatchInfoAdapter(Context context, int pos, String code) {
            super(context, R.layout.pos_item_change_batch_item);
            position = pos;
            goodsCode = code;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean isScrolling) {
            // Each call builds a new holder over the given view and looks up its children again.
            BatchItemViewHolder holder = new BatchItemViewHolder(convertView);
            AddBatchInfo batchInfo = dataList.get(position);
            // A batch number with exactly three comma-separated parts shows its first part, e.g.
            // "X,Y,Z" shows "X"; any other form shows the whole text with commas removed, e.g.
            // "X,Y" shows "XY".
            String[] str = batchInfo.getBatchNo().split(",");
            if(str.length == 3){
                holder.nameView.setText(str[0]);
            }else{
                String batch = batchInfo.getBatchNo().replaceAll(",","");
                holder.nameView.setText(batch);
            }
            holder.numberView.setText("数量: " + batchInfo.getNumber());
            holder.barcodeView.setText("效期条码:" + batchInfo.getValBarCode());
            holder.makeDateView.setText("生产日期:" + batchInfo.getStartTime());
            holder.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current batch along to be edited; its batch number comes back
                    // with the result, so onActivityResult replaces this entry in place.
                    Router.getInstance().build("normalreturnsettingbatch")
                            .withInt("pos",BatchInfoAdapter.this.position)
                            .withParcelable("batchinfo", batchInfo)
                            .withSerializable("querybatchinfo", findBatchInfo(goodsCode))
                            .navigation(PosNormalReturnChoiceMultipleBatchActivity.this, 100);
                }
            });
            return convertView;
        }

        /**
         * The item count is the size of the data given to setData.
         */
        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    /**
     * Looks up one batch row's views by id.
     */
    public class BatchItemViewHolder {

        public View lineView;
        public TextView nameView;
        public TextView numberView;
        public TextView barcodeView;
        public TextView makeDateView;
        public TextView changeView;

        public BatchItemViewHolder(View view) {
            lineView = view.findViewById(R.id.line);
            nameView = view.findViewById(R.id.name);
            numberView = view.findViewById(R.id.number);
            changeView = view.findViewById(R.id.change);
            barcodeView = view.findViewById(R.id.val_barcode);
            makeDateView = view.findViewById(R.id.make_date);
        }
    }

    /**
     * Linear search for the first entry whose goods code equals the given sub-item code; returns
     * null when the list is null or empty, or when nothing matches.
     */
    private QueryBatchInfoResponse.QueryBatchInfo findBatchInfo(String code) {
        if (batchInfoList != null && !batchInfoList.isEmpty()) {
            for (QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo : batchInfoList) {
                if (TextUtils.equals(code, queryBatchInfo.getGoodsCode())) {
                    return queryBatchInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the refer URL only when an intent exists and passes it to the Monitor call with
        // this class and method name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity",
                "com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
