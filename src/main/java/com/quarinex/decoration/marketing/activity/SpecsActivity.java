/*
 * A screen where the user sets a special price and a stock figure for each SKU of an activity's
 * goods. productList starts from the "list" intent extra. Bus events can replace it:
 * ProductSelectionEvent fills it, and SkuSelectedEvent clears it. SpecsAdapter shows the same
 * SpecsProductInfo objects and writes edits straight back into them, so there is no separate copy
 * to save. When type is 1, the SKU ids are sent to the presenter first; ids that come back are
 * remapped, and missing ones are offered for import. Commit validates every row, posts a
 * GoodsDetailEvent with goodsDetails and productList, and closes the screen.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.SpecsChoiceDialog;
import com.quarinex.decoration.marketing.dialog.SpecsNodataDialog;
import com.quarinex.decoration.marketing.dialog.SpecsNotImportDialog;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.presenter.SpecsContract;
import com.quarinex.decoration.marketing.presenter.SpecsPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.format.AmountFormatter;
import marketingevent.FinishEvent;
import marketingevent.PubNavEvent;
import marketingutil.EmojiInputFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

import goodsevent.SkuSelectedEvent;
import goodsevent.GoodsDetailEvent;
import marketingevent.ProductSelectionEvent;

@Route(path = "specschoice")
public class SpecsActivity extends BSBaseActivity<SpecsContract.View, SpecsPresenter> implements SpecsContract.View {

    public TitleBarLayout titleBar;
    public RelativeLayout initLayout;
    public TextView choiceView;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public TextView resetView;
    public TextView commitView;

    private SpecsNodataDialog nodataDialog;

    /**
     * Mode from the "type" extra, defaulting to 0. Only 1 triggers the SKU query, hides reset, and
     * makes exitPage post a FinishEvent.
     */
    private int type;
    /**
     * From the "canedit" extra, defaulting to true. When false, price fields are disabled, reset
     * is hidden, and stock may only grow relative to the ostock snapshot taken in initView.
     */
    private boolean canEdit;
    /**
     * Rows shown by the adapter, mutated in place by its TextWatchers and by the SKU id remapping.
     * This list is what the commit posts.
     */
    private ArrayList<SpecsProductInfo> productList = new ArrayList<>();
    /**
     * SKU variants stored by onSpecsLoaded and handed to the choice dialog once goods details
     * arrive.
     */
    private ArrayList<SpecsProductInfo> specsProducts = new ArrayList<>();
    /**
     * Id from the last SkuSelectedEvent, reused by onSpecsLoaded to request details for the same
     * SKU.
     */
    private String selectedSkuId;
    /**
     * Stays null unless onGoodsDetailsLoaded ran, in which case the commit event carries a null
     * goods.
     */
    private GoodsDetails.ResultBean goodsDetails;
    private SpecsNotImportDialog notImportDialog;
    /**
     * Rows whose ids the query reported missing. It is rebuilt on each query result and passed to
     * both import calls.
     */
    public ArrayList<SpecsProductInfo> notImportList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private SpecsAdapter adapter;
    private SelectChannelDialog selectChannelDialog;

    @Override
    public SpecsPresenter createPresenter() {
        return new SpecsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_specs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so bus events from screens opened here are delivered;
        // onDestroy unregisters.
        EventBusHelper.register(this);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        initLayout = (RelativeLayout) findViewById(R.id.init_layout);
        choiceView = (TextView) findViewById(R.id.choice);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        resetView = (TextView) findViewById(R.id.reset);
        commitView = (TextView) findViewById(R.id.commit);
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "活动商品多规格设置", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // getSerializableExtra returns null when the extra is absent, so the fallback keeps
        // productList non-null for the adapter and the loops below.
        productList = (ArrayList<SpecsProductInfo>) getIntent().getSerializableExtra("list");
        if (productList == null) {
            productList = new ArrayList<>();
        }
        canEdit = getIntent().getBooleanExtra("canedit", true);
        type = getIntent().getIntExtra("type", 0);
        // initView reads productList, canEdit and type, so it must run after they are read from
        // the intent.
        initView();
    }

    private void initView() {
        // The same instance is reused by showNoDataDialog.
        nodataDialog = SpecsNodataDialog.getInstance();
        adapter = new SpecsAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // An empty list shows the initial layout with the choose button. Otherwise the editable
        // rows are shown.
        if (productList != null && !productList.isEmpty()) {
            showContentView(contentLayout);
        } else {
            showContentView(initLayout);
        }
        // The search screen is opened with from=1 and services hidden. Nothing is returned here;
        // product lists reach this screen only through ProductSelectionEvent.
        choiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("from", 1);
                args.putBoolean("showService", false);
                Router.getInstance().build("decoration_search_product_v2")
                        .with(args)
                        .navigation(mContext);
            }
        });

        // In mode 1 the incoming rows carry ids that must be checked first. Reset is hidden, and
        // an empty list skips the query.
        if (type == 1) {
            resetView.setVisibility(View.GONE);
            if (productList == null || productList.isEmpty()) {
                return;
            }
            // Comma-separated SKU ids without the trailing comma
            StringBuilder skuIds = new StringBuilder();
            for (SpecsProductInfo product : productList) {
                skuIds.append(product.getSkuId());
                skuIds.append(",");
            }
            String joined = skuIds.toString();
            if (!TextUtils.isEmpty(joined)) {
                // Example: ids "A" and "B" build "A,B,", and dropping the last character sends
                // "A,B".
                mPresenter.queryGoods(joined.substring(0, joined.length() - 1));
            }
        } else {
            // Outside mode 1, reset opens the same search screen as the choose button.
            resetView.setVisibility(View.VISIBLE);
            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("from", 1);
                    args.putBoolean("showService", false);
                    Router.getInstance().build("decoration_search_product_v2")
                            .with(args)
                            .navigation(mContext);
                }
            });
        }

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is posted or closed while any row fails validation; the failing row's
                // toast is shown instead.
                if (validateProducts()) {
                    GoodsDetailEvent event = new GoodsDetailEvent();
                    event.setGoods(goodsDetails);
                    event.setList(productList);
                    EventBusHelper.post(event);
                    finishActivity();
                }
            }
        });

        // Only rows present at this point get an ostock snapshot. The stock check in
        // validateProducts skips rows whose ostock is empty.
        if (!canEdit) {
            resetView.setVisibility(View.GONE);
            if (productList != null) {
                for (SpecsProductInfo product : productList) {
                    product.setOstock(product.getStock());
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Shared by the title bar, the back key and the not-import dialog's cancel. In mode 1 the
     * FinishEvent is posted before this screen finishes.
     */
    private void exitPage() {
        if (type == 1) {
            EventBusHelper.post(new FinishEvent());
        }
        finishActivity();
    }

    /**
     * Rows are checked in list order, and the first failure toasts and returns false. The checks
     * are: price present, price strictly below the refer price, and stock present. With canEdit
     * false, stock must also not drop below ostock. An empty list passes.
     */
    private boolean validateProducts() {

        for (SpecsProductInfo item : productList) {
            if (TextUtils.isEmpty(item.getPrice())) {
                showToast(item.getSkuName() + "特卖价为空");
                return false;
            }
            // Both strings go straight to BigDecimal, so a value it cannot parse throws instead of
            // producing a toast.
            BigDecimal price = new BigDecimal(item.getPrice());
            BigDecimal sprice = new BigDecimal(item.getSkuReferPrice());
            // Equal counts as failing: a price of "1000" against a refer price of "1000" compares
            // to 0 and is rejected.
            if (price.compareTo(sprice) >= 0) {
                showToast(item.getSkuName() + "特卖价不能大于原价");
                return false;
            }
            if (TextUtils.isEmpty(item.getStock())) {
                showToast(item.getSkuName() + "库存为空");
                return false;
            }
            if (!canEdit) {
                if (!TextUtils.isEmpty(item.getStock())
                        && !TextUtils.isEmpty(item.getOstock())) {
                    // Example: ostock "10" with stock "8" is rejected, while "10" or "12" passes.
                    // A non-numeric string makes Integer.valueOf throw.
                    if (Integer.valueOf(item.getStock()).intValue() < Integer.valueOf(item.getOstock()).intValue()) {
                        showToast(item.getSkuName() + "的库存数只可追加不可减少");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void showToastMessage(String edit_null) {
        showToast(edit_null);
    }

    @Override
    public void showNoDataDialog(String liveId) {
        // Shows the shared dialog from initView whatever liveId is passed.
        nodataDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> categories) {
        SelectGoodsCategoryDialog.newInstance(categories).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onSpecsLoaded(ArrayList<SpecsProductInfo> specsProducts) {
        // The details request reuses selectedSkuId from the last SkuSelectedEvent. The list stored
        // here is what onGoodsDetailsLoaded puts in the choice dialog.
        mPresenter.queryGoodsDetails(selectedSkuId);
        this.specsProducts = specsProducts;
    }

    @Override
    public void onGoodsDetailsLoaded(GoodsDetails.ResultBean goodsDetails) {
        // Kept for the commit event, then the variants stored by onSpecsLoaded are offered for
        // choice.
        this.goodsDetails = goodsDetails;
        SpecsChoiceDialog choiceDialog = SpecsChoiceDialog.newInstance(specsProducts);
        choiceDialog.show(getSupportFragmentManager(), "specsdilog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectedEvent event) {
        // Old rows are cleared and redrawn before the spec query, so the list is empty until a
        // ProductSelectionEvent refills it.
        if (event != null && event.getInfo() != null) {
            productList.clear();
            adapter.notifyDataSetChanged();
            selectedSkuId = event.getInfo().getSkuId();
            mPresenter.querySpecs(selectedSkuId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectionEvent event) {
        // A null or empty list is ignored and the current rows stay. Otherwise only entries
        // flagged by isSelect replace the rows.
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            productList.clear();
            for (SpecsProductInfo info : event.getList()) {
                if (info.isSelect()) {
                    productList.add(info);
                }
            }
            adapter.notifyDataSetChanged();

            showContentView(contentLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubNavEvent event) {
        if (event != null && event.getData() != null) {
            // Imports the rows still missing into the channel id carried by the event.
            mPresenter.importGoodsToChannel(notImportList, event.getData().getPubNavId());
        }
    }

    @Override
    public void onQueryGoodsResult(QueryGoodsResponse.QueryGoodsResult result) {
        // Cleared first so a repeated query does not accumulate rows from an earlier result.
        notImportList.clear();
        if (result == null) {
            // A null result closes the screen directly, without the FinishEvent that exitPage
            // would post in mode 1.
            showToast("查询失败");
            finishActivity();
            return;
        }
        if (result.getNoexists() == null || result.getNoexists().isEmpty()) {
            bindExistingSkuIds(result.getExists());
        } else {
            // Existing ids are remapped before matching the missing ones. So the matching below
            // compares only against ids that were not rewritten. A duplicate id in the missing
            // list adds the same row twice.
            bindExistingSkuIds(result.getExists());
            for (SpecsProductInfo product : productList) {
                for (String id : result.getNoexists()) {
                    if (TextUtils.equals(id, product.getSkuId())) {
                        notImportList.add(product);
                    }
                }
            }
            // Confirm imports the missing rows; cancel leaves through exitPage.
            notImportDialog = SpecsNotImportDialog.newInstance(notImportList, new SpecsNotImportDialog.OnNotImportListener() {
                @Override
                public void onConfirm() {
                    mPresenter.importGoods(notImportList);
                }

                @Override
                public void onCancel() {
                    exitPage();
                }
            });
            notImportDialog.show(getSupportFragmentManager(), "");
        }

    }

    /**
     * Example: a row with id "B1" and an entry whose b2b id is "B1" and whose sku id is "L7"
     * leaves the row with id "L7". Null or empty input changes nothing.
     */
    private void bindExistingSkuIds(ArrayList<QueryGoodsResponse.Exists> exists) {
        if (exists != null && !exists.isEmpty()) {
            for (SpecsProductInfo product : productList) {
                for (QueryGoodsResponse.Exists existItem : exists) {
                    if (TextUtils.equals(product.getSkuId(), existItem.getB2bSkuId())) {
                        product.setSkuId(existItem.getSkuId());
                    }
                }
            }
        }
    }

    @Override
    public void onImportGoodsResult(ArrayList<ImportGoodsResponse.ImportGoodsInfo> dataList) {
        // Same remapping as bindExistingSkuIds, but using each imported item's nested sku id.
        for (SpecsProductInfo product : productList) {
            for (ImportGoodsResponse.ImportGoodsInfo item : dataList) {
                if (TextUtils.equals(item.getB2bSkuId(), product.getSkuId())) {
                    product.setSkuId(item.getSku().getSkuid());
                }
            }
        }

        if (notImportDialog != null) {
            // Dismissing with state loss allowed keeps a result that arrives after the activity
            // saved its state from throwing.
            notImportDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveSuccess(String skuId) {
        // Posts the FinishEvent and finishes whatever skuId is passed.
        EventBusHelper.post(new FinishEvent());
        finishActivity();
    }

    @Override
    public void showToastText(String noMatch) {
        showToast(noMatch);
    }

    /**
     * Hides both layouts and then shows the one given, which leaves exactly one visible when it is
     * initLayout or contentLayout.
     */
    private void showContentView(View contentView) {
        initLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer path is null when the intent or its "key_refer_url" extra is missing; the
        // monitor call receives it as its last argument.
        String refer_path = ((getIntent() != null) ? getIntent().getStringExtra("key_refer_url") : null);
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SpecsActivity", com.quarinex.decoration.marketing.activity.SpecsActivity.class.getName(), "onResume", false, new Object[0],
                null, Void.TYPE, 0, null, null, "", null, null, null, refer_path);
    }

    /**
     * Reads the activity's productList directly, so any change to that list needs a notify call
     * before the view reflects it.
     */
    public class SpecsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public SpecsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // The null guard returns 0 instead of throwing.
            return productList == null ? 0 : productList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.decoration_specs_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Holders are recycled across positions, so every bind must reset the text, detach the
            // old watchers and attach new ones for this row.
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            SpecsProductInfo info = productList.get(i);

            Glide.with(SpecsActivity.this)
                    .load(info.getPic())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.decoration_rect_grey2)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.picView);
            holder.nameView.setText(info.getSkuName());
            holder.specsView.setText(info.getAttrName());

            holder.nPriceView.setText("原价: " + "\u00A5" + AmountFormatter.formatHundredthOption(info.getSkuReferPrice(), true));

            // The previous watcher was stored in the tag and still points at the row this holder
            // last showed. Removing it before setText keeps that row's price from being
            // overwritten with this row's text.
            if (holder.activePriceEdit.getTag() instanceof TextWatcher) {
                holder.activePriceEdit.removeTextChangedListener((TextWatcher) holder.activePriceEdit.getTag());
            }
            if (!TextUtils.isEmpty(info.getPrice())) {
                // The stored price is shown through formatHundredthOption, the same formatting
                // used for the refer price above.
                holder.activePriceEdit.setText(AmountFormatter.formatHundredthOption(info.getPrice(), true));
            } else {
                holder.activePriceEdit.setText("");
            }
            // canEdit is fixed for the activity, so every row gets the same state and no re-enable
            // branch is needed.
            if (!canEdit) {
                holder.activePriceEdit.setFocusable(false);
                holder.activePriceEdit.setEnabled(false);
                holder.activePriceEdit.setFocusableInTouchMode(false);
            }

            // Attached only after setText, so the programmatic text above does not write back.
            // Each user edit stores the text through multiplyByHundred into this row's info.
            TextWatcher activePriceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    info.setPrice(AmountFormatter.multiplyByHundred(s.toString()));

                }
            };
            holder.activePriceEdit.addTextChangedListener(activePriceWatcher);
            // The tag holds this watcher so the next bind of this holder can remove it.
            holder.activePriceEdit.setTag(activePriceWatcher);

            // Same detach as for the price field, so the stock of the previously bound row is not
            // overwritten.
            if (holder.stockEdit.getTag() instanceof TextWatcher) {
                holder.stockEdit.removeTextChangedListener((TextWatcher) holder.stockEdit.getTag());
            }
            // A stock of "0" is shown blank, but the stored value stays "0" because the watcher is
            // attached only afterwards.
            if (!TextUtils.isEmpty(info.getStock()) && !TextUtils.equals("0", info.getStock())) {
                holder.stockEdit.setText(info.getStock());
            } else {
                holder.stockEdit.setText("");
            }


            // Stores the raw text, unconverted, so validateProducts and Integer.valueOf see
            // exactly what was typed.
            TextWatcher stockWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    info.setStock(s.toString());

                }
            };
            holder.stockEdit.addTextChangedListener(stockWatcher);
            holder.stockEdit.setTag(stockWatcher);
            //点击空白处键盘消失
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });

        }
    }

    /**
     * Holds the row views found once per inflated item and reused on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView nameView;
        public TextView specsView;
        public TextView nPriceView;
        public EditText activePriceEdit;
        public EditText stockEdit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            specsView = itemView.findViewById(R.id.specs);
            nPriceView = itemView.findViewById(R.id.nprice);
            activePriceEdit = itemView.findViewById(R.id.et_product_active_price);
            // Only the price field gets the emoji filter; the stock field keeps its default
            // filters.
            activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
            stockEdit = itemView.findViewById(R.id.et_product_number);
        }
    }
}
