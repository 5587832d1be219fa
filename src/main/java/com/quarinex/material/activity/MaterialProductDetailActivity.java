/*
 * Shows the share materials for one product as a paged list under a header that describes the
 * product. In onCreate the product model comes from the "listbean" extra, or is built from the
 * inherited sku and material fields. The incoming shareType is kept in shareType2 and then
 * remapped, together with a bizCode, before the presenter gets the model and initView builds the
 * list. The list's request callbacks ask the presenter for each page, and the presenter answers
 * through the contract methods showMaterials, showMoreMaterials, setMaterialCount and
 * setAddMaterialVisible. Each track method and onResume report to Monitor with the referral URL
 * from the intent.
 */
package com.quarinex.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.quarinex.common.share.ShareBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialProductDetailAdapter;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.presenter.MaterialProductDetialContract;
import com.quarinex.material.presenter.MaterialProductDetialPresenter;
import com.quarinex.material.view.MaterialGoodsView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerPresenter;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView;

import java.util.ArrayList;

import share.ShareTrackCallback;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import route.Route;

/**
 * 商品分享素材列表页
 */
@Route(path = "product_material_list")
public class MaterialProductDetailActivity extends ShareBaseActivity<MaterialProductDetialContract.View, MaterialProductDetialPresenter> implements MaterialProductDetialContract.View, ShareTrackCallback {

    public TitleBarLayout titleBarLayout;
    public BBSRecyclerView recyclerView;
    public MaterialGoodsView goodsView;
    public TextView materialCountView;
    public AppBarLayout appBarLayout;
    public TextView addMaterialView;

    private MaterialProductDetailAdapter adapter;
    private MaterialGoodsModel goodsModel;
    /**
     * Sent with every page request. onCreate replaces it from shareType, and it keeps "20001" for
     * any value other than 1 or 2.
     */
    private String bizCode = "20001";
    /**
     * Holds the shareType as it arrived, before onCreate remaps it. The adapter, the header view
     * and the edit page get this value, not the remapped one.
     */
    private int shareType2;
    private String salePrice;//商品分销价格
    private String pmPriceName;//活动名称
    private String referKey;

