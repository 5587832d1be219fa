/*
 * Product-pool editing screen built on the same layout and presenter as the tabbed variant, with
 * the tab bar hidden. The presenter hands over the product list and pool id through bindProducts,
 * which decides whether the unsale-tips banner shows. Products reach the presenter's addProducts
 * from two bus events, ProductListEvent and ProductBatchEvent, between onCreate and onDestroy. The
 * add-product and banner clicks open routes with request code 4, and a cancelled return asks the
 * presenter whether to close this screen.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.view.IconImageSpan;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import contract.DecorationEditView;

import editevent.ProductListEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import store.StoreSession;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

import event.ProductBatchEvent;

@Route(path = "decoration_product_pool_edit_31202_content")
public class DecorationProductPoolEdit31202ContentActivity extends DecorationEditActivity implements DecorationEditView {

    public TextView tipsText;
    public View tipsLayout;
    public View unsaleTipsLayout;
    public View closeUnsaleItem;
    public View addProductItem;

    public TabLayout tabLayout;

    /**
     * Becomes true only through the close button and is never reset, so after that every bind
     * keeps the banner hidden.
     */
    private boolean unsaleTipsClosed = false;

    /**
     * Stored from the presenter's last bind so updateUnsaleTips can replay it; poolId is also what
     * the toggle-sale route receives.
     */
    private List<ProductInfo> products;

    private String poolId;

    public AdapterDataObserver adapterObserver;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_pool_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is shared by the add-product and toggle-sale navigations, so a cancel
        // from either reaches finishActivityIfNeed.
        if(requestCode == 4 ) {
            if(resultCode == Activity.RESULT_CANCELED) {
                //下一级页面取消返回时，按需关闭本页面
                mPresenter.finishActivityIfNeed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both event handlers below depend on this
        // registration.
        EventBusHelper.register(this);

        SpannableString spannableString = new SpannableString("长按商品可上下拖动，点击   可置顶");
        tipsText = findViewById(R.id.tv_product_pool_edit_tips);
        tipsLayout = findViewById(R.id.rl_product_pool_edit_tips);

        unsaleTipsLayout = findViewById(R.id.rl_product_pool_edit_unsale_tips);
        closeUnsaleItem = findViewById(R.id.rl_close_product_unsale_item);
        addProductItem = findViewById(R.id.rl_add_product_item);

        tabLayout = findViewById(R.id.tab_layout);

        Drawable drawable = ContextCompat.getDrawable(UVBaseApplication.instance.getApplicationContext(), R.drawable.decoration_icon_product_pool_stick_tips);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        IconImageSpan imageSpan = new IconImageSpan(drawable);
        // The text has three spaces at indices 12–14, after the 12 characters "长按…点击". The range
        // [13,14) puts the pin icon on the middle space, keeping one space on each side.
        spannableString.setSpan(imageSpan,13,14,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipsText.setText(spannableString);

        // Each click stream passes one click and then ignores clicks for 1500 ms, preventing
        // duplicate navigations from quick taps.
        RxView.clicks(addProductItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onAddProductClick);
        RxView.clicks(closeUnsaleItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onCloseUnsaleTipsClick);
        RxView.clicks(unsaleTipsLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onToggleSaleStatClick);

        // The tab bar is hidden, and no tabs are added in onCreate, so the tab position stays -1.
        // bindProducts' "> 0" check therefore never blocks the banner here.
        tabLayout.setVisibility(View.GONE);

    }


    /**
     * Builds a single product-list tab tagged "31001", styled as selected by createTabView because
     * index 0 is passed.
     */
    private void initTabs(){
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // 添加 Tab 1
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(createTabView(0,"商品列表"));
        tab1.setTag("31001");
        tabLayout.addTab(tab1, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Only the observer created by the latest setAdapter call is referenced, so that is the
        // one removed.
        if(getAdapter() != null && adapterObserver != null){
            getAdapter().unregisterAdapterDataObserver(adapterObserver);
        }
    }

    /**
     * 接收商品列表事件并添加商品
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event){
        mPresenter.addProducts(event.getList());

    }

    @Override
    public void bindProducts(List<ProductInfo> products,String poolId) {
        this.products = products;
        this.poolId = poolId;
        if(unsaleTipsClosed) {
            unsaleTipsLayout.setVisibility(View.GONE);
            return;
        }
        // With no tabs the position is -1; only a later tab being selected skips the unsale tip
        // update.
        if(tabLayout != null && tabLayout.getSelectedTabPosition() > 0){
            return;
        }
        // Any non-empty list shows the banner; a null or empty list hides it.
        if(products != null && !products.isEmpty()) {
            unsaleTipsLayout.setVisibility(View.VISIBLE);
        }else {
            unsaleTipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(List<Object> datas) {
        super.setAdapter(datas);
        adapterObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // With zero items the drag tip is hidden and the state layout is left untouched;
                // one or more items show the tip and switch to content.
                tipsText.setVisibility(getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
                if(getAdapter().getItemCount() > 0){
                    stateLayout.showContent();
                }
            }
        };
        getAdapter().registerAdapterDataObserver(adapterObserver);
    }

    private void onAddProductClick(Unit unit) throws Exception {
        // The "from" extra carries this screen's route path, letting the add-product screen tell
        // this caller apart from the tabbed one, which sends no extra.
        Router.getInstance().build("decoration_add_product2").withString("from","decoration_product_pool_edit_31202_content")
                .navigation(this,4);
    }

    private void onCloseUnsaleTipsClick(Unit unit) throws Exception{
        // Hides at once and marks the banner closed, so later binds from the presenter do not
        // bring it back.
        unsaleTipsClosed = true;
        unsaleTipsLayout.setVisibility(View.GONE);
    }

    private void onToggleSaleStatClick(Unit unit) throws Exception {
        Bundle bundle = new Bundle();
        // poolId is null until the presenter has called bindProducts at least once.
        bundle.putString("poolId",poolId);
        bundle.putString("storeIds", StoreSession.getCurrentStoreId());
        Router.getInstance().build("decoration_toggle_sale_stat").with(bundle).navigation(this,4);
    }

    /**刷新失效商品tips的显示状态*/
    private void updateUnsaleTips(){
        if(unsaleTipsClosed) {
            unsaleTipsLayout.setVisibility(View.GONE);
        }else {
            // Replays the stored list and id through bindProducts so the banner follows the same
            // rules as a fresh bind.
            bindProducts(products,poolId);
        }
    }
    public View createTabView(int tabId,String title){
        View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_layout_31001_tab_item, null);
        TextView tabName = view.findViewById(R.id.name);
        View line = view.findViewById(R.id.indicator);
        tabName.setText(title);
        // Index 0 gets the selected colour and visible indicator; any other index keeps the
        // inflated layout's defaults.
        if(tabId == 0){
            tabName.setTextColor(Color.parseColor("#FFFB335D"));
            line.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Handles the batch event the same way as ProductListEvent, handing its list to the
     * presenter's addProducts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductBatchEvent event){
        mPresenter.addProducts(event.getList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when the activity has no intent or the "key_refer_url" extra is absent; the value
        // is passed through unchanged to the monitor.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,
                "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202ContentActivity",
                "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202ContentActivity", "onResume",
                false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
