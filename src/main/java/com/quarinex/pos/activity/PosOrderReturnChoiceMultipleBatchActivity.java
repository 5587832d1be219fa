/*
 * Lets the user split the returned quantity of each sub-item in a combination product across one
 * or more batch entries, then hands the product back to the caller. onCreate reads the product
 * from the "info" extra, joins the sub-item local codes into one comma list and asks the presenter
 * for batch-control records, which arrive in onBatchInfoLoaded or onError. The add and change
 * buttons open the "orderreturnsettingbatch" route with request code 100, passing "parentPos"
 * (sub-item index) and "pos" (entry index, -1 for add), and onActivityResult applies the returned
 * entry to that sub-item's list. The confirm button checks required fields and quantity sums
 * before returning the product marked as selected.
 */
package com.quarinex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.ToastUtils2;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse.QueryBatchInfo;
import com.quarinex.pos.model.SubItemInfo;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchContract;
import com.quarinex.pos.presenter.PosNormalReturnSettingBatchPresenter;
import com.quarinex.router.Router;

import route.Route;

import java.util.ArrayList;

@Route(path = "orderreturnchoicemultiplebatch")
public class PosOrderReturnChoiceMultipleBatchActivity extends BSBaseActivity<PosNormalReturnSettingBatchContract.View, PosNormalReturnSettingBatchPresenter> implements PosNormalReturnSettingBatchContract.View {
    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    public LinearLayoutManager layoutManager;
    private SubItemAdapter adapter;
    /**
     * Replaced in onCreate by the product's sub-item list; rows, editor results and confirm
     * validation all address it by position, so its order must stay fixed while the screen is
     * open.
     */
    private ArrayList<SubItemInfo> subItems = new ArrayList<>();
    /**
     * Batch-control records from the presenter, matched to sub-items by goods code; empty until
     * onBatchInfoLoaded stores them, so lookups before then return null.
     */
    private ArrayList<QueryBatchInfo> batchInfoList = new ArrayList<>();
    // 保存的返回的数据
    private AfterSaleProductInfo productInfo;

    /**
     * Presenter failure path: the message is shown and the screen closes.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        finishActivity();
    }

    /**
     * Accepts the records only if every sub-item flagged as batch goods has a record whose goods
     * code equals its local product code; sub-items that are not batch goods need none. Example:
     * sub-items A (batch goods) and B (not), and data holds only B's record, so A finds no match,
     * its title is toasted and the screen closes.
     */
    @Override
    public void onBatchInfoLoaded(ArrayList<QueryBatchInfo> data) {
        if (null == data || data.isEmpty()) {
            showToast("没有获取到效期管理数据");
            finishActivity();
        } else {
            // 做下校验，可能有的子商品没有返回数据
            // 先校验是否是组合
            ArrayList<SubItemInfo> subItemList = productInfo.getSubItemList();
            if (null == subItemList || subItemList.isEmpty()) {
                showToast("组合商品信息为空");
                finishActivity();
                return;
            }
            // 效期商品必须有对应的效期管理信息
            for (int i = 0; i < subItemList.size(); i++) {
                SubItemInfo itemInfo = subItemList.get(i);
                // Null sub-items are skipped rather than treated as missing data.
                if (null == itemInfo) continue;
                if (itemInfo.isBatchGoods()) {
                    // 要判断有没有返回数据
                    boolean find = false;
                    // Linear search per batch sub-item; the first matching record is enough, null
                    // records are ignored.
                    for (QueryBatchInfo batchInfo : data) {
                        if (null == batchInfo) continue;
                        if (TextUtils.equals(batchInfo.getGoodsCode(), itemInfo.getLocalProductCode())) {
                            find = true;
                            break;
                        }

                    }
                    if (!find) {
                        ToastUtils2.showToast(PosOrderReturnChoiceMultipleBatchActivity.this,
                                itemInfo.getItemTitle() + "没有获取到效期管理信息");
                        finishActivity();
                        batchInfoList = data;
                        return;
                    }
                }
            }

            batchInfoList = data;
        }
    }