    // 读取 intent 里的 sku 信息
    private void readSkuFromIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // 商品名
        String skuName = intent.getStringExtra("skuName");
        // 商品id
        String skuId = intent.getStringExtra("skuId");
        // 商品价格
        String skuPrice = intent.getStringExtra("skuPrice");
        // 商品主图
        String skuPicUrl = intent.getStringExtra("skuPicUrl");
        // Only non-empty extras overwrite the inherited fields, so a missing or blank extra leaves
        // any value already there.
        if (!TextUtils.isEmpty(skuName))
            desc = skuName;
        if (!TextUtils.isEmpty(skuId))
            this.skuId = skuId;
        if (!TextUtils.isEmpty(skuPrice))
            price = skuPrice;
        if (!TextUtils.isEmpty(skuPicUrl))
            picUrl = skuPicUrl;
    }

    /**
     * Registers for events here, so onDestroy's unregister pairs with it. It reads goodsModel,
     * shareType2, salePrice and pmPriceName, so those must be set before it runs.
     */
    private void initView() {
        EventBusHelper.register(this);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.tbl_title);
        recyclerView = (BBSRecyclerView) findViewById(R.id.bbs_recycler_view);
        goodsView = (MaterialGoodsView) findViewById(R.id.material_product_view);
        materialCountView = (TextView) findViewById(R.id.tv_material_count);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        addMaterialView = (TextView) findViewById(R.id.tv_add_material);
        addMaterialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddMaterialClick();
            }
        });
        TitleBarHelper.setupTitleBarWithActionNav(titleBarLayout, this, "选择分享素材", null, true);
        StatusBarUtil.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, false);

        adapter = new MaterialProductDetailAdapter(this, goodsModel, entityId, shareType2, this, pmPriceName,salePrice);
        // Pages start at 1 with 5 items each. A refresh and a load-more send the same request,
        // using the recycler's current page and page size, so which page is fetched depends on the
        // recycler's own page counter.
        recyclerView.withAdapter(adapter)
                .withLayoutManager(new LinearLayoutManager(this))
                .withRefreshEnabled(true)
                .withLoadMoreEnabled(true)
                .withStartPage(1)
                .withPageSize(5)
                .withPresenter(new BBSRecyclerPresenter<>(recyclerView))
                .withRequestListener(new AbsBBSRecyclerView.OnRequestListener() {
                    @Override
                    public void sendRequestData(boolean isNetwork, int num) {
                        // getBizCode is read at request time, so it picks up the value chosen in
                        // onCreate.
                        getPresenter().loadMaterialList(true, recyclerView.getCurrentPage(), recyclerView.getPageSize(), getBizCode(MaterialProductDetailActivity.this));
                    }

                    @Override
                    public void sendRequestLoadMoreData(int currentPage) {
                        getPresenter().loadMaterialList(true, recyclerView.getCurrentPage(), recyclerView.getPageSize(), getBizCode(MaterialProductDetailActivity.this));
                    }
                })
                .build();
    }


    @Override
    public MaterialProductDetialPresenter createPresenter() {
        return new MaterialProductDetialPresenter();
    }

    @Override
    public void showMaterials(ArrayList<Material> list) {
        // The app bar header is shown only once a list arrives, and the header is bound then
        // rather than in initView.
        appBarLayout.setVisibility(View.VISIBLE);
        goodsView.setData(goodsModel, shareType2, pmPriceName,salePrice);
        // Hands the page to the recycler and then ends the request. Without executeComplete the
        // refresh or load-more would not be marked finished.
        recyclerView.getBbsExecuteListener().executeSuccess(list);
        recyclerView.getBbsExecuteListener().executeComplete();
    }

    @Override
    public void showMoreMaterials(String total) {
        // Ends the load-more through the recycler's failure path, passing total along, and then
        // completes the request.
        recyclerView.getBbsExecuteListener().executeFailed(total);
        recyclerView.getBbsExecuteListener().executeComplete();
    }

    @Override
    public void setMaterialCount(String count) {
        // Null or empty counts show as zero. For example "12" gives 分享素材(12) and "" gives 分享素材(0).
        materialCountView.setText(String.format("分享素材(%s)", TextUtils.isEmpty(count) ? "0" : count));
    }

    @Override
    public void setAddMaterialVisible(boolean isShow) {
        addMaterialView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The adapter is null until initView runs. The flag keeps the list items in step with the
        // add button.
        if (adapter != null) {
            adapter.showAddMaterial = isShow;
        }
    }

    /**
     * A static accessor for the activity's bizCode, used by the request callbacks.
     */
    public static String getBizCode(MaterialProductDetailActivity activity) {
        return activity.bizCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsModel = getIntent().getParcelableExtra("listbean");
        readSkuFromIntent();
        this.shareType2 = shareType;
        // Example: an incoming shareType of 1 leaves shareType2 = 1 and sets bizCode "60001" and
        // shareType 8. 2 keeps shareType 2 with "70001". 3 and any other value give "20001" and
        // shareType 3.
        switch (shareType) {
            case 1:
                bizCode = "60001";
                shareType = 8;
                break;
            case 2:
                bizCode = "70001";
                shareType = 2;
                break;
            case 3:
            default:
                bizCode = "20001";
                shareType = 3;
                break;
        }
        // readSkuFromIntent has already run, so this fallback model uses the intent's sku name,
        // id, price and picture where those were given. The same picUrl fills every image field,
        // and desc fills the name, title and room name.
        if (goodsModel == null) {
            goodsModel = new MaterialGoodsModel();
            goodsModel.setSkuName(desc);
            goodsModel.setSkuId(skuId);
            goodsModel.setPromotionPrice(price);
            goodsModel.setCover(picUrl);
            goodsModel.setProductImg(picUrl);
            goodsModel.setProductId(materialId);
            goodsModel.setTitle(desc);
            goodsModel.setArticleId(articleId);
            goodsModel.setColumnId(columnId);
            goodsModel.setRoomName(desc);
            goodsModel.setRoomId(roomId);
            goodsModel.setArticleImg(picUrl);
            goodsModel.setLiveImage(picUrl);
        }
        // The presenter gets the model before initView builds the list, so it has the product when
        // the list asks for pages.
        getPresenter().setProductInfoModel(goodsModel);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Reloads the list after an edit event. MAIN delivery lets it touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialEditEvent event) {
        recyclerView.onRefresh();
    }

    public void onAddMaterialClick() {
        if (goodsModel != null) {
            // goodsModel is never null once onCreate has run. The tracking text is the
            // track_material_item_click format filled with the article, title, room, room id, sku
            // id and sku name.
            trackAddMaterial(String.format(getString(R.string.track_material_item_click), goodsModel.getArticleId(), goodsModel.getTitle(), goodsModel.getRoomName(), goodsModel.getRoomId(), goodsModel.getSkuId(), goodsModel.getSkuName()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_product", goodsModel);
        // Passes the original share type, along with the prices read in initData, to the edit
        // page.
        bundle.putInt("key_share_type", shareType2);
        //传递价格到二级页
        bundle.putString("salePrice",salePrice);
        bundle.putString("itemPmPriceName",pmPriceName);
        Router.getInstance().build("product_material_edit").with(bundle).navigation(mContext);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_detail_activity;
    }

    /**
     * Both extras are passed through emptyIfNull before they are stored. The log line also prints
     * the inherited originalPrice.
     */
    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable Bundle bundle) {
        super.initData(savedInstanceState, bundle);
        salePrice = emptyIfNull(getIntent().getStringExtra("salePrice"));
        pmPriceName = emptyIfNull(getIntent().getStringExtra("itemPmPriceName"));
        AppLogger.log("dbg-MaterialProductDetailActivity-mSalePrice:" + salePrice+" mItemPmPriceName:"+ pmPriceName+" mOriginalPrice:"+originalPrice);
    }

    @Override
    public void initView(@androidx.annotation.Nullable View rootView) {

    }

    @Override
    public void onSharePlaceholder(@NotNull String s, @NotNull String s1, @Nullable String s2) {

    }

    /**
     * Each share tracker sends Monitor its own event number, the "03" tag, its two arguments as
     * strings, and the referral URL. A missing intent or extra gives a null URL.
     */
    @Override
    public void trackShareVideo(@NotNull String s, @Nullable String s2) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackShareVideo", false,
                new Object[]{s, s2}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20178), "03", String.valueOf(s), String.valueOf(s2), null, referUrl);
    }

    @Override
    public void trackSharePoster(@NotNull String s, @Nullable String s2) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackSharePoster", false,
                new Object[]{s, s2}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20176), "03", String.valueOf(s), String.valueOf(s2), null, referUrl);
    }

    @Override
    public void trackShareMorePic(@NotNull String s, @Nullable String s2) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackShareMorePic", false,
                new Object[]{s, s2}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20177), "03", String.valueOf(s), String.valueOf(s2), null, referUrl);
    }

    /**
     * Unlike the share trackers, this sends null in the first argument slot and the string in the
     * second.
     */
    @Override
    public void trackEditMaterial(String s){
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackEditMaterial", false,
                new Object[]{s}, new Class[]{String.class}, void.class, 0, null, String.valueOf(20175), "03", null,
                String.valueOf(s), null, referUrl);
    }

    /**
     * Not an override. onAddMaterialClick calls it, and it reports with the same layout as
     * trackEditMaterial but its own event number.
     */
    public void trackAddMaterial(String s){
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackAddMaterial", false,
                new Object[]{s}, new Class[]{String.class}, void.class, 0, null, String.valueOf(20174), "03", null,
                String.valueOf(s), null, referUrl);
    }

    /**
     * Runs after super.onResume on every resume, so the page-enter report repeats each time the
     * activity comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "onResume", false, new Object[0], null,
                void.class, 0, String.valueOf(referKey), null, "03", null, null, null, referUrl);
    }
}
