/*
 * Lists the product rows passed in through the intent and lets the user tick which ones go into a
 * normal return. It then sends the ticked rows to the cart through the presenter, one request at a
 * time. Tapping a row either toggles it directly or, for spec or lot-controlled rows, opens
 * another routed screen. onEventMainThread swaps rows updated through a NormalReturnEvent back
 * into the list. The confirm button copies the ticked rows into selectedRows and starts a chain:
 * each presenter callback advances requestIndex, and onBatchResult sends the next row until every
 * request has answered, then posts a type 1 event and finishes. EventBus registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalSelectProductContract;
import com.quarinex.pos.presenter.PosNormalSelectProductPresenter;
import com.quarinex.pos.view.LineView;
import com.quarinex.router.Router;

import app.format.AmountFormatter;

import route.Route;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "normalreturnchoiceproduct")
public class PosNormalReturnChoiceProductActivity extends BSBaseActivity<PosNormalSelectProductContract.View, PosNormalSelectProductPresenter>
        implements PosNormalSelectProductContract.View {

    /**
     * The list the adapter shows. Taps and events change these row objects in place (select flag,
     * batch lists), and events can replace or insert rows.
     */
    private ArrayList<QueryGoodsResponse.ProductsBean.RowsBean> rows = new ArrayList<>();
    private QueryGoodsResponse.ProductsBean products;

    private String posId;
    private String uid;
    private boolean isZenPin;
    private ProductAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean isNewAddCart;
    /**
     * Number of rows ticked when confirm was pressed; the batch is complete when requestIndex
     * reaches this value.
     */
    private int selectedCount;
    /**
     * Snapshot of the ticked rows, in list order, that the batch sends by index.
     */
    private ArrayList<QueryGoodsResponse.ProductsBean.RowsBean> selectedRows = new ArrayList<>();
    /**
     * Both the index of the next row to send and the number of requests that have answered so far.
     */
    private int requestIndex;
    /**
     * Counts error and failed callbacks in the current batch; reset on each confirm press.
     */
    private int failCount;

    private boolean isYpdm;
    /**
     * When true, lot-controlled rows skip the batch screens and are toggled like ordinary rows.
     */
    private boolean isXqCashReturn;

    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        confirmButton = findViewById(R.id.comfirm);

        StatusBarUtil.setStatusBarWithTitleBar(this, titleBar,
                R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithBack(titleBar, this, "选择商品");

        // Registered so onEventMainThread receives results from the spec and batch screens;
        // onDestroy unregisters.
        EventBusHelper.register(mContext);
        products = (QueryGoodsResponse.ProductsBean) getIntent().getSerializableExtra("products");
        if (products != null && products.getRows() != null) {
            rows = (ArrayList<QueryGoodsResponse.ProductsBean.RowsBean>) (products.getRows());
        }
        posId = getIntent().getStringExtra("posid");
        uid = getIntent().getStringExtra("uid");
        isZenPin = getIntent().getBooleanExtra("isZenPin", false);
        isYpdm = getIntent().getBooleanExtra("isYpdm", false);
        isNewAddCart = getIntent().getBooleanExtra("isNewAddCart", false);
        isXqCashReturn = getIntent().getBooleanExtra("is_XQgoodsxianjinxianchu", false);

        // The presenter gets uid and posId here, before any add request can be made.
        getPresenter().initParams(uid,posId);

        adapter = new ProductAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rows == null) {
                    finishActivity();
                }
                // Counters are reset on every press, so a second press after a partial failure
                // starts a fresh batch.
                selectedCount = 0;
                failCount = 0;
                for (QueryGoodsResponse.ProductsBean.RowsBean bean : rows) {
                    if (bean.isSelect()) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    showToast("未选择商品");
                    return;
                }

                // Example: rows A (ticked), B, C (ticked) give selectedCount 2, selectedRows [A,
                // C] and requestIndex 0.
                requestIndex = 0;
                selectedRows.clear();
                for (QueryGoodsResponse.ProductsBean.RowsBean bean : rows) {
                    if (bean.isSelect()) {
                        selectedRows.add(bean);
                    }
                }
                showLoadingProgress();
                // With requestIndex 0 this sends selectedRows[0]; every later row is sent from the
                // presenter callbacks.
                onBatchResult("");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public PosNormalSelectProductPresenter createPresenter() {
        return new PosNormalSelectProductPresenter();
    }

    /**
     * Success and complete each count one answered request; the message is empty, so no error text
     * is carried forward.
     */
    @Override
    public void onAddSuccess() {
        requestIndex++;
        onBatchResult("");
    }

    @Override
    public void onAddError(String msg) {
        // Error and failed also add to failCount and pass their message on, so a later summary can
        // show the last server text.
        requestIndex++;
        failCount++;
        onBatchResult(msg);
    }

    @Override
    public void onAddComplete() {
        requestIndex++;
        onBatchResult("");
    }

    @Override
    public void onAddFailed(String msg) {
        requestIndex++;
        failCount++;
        onBatchResult(msg);
    }

    // Sends the selected rows one at a time; once every request has answered, reports failures and closes.
    private void onBatchResult(String msg) {
        // Until every selected row has answered, send the row at requestIndex. The size check
        // stops a send past the end of selectedRows. Trace: selectedCount 2; after the first
        // answer requestIndex is 1, so C is sent; after the second answer it is 2 and the
        // finishing branch runs.
        if (selectedCount != requestIndex) {
            if (selectedRows.size() > requestIndex) {
                addProductToCart(selectedRows.get(requestIndex));
            }

            return;
        }

        hideLoadingProgress();
        // If every request failed, show one toast and stay on screen without posting anything. If
        // only some failed, show a toast but still post and finish. msg is only the last
        // callback's text: with 2 sent, if the first fails and the second succeeds, msg is empty
        // and the failure count (1) is shown instead.
        if (failCount == selectedCount) {
            showToast(TextUtils.isEmpty(msg)? "商品加购失败" : msg);
            return;
        } else if (failCount != 0) {
            showToast(TextUtils.isEmpty(msg)? failCount + "个商品加购失败" : msg);
        }

        // Type 1 reports that the adds finished; this activity's own handler ignores type 1.
        NormalReturnEvent normalReturnEvent = new NormalReturnEvent();
        normalReturnEvent.setType(1);
        EventBusHelper.post(normalReturnEvent);
        finishActivity();
    }

    /**
     * Non-gift mode uses addToCartNew when isNewAddCart is set, otherwise addToCart. Gift mode
     * (isZenPin) uses addToCartNew when isYpdm is set, otherwise addGiftToCart. isYpdm can be
     * overwritten by events.
     */
    private void addProductToCart(QueryGoodsResponse.ProductsBean.RowsBean product) {
        if (!isZenPin) {
            if (isNewAddCart) {
                getPresenter().addToCartNew(product);
            } else {
                getPresenter().addToCart(product);
            }
        } else {
            if (isYpdm) {
                getPresenter().addToCartNew(product);
            } else {
                getPresenter().addGiftToCart(product);
            }
        }
    }

    /**
     * Holds the views of one pos_item_select_goods row; the adapter reads the fields directly.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectIcon;
        private TextView titleText;
        private LineView barcodeView;
        private LineView priceView;

        private View divider;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            titleText = itemView.findViewById(R.id.tv_title);
            barcodeView = itemView.findViewById(R.id.tv_barcode);
            priceView = itemView.findViewById(R.id.tv_price);
            divider = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Binds straight from the outer rows list by position, so every change to rows must be
     * followed by a notify call.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(
                    inflater.inflate(R.layout.pos_item_select_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            // The row is captured at bind time so the click listener acts on this exact object.
            final QueryGoodsResponse.ProductsBean.RowsBean row = rows.get(position);
            holder.selectIcon.setImageResource(row.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            holder.titleText.setText(row.getSkuTitle());
            holder.barcodeView.setDate(Html.fromHtml("条形码："), row.getSkuBarCode(), 60);
            holder.priceView.setDate(Html.fromHtml("单&#12288;价："), "¥" + AmountFormatter.formatLongMoney(row.getAreaPrice()), 60, 0, R.color.line_color_DE302E);
            // The divider is hidden only under the last row.
            if (position == rows.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with measure property 2 are rejected with a toast before any other
                    // handling and are never toggled.
                    if (row.getMeasureProperty() == 2) {
                        showToast("称重商品不支持加入购物车");
                        return;
                    }

                    // In new-cart mode no screens open. Any batch picks on the row and its bound
                    // items are cleared, then selection flips.
                    if (isNewAddCart) {
                        ArrayList<AddBatchInfo> batchList = row.getAddBatchInfoList();
                        if (batchList != null) {
                            batchList.clear();
                        }
                        List<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> vecBindPo = row.getVecBindPo();
                        if (vecBindPo != null && !vecBindPo.isEmpty()) {
                            for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : vecBindPo) {
                                vecBindPoBean.getAddBatchInfoList().clear();
                            }
                        }

                        row.setSelect(!row.isSelect());
                        notifyItemChanged(position);
                        return;
                    }

                    // Flags are pushed up from the bound items onto the row. Any bound item with
                    // islotcontrol 1 marks the row lot-controlled, and any with specification "0"
                    // sets the row's specification and sku-num-match to "0". These changes stay on
                    // the row for later taps.
                    if (row.getVecBindPo() != null && row.getVecBindPo().size() > 0) {
                        for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPo : row.getVecBindPo()) {
                            if (TextUtils.equals("1", vecBindPo.getIslotcontrolX() + "")) {
                                row.setIslotcontrol(1);
                            }
                            if (TextUtils.equals("0", vecBindPo.getSpecificationX())) {
                                row.setSpecification("0");
                                row.setSkuNumMatch("0");
                            }
                        }
                    }

                    // Multi-spec rows open a spec screen, the suite variant when bound items
                    // exist, and return without toggling or redrawing. onEventMainThread replaces
                    // the row, matched by skuId, when a matching event arrives.
                    if (TextUtils.equals("0", row.getSpecification() + "") && TextUtils.equals("0", row.getSkuNumMatch())) {
                        row.setMoreOne(true);
                        if (row.getVecBindPo() != null && row.getVecBindPo().size() > 0) {
                            Router.getInstance().build("posproductsuitvariousspecification")
                                    .withSerializable("products", row)
                                    .withString("posid", posId)
                                    .withString("uid", uid)
                                    .withInt("index", 0)
                                    .withBoolean("isZenPin", isZenPin)
                                    .withBoolean("isTuiHuo", true)
                                    .navigation(mContext);

                        } else {
                            Router.getInstance().build("posproductvariousspecification").withSerializable("products", row)
                                    .withString("posid", posId)
                                    .withString("uid", uid)
                                    .withInt("index", 0)
                                    .withBoolean("isZenPin", isZenPin)
                                    .withBoolean("isTuiHuo", true)
                                    .navigation(mContext);
                        }
                        return;
                    } else if (TextUtils.equals("1", row.getIslotcontrol() + "") && !isXqCashReturn) {
                        if (row.getVecBindPo() != null && !row.getVecBindPo().isEmpty()) {
                            if (!row.isSelect()) {
                                for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecbind : row.getVecBindPo()) {
                                    // Each bound item's return number is preset to its count
                                    // before the multi-batch screen opens.
                                    vecbind.setReturnNum(vecbind.getCount());
                                }
                                Router.getInstance().build("normalreturnchoicemultiplebatch")
                                        .withSerializable("info", row)
                                        .withInt("addorchange", 2)
                                        .navigation(mContext);
                            } else {
                                row.setSelect(false);
                                for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecbind : row.getVecBindPo()) {
                                    vecbind.getAddBatchInfoList().clear();
                                }
                            }

                        } else {
                            if (!row.isSelect()) {
                                Router.getInstance().build("normalreturnchoicesinglebatch").withSerializable("info", row)
                                        .withInt("addorchange", 2)
                                        .navigation(mContext);
                            } else {
                                row.setSelect(false);
                                row.getAddBatchInfoList().clear();
                            }
                        }
                    } else {
                        if (row.getMeasureProperty() == 2) {
                            showToast("称重商品不支持加入购物车");
                            return;
                        }
                        // Ordinary rows just flip their selection.
                        row.setSelect(!row.isSelect());
                    }
                    // Redraws the row for the untick and toggle paths; the navigation paths in the
                    // branches above still reach this line unless they returned.
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration in onCreate so no events reach a destroyed activity.
        EventBusHelper.unregister(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NormalReturnEvent normalReturnEvent) {
        if (normalReturnEvent == null) {
            return;
        }
        // Types 4, 7, 8 and 9 carry the updated row in getObject and an isYpdm flag. The flag
        // overwrites the field, which changes which presenter method later gift adds use.
        if (normalReturnEvent.getType() == 4 || normalReturnEvent.getType() == 7 ||  normalReturnEvent.getType() == 8 || normalReturnEvent.getType() == 9) {
            isYpdm = normalReturnEvent.isYpdm();
            QueryGoodsResponse.ProductsBean.RowsBean spu = (QueryGoodsResponse.ProductsBean.RowsBean) normalReturnEvent.getObject();
            if (spu == null) {
                return;
            }
            // The first row with the same skuId is removed, and the new row is inserted at that
            // index. If nothing matches, the new row goes in at position 0. Example: [A, B, C]
            // with B's skuId gives [A, spu, C] and notifyItemChanged(1); an unknown skuId gives
            // [spu, A, B, C] and notifyItemInserted(0).
            int replacePosition = 0;
            boolean replaced = false;
            for (int i = 0; i < rows.size(); i++) {
                QueryGoodsResponse.ProductsBean.RowsBean product = rows.get(i);
                if (TextUtils.equals(product.getSkuId(),spu.getSkuId())) {
                    rows.remove(i);
                    replacePosition = i;
                    replaced = true;
                    break;
                }
            }

            rows.add(replacePosition,spu);
            if (replaced) {
                adapter.notifyItemChanged(replacePosition);
            } else {
                adapter.notifyItemInserted(replacePosition);
            }
            // In new-cart mode the matching snapshot entry is swapped for the updated row.
            // onBatchResult then either sends the row at requestIndex, if answers are still
            // outstanding, or runs the finishing branch.
            if (isNewAddCart) {
                for (int i = 0; i < selectedRows.size(); i++) {
                    QueryGoodsResponse.ProductsBean.RowsBean product = selectedRows.get(i);
                    if (product == null) {
                        continue;
                    }
                    if (TextUtils.equals(product.getSkuId(), spu.getSkuId())) {
                        selectedRows.set(i, spu);
                        break;
                    }
                }

                onBatchResult("");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when there is no intent or no refer-url extra; it is passed to the monitor as
        // is.
        String referUrl = null;
        if (this.getIntent() != null) {
            referUrl = this.getIntent().getStringExtra("key_refer_url");
        }
        // Reports entry into onResume to Monitor, using this class name, the method name and the
        // refer URL.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity", "com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);

    }
}
