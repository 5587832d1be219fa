/*
 * Product-pool editing screen with three tabs (product list, title, corner badge) over the layout
 * and presenter of DecorationEditActivity. The presenter calls bindProducts with the list and pool
 * id. The screen stores both and decides whether the unsale-tips banner shows, and tab changes
 * reuse the stored values to show or hide that banner again. Tab switches pass the tab's tag to
 * the presenter as a module id. The add-product and banner clicks open routes with request code 4,
 * and a cancelled return asks the presenter whether to close this screen. ProductListEvent posts
 * from the event bus are forwarded to the presenter between onCreate and onDestroy.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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

@Route(path = "decoration_product_pool_edit_31202")
public class DecorationProductPoolEdit31202Activity extends DecorationEditActivity implements DecorationEditView {

    public TextView tipsText;
    public View tipsLayout;
    public View unsaleTipsLayout;
    public View closeUnsaleItem;
    public View addProductItem;

    public TabLayout tabLayout;

    /**
     * Once set by the close button it stays true for the life of the activity, and every later
     * visibility check then hides the banner.
     */
    private boolean unsaleTipsClosed = false;

    /**
     * Last values handed over by the presenter, kept so updateUnsaleTips can rerun bindProducts
     * after a tab switch; poolId is also sent to the toggle-sale route.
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
        // 4 is the request code used by both navigations in this class, so a cancel from either
        // child screen ends up here.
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
        // Registered here and unregistered in onDestroy, so bus events only reach the presenter
        // while the activity exists.
        EventBusHelper.register(this);

        SpannableString spannableString = new SpannableString("长按商品可上下拖动，点击   可置顶");
        tipsText = findViewById(R.id.tv_product_pool_edit_tips);
        tipsLayout = findViewById(R.id.rl_product_pool_edit_tips);

        unsaleTipsLayout = findViewById(R.id.rl_product_pool_edit_unsale_tips);
        closeUnsaleItem = findViewById(R.id.rl_close_product_unsale_item);
        addProductItem = findViewById(R.id.rl_add_product_item);

        tabLayout = findViewById(R.id.tab_layout);

        Drawable drawable = ContextCompat.getDrawable(UVBaseApplication.instance.getApplicationContext(), R.drawable.decoration_icon_product_pool_stick_tips);
        // An ImageSpan needs explicit bounds to be measured, so the drawable's intrinsic size is
        // used.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        IconImageSpan imageSpan = new IconImageSpan(drawable);
        // The tip text has three spaces between the words meaning "tap" and "to pin": with "长按…点击"
        // taking indices 0–11, the spaces are 12, 13 and 14. The range [13,14) replaces only the
        // middle space with the icon, leaving a space on each side.
        spannableString.setSpan(imageSpan,13,14,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipsText.setText(spannableString);

        // throttleFirst passes the first click and drops any others within the next 1500 ms, so a
        // double tap cannot open the route twice.
        RxView.clicks(addProductItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onAddProductClick);
        RxView.clicks(closeUnsaleItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onCloseUnsaleTipsClick);
        RxView.clicks(unsaleTipsLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onToggleSaleStatClick);

        initTabs();

    }


    /**
     * The listener is attached after all tabs are added, so the first tab's initial selection does
     * not reach handleTabSelected. That is why createTabView styles index 0 as selected up front.
     */
    private void initTabs(){
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // 添加 Tab 1
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(createTabView(0,"商品列表"));
        tab1.setTag("31202");
        tabLayout.addTab(tab1, 0);

        // 添加 Tab 2
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setTag("31202-cover");
        tab2.setCustomView(createTabView(1,"标题"));
        tabLayout.addTab(tab2, 1);


        // 添加 Tab 3
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setTag("31202-corner");
        tab3.setCustomView(createTabView(2,"角标"));
        tabLayout.addTab(tab3, 2);

        // 设置 Tab 切换监听器
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)(tab.getCustomView().findViewById(R.id.name))).setTextColor(Color.parseColor("#FFFB335D"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                handleTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)(tab.getCustomView().findViewById(R.id.name))).setTextColor(Color.parseColor("#FF444444"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    private void handleTabSelected(TabLayout.Tab tab) {
        if(tab == null){
            return;
        }
        // Tags are the module ids set in initTabs; a tab without a tag is ignored entirely.
        Object tag = tab.getTag();
        if(tag == null){
            return;
        }
        String tagStr = tag.toString();
        // The drag tip and the unsale banner belong only to the product-list tab ("31202"). The
        // title and badge tabs hide both, and returning to the list re-evaluates the banner
        // through updateUnsaleTips.
        if(!"31202".equals(tagStr)){
            tipsLayout.setVisibility(View.GONE);
            unsaleTipsLayout.setVisibility(View.GONE);
        }else {
            tipsLayout.setVisibility(View.VISIBLE);
            updateUnsaleTips();
        }
        // Every tag set in initTabs is non-empty, so for these tabs the presenter always receives
        // the new module id.
        if(!TextUtils.isEmpty(tagStr)){
            mPresenter.switchModuleId(tag.toString());
        }
    }

    public View createTabView(int tabId,String title){
        View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_layout_31001_tab_item, null);
        TextView tabName = view.findViewById(R.id.name);
        View line = view.findViewById(R.id.indicator);
        tabName.setText(title);
        // Only index 0 starts highlighted; the other tabs keep the layout's default colour and
        // indicator visibility until selected.
        if(tabId == 0){
            tabName.setTextColor(Color.parseColor("#FFFB335D"));
            line.setVisibility(View.VISIBLE);
        }
        return view;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Only the observer from the most recent setAdapter call is held, so only that one is
        // removed here.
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
        // getSelectedTabPosition returns -1 when no tab is selected, and that case also returns
        // early here. The banner is then left as it was, while products and poolId are still
        // stored.
        if(tabLayout != null && tabLayout.getSelectedTabPosition() != 0){
            return;
        }
        // A null or empty list hides the banner; any product at all shows it.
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
                // The drag tip is hidden for an empty list. The state layout is only switched to
                // content when items exist; with zero items it is left as is.
                tipsText.setVisibility(getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
                if(getAdapter().getItemCount() > 0){
                    stateLayout.showContent();
                }
            }
        };
        getAdapter().registerAdapterDataObserver(adapterObserver);
    }

    private void onAddProductClick(Unit unit) throws Exception {
        Router.getInstance().build("decoration_add_product2").navigation(this,4);
    }

    private void onCloseUnsaleTipsClick(Unit unit) throws Exception{
        // Hiding immediately covers the current view, and the flag keeps later bindProducts or
        // tab-switch calls from showing it again.
        unsaleTipsClosed = true;
        unsaleTipsLayout.setVisibility(View.GONE);
    }

    private void onToggleSaleStatClick(Unit unit) throws Exception {
        Bundle bundle = new Bundle();
        // poolId is null if the banner is tapped before the presenter's first bindProducts call.
        bundle.putString("poolId",poolId);
        bundle.putString("storeIds", StoreSession.getCurrentStoreId());
        Router.getInstance().build("decoration_toggle_sale_stat").with(bundle).navigation(this,4);
    }

    /**刷新失效商品tips的显示状态*/
    private void updateUnsaleTips(){
        if(unsaleTipsClosed) {
            unsaleTipsLayout.setVisibility(View.GONE);
        }else {
            // Reuses the stored list, so the banner reflects the data from the presenter's last
            // bind rather than a fresh load.
            bindProducts(products,poolId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer is read from the "key_refer_url" extra and is null when there is no intent
        // or no such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity",
                "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