    @Override
    public PosNormalReturnSettingBatchPresenter createPresenter() {
        return new PosNormalReturnSettingBatchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    /**
     * Applies an entry returned by the batch editor. The target is found only from the extras:
     * "parentPos" indexes subItems, and "pos" is -1 to append or an existing index to replace.
     * Example: with three entries, pos 1 replaces the second and pos 5 changes nothing. Results
     * without "batchinfo" or with a negative parentPos are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pos: 在item中的位置
        // pos:-1 add; >= 0 就是 change
        if (null != data && resultCode == RESULT_OK) {
            AddBatchInfo batchInfo = data.getParcelableExtra("batchinfo");
            if (null == batchInfo) return;
            // 获取父布局在子商品中的位置
            int parentPos = data.getIntExtra("parentPos", -1);
            if (parentPos < 0) return;
            SubItemInfo subItemInfo = subItems.get(parentPos);

            // The entry list is created on first use so the first add has a list to append to.
            if (null == subItemInfo.getAddBatchInfoList()) {
                subItemInfo.setAddBatchInfoList(new ArrayList<AddBatchInfo>());
            }
            int pos = data.getIntExtra("pos", -1);
            // add
            if (pos < 0) {
                subItemInfo.getAddBatchInfoList().add(batchInfo);
            } else {
                if (pos < subItemInfo.getAddBatchInfoList().size()) {
                    subItemInfo.getAddBatchInfoList().set(pos, batchInfo);
                }
            }
            // Rebinds all rows, which rebuilds each row's batch list from the updated entries.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Views, status bar and title are set up before the early returns, so the screen is styled
     * even when it closes at once for missing product or sub-item data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        confirmButton = findViewById(R.id.comfirm);
        StatusBarUtil.setStatusBar(PosOrderReturnChoiceMultipleBatchActivity.this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBar, PosOrderReturnChoiceMultipleBatchActivity.this, "选择效期");
        AfterSaleProductInfo data = getIntent().getParcelableExtra("info");
        this.productInfo = data;
        if (null == data) {
            showToast("商品信息不能为空");
            finishActivity();
            return;
        }
        subItems = data.getSubItemList();
        if (null == subItems || subItems.isEmpty()) {
            showToast("组合商品信息不能为空");
            finishActivity();
            return;
        }
        // Builds the query argument from non-empty local codes only; for codes "A1" and "B2" the
        // loop yields "A1,B2," and the trim below leaves "A1,B2".
        StringBuilder localCodes = new StringBuilder();
        for (SubItemInfo subItemInfo : subItems) {
            if (null == subItemInfo) continue;
            if (!TextUtils.isEmpty(subItemInfo.getLocalProductCode())) {
                localCodes.append(subItemInfo.getLocalProductCode()).append(",");
            }
        }
        // 去掉末尾的逗号
        if (localCodes.length() > 1) {
            localCodes.replace(localCodes.length() - 1, localCodes.length(), "");
        }
        // The query is sent before the adapter is attached; its answer comes back through
        // onBatchInfoLoaded or onError.
        getPresenter().queryBatchInfo(localCodes.toString());
        adapter = new SubItemAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // submit
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SubItemInfo subItemInfo : subItems) {
                    if (subItemInfo.isBatchGoods()) {
                        if (null == subItemInfo.getAddBatchInfoList() || subItemInfo.getAddBatchInfoList().isEmpty()) {
                            showToast(subItemInfo.getItemTitle() + "效期信息不能为空");
                            return;
                        }
                        QueryBatchInfo queryBatchInfo = getBatchInfoForItem(subItemInfo);
                        int totalNumber = 0;
                        for (AddBatchInfo addBatchInfo : subItemInfo.getAddBatchInfoList()) {
                            if (!checkBatchInput(queryBatchInfo, subItemInfo.getItemTitle(), addBatchInfo)) {
                                return;
                            }
                            totalNumber += addBatchInfo.getNumber();
                        }
                        if (totalNumber != subItemInfo.getReturnNum()) {
                            showToast("各批号数量之和必须等于子商品总数量");
                            return;
                        }
                    }
                }
                // 标识这个数据已经选过了  现在是返回的
                productInfo.setSelect(true);
                // The product goes back under the same "info" key it arrived with, now flagged as
                // selected.
                Intent it = new Intent();
                it.putExtra("info", (android.os.Parcelable) productInfo);
                setResult(RESULT_OK, it);
                finishActivity();
            }
        });
    }

    /**
     * Checks only the fields the record marks as mandatory, in the order validity barcode, batch
     * number, start date, end date; the first empty one is toasted and stops the check. A null
     * record also fails, which covers a batch sub-item with no matching record.
     */
    private boolean checkBatchInput(QueryBatchInfo queryBatchInfo, String itemTitle, AddBatchInfo addBatchInfo) {
        if (queryBatchInfo == null) {
            ToastUtils2.showToast(PosOrderReturnChoiceMultipleBatchActivity.this, "效期输入信息为空");
            return false;
        }
        if (queryBatchInfo.isMustInputValidateCode() && TextUtils.isEmpty(addBatchInfo.getValBarCode())) {
            ToastUtils2.showToast(PosOrderReturnChoiceMultipleBatchActivity.this, itemTitle + "效期条码不能为空");
            return false;
        }
        if (queryBatchInfo.isMustInputBatchNo() && TextUtils.isEmpty(addBatchInfo.getBatchNo())) {
            ToastUtils2.showToast(PosOrderReturnChoiceMultipleBatchActivity.this, itemTitle + "批号不能为空");
            return false;
        }
        if (queryBatchInfo.isMustInputProduceDate() && TextUtils.isEmpty(addBatchInfo.getStartTime())) {
            ToastUtils2.showToast(PosOrderReturnChoiceMultipleBatchActivity.this, itemTitle + "开始日期不能为空");
            return false;
        }
        if (queryBatchInfo.isMustInputExpireDate() && TextUtils.isEmpty(addBatchInfo.getEndTime())) {
            ToastUtils2.showToast(PosOrderReturnChoiceMultipleBatchActivity.this, itemTitle + "到期日期不能为空");
            return false;
        }

        return true;
    }

    /**
     * Returns the first record whose goods code equals the sub-item's local product code, skipping
     * null records; null for a null sub-item or before any records are loaded.
     */
    private QueryBatchInfo getBatchInfoForItem(SubItemInfo subItemInfo) {
        if (null == subItemInfo || null == batchInfoList || batchInfoList.isEmpty()) return null;
        for (QueryBatchInfo info : batchInfoList) {
            if (null == info) continue;
            if (TextUtils.equals(subItemInfo.getLocalProductCode(), info.getGoodsCode())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Same code match as getBatchInfoForItem but keyed by a plain code string; used by the add and
     * change buttons.
     */
    private QueryBatchInfo findBatchInfoByGoodsCode(String goodsCode) {
        if (null == batchInfoList || batchInfoList.isEmpty()) return null;
        for (QueryBatchInfo queryBatchInfo : batchInfoList) {
            if (TextUtils.equals(queryBatchInfo.getGoodsCode(), goodsCode)) {
                return queryBatchInfo;
            }
        }
        return null;
    }

    /**
     * Holds the views of one sub-item row; its batch adapter is replaced on every bind.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder {
        // id title
        public TextView titleView;
        // id number
        public TextView numberView;
        // id add
        public TextView addView;
        // id listview
        public XLinearLayout listView;
        public BatchInfoAdapter batchAdapter;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            numberView = itemView.findViewById(R.id.number);
            addView = itemView.findViewById(R.id.add);
            listView = itemView.findViewById(R.id.listview);
        }
    }

    /**
     * One row per entry of subItems, each showing the title, return quantity and the batch entries
     * chosen so far.
     */
    public class SubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public SubItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new SubItemViewHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }

        /**
         * position is captured as final because the add click sends it back as parentPos, which
         * onActivityResult uses to find this sub-item again.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SubItemViewHolder viewHolder = (SubItemViewHolder) holder;
            final SubItemInfo subItemInfo = subItems.get(position);
            viewHolder.titleView.setText(subItemInfo.getItemTitle());
            viewHolder.numberView.setText("数量: " + subItemInfo.getReturnNum());
            // The add button is shown only for sub-items with non-empty item batch info; otherwise
            // it is hidden.
            if (null != subItemInfo.getItemBatchInfo() && !subItemInfo.getItemBatchInfo().isEmpty()) {
                viewHolder.addView.setVisibility(View.VISIBLE);
                viewHolder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record is looked up at click time, so a click before the records
                        // load shows a toast instead of opening the editor.
                        QueryBatchInfo batchInfo = findBatchInfoByGoodsCode(subItemInfo.getLocalProductCode());
                        if (batchInfo == null) {
                            showToast("此商品没有获取到效期录入控制信息");
                            return;
                        }
                        // 进去选择
                        Router.getInstance().build("orderreturnsettingbatch")
                                .withSerializable("querybatchinfo", batchInfo)
                                .withParcelable("info", productInfo)
                                .withInt("parentPos", position)
                                .withInt("pos", -1)  // 意味着添加
                                .navigation(PosOrderReturnChoiceMultipleBatchActivity.this, 100);
                    }
                });
            } else {
                viewHolder.addView.setVisibility(View.GONE);
            }
            // listView
            if (null != subItemInfo.getAddBatchInfoList() && !subItemInfo.getAddBatchInfoList().isEmpty()) {
                viewHolder.batchAdapter = new BatchInfoAdapter(PosOrderReturnChoiceMultipleBatchActivity.this, position);
                viewHolder.batchAdapter.setData(subItemInfo.getAddBatchInfoList());
                viewHolder.listView.setAdapter(viewHolder.batchAdapter);
            } else {
                viewHolder.batchAdapter = new BatchInfoAdapter(PosOrderReturnChoiceMultipleBatchActivity.this, position);
                viewHolder.batchAdapter.setData(new ArrayList<AddBatchInfo>());
                viewHolder.listView.setAdapter(viewHolder.batchAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero when subItems is null.
            return null != subItems ? subItems.size() : 0;
        }
    }

    /**
     * Lists the batch entries of one sub-item; parentPosition ties a change click back to that
     * sub-item's index in subItems.
     */
    public class BatchInfoAdapter extends XLinearLayoutAdapter<AddBatchInfo> {
        public int parentPosition;

        public BatchInfoAdapter(Context context, int parentPosition) {
            super(context, R.layout.pos_item_change_batch_item);
            this.parentPosition = parentPosition;
        }

        /**
         * Item count comes straight from the data set by setData.
         */
        @Override
        public int getCount() {
            return getDataSize();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent, boolean isLast) {
            BatchItemViewHolder viewHolder = new BatchItemViewHolder(convertView);
            final AddBatchInfo addBatchInfo = dataList.get(position);
            viewHolder.nameView.setText("批号:" + addBatchInfo.getBatchNo());
            viewHolder.numberView.setText("数量: " + addBatchInfo.getNumber());
            viewHolder.valBarcodeView.setText("效期条码:" + addBatchInfo.getValBarCode());
            viewHolder.makeDateView.setText("生产日期:" + addBatchInfo.getStartTime());
            viewHolder.expireDateView.setText("到期日期:" + addBatchInfo.getEndTime());
            viewHolder.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The sub-item is read through parentPosition at click time, and its record is
                    // looked up by that sub-item's local code.
                    QueryBatchInfo batchInfo = findBatchInfoByGoodsCode(subItems.get(parentPosition).getLocalProductCode());
                    if (batchInfo == null) {
                        showToast("此商品没有获取到效期录入控制信息");
                        return;
                    }
                    // 进去选择
                    Router.getInstance().build("orderreturnsettingbatch")
                            .withSerializable("querybatchinfo", batchInfo)
                            .withParcelable("info", productInfo)
                            .withInt("parentPos", parentPosition)
                            .withInt("pos", position)
                            .withParcelable("batchinfo", addBatchInfo)
                            .navigation(PosOrderReturnChoiceMultipleBatchActivity.this, 100);
                }
            });
            return convertView;
        }
    }


    /**
     * Plain view lookups for one batch entry; a new instance is built on every getView call.
     */
    public class BatchItemViewHolder {
        // id line
        public View lineView;
        // id name
        public TextView nameView;
        // id number
        public TextView numberView;
        // id change
        public TextView changeView;
        // id val_barcode
        public TextView valBarcodeView;
        // id make_date
        public TextView makeDateView;
        // id expire_date
        private TextView expireDateView;

        public BatchItemViewHolder(View itemView) {
            lineView = itemView.findViewById(R.id.line);
            nameView = itemView.findViewById(R.id.name);
            numberView = itemView.findViewById(R.id.number);
            changeView = itemView.findViewById(R.id.change);
            valBarcodeView = itemView.findViewById(R.id.val_barcode);
            makeDateView = itemView.findViewById(R.id.make_date);
            expireDateView = itemView.findViewById(R.id.expire_date);
        }
    }


    /**
     * Back closes the screen through finishActivity, and returning true keeps the default back
     * handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports entry to this screen to Monitor on every resume, passing the referring URL from the
     * "key_refer_url" extra when an intent is present.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosOrderReturnChoiceMultipleBatchActivity",
                "com.quarinex.pos.activity.PosOrderReturnChoiceMultipleBatchActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
