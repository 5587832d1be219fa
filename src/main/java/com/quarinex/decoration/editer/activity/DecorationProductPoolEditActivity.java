/*
 * Shows a product-pool module as three tabs above the list inherited from DecorationEditActivity.
 * Selecting a tab passes its tag to the presenter's switchModuleId. The product-list tab also
 * shows a drag-and-pin hint and, when showUnsaleTips reports products, a tappable bar that opens
 * the sale-state screen. Once the user closes that bar it stays hidden while the activity lives.
 * The add-product and sale-state screens are both opened with request code 4, and a cancelled
 * result lets the presenter decide whether to finish. Products picked elsewhere arrive as
 * ProductListEvent over the event bus and go to the presenter.
 */
package com.quarinex.decoration.editer.activity;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.view.DrawableSpan;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import contract.DecorationEditView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import store.StoreSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

import editevent.ProductListEvent;

/**
 * 这个类是针对商品池模块，采用 tabList+列表。
 */
@Route(path = "decoration_product_pool_edit")
public class DecorationProductPoolEditActivity extends DecorationEditActivity implements DecorationEditView {

    public View unsaleTipsLayout;
    public View tipsLayout;
    public View addProductItemLayout;
    public View closeUnsaleItemLayout;
    public TextView tipsText;
    public TabLayout tabLayout;
    /**
     * Held so that onDestroy can unregister the observer that setAdapter registered.
     */
    public RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Cached by showUnsaleTips so that refreshUnsaleTips can redisplay the bar after a tab switch
     * and onToggleSaleStatClick can pass the pool on.
     */
    private String poolId;
    private List<ProductInfo> productList;
    /**
     * Set only by the close button and never reset, so it overrides every later request to show
     * the unsold bar.
     */
    private boolean unsaleTipsClosed = false;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_pool_edit;
    }

    /**
     * Only index 0 starts highlighted, matching the first tab that TabLayout selects; the listener
     * in initTabs recolours tabs on later changes. The inflate uses a null parent, so the layout's
     * root layout params are not applied.
     */
    public View createTabView(int tabIndex, String tabTitle) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_layout_31001_tab_item, null);
        TextView textView = view.findViewById(R.id.name);
        View indicator = view.findViewById(R.id.indicator);
        textView.setText(tabTitle);
        if (tabIndex == 0) {
            textView.setTextColor(Color.parseColor("#FFFB335D"));
            indicator.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initTabs() {
        tabLayout.setTabIndicatorFullWidth(true);
        // A zero-height built-in indicator hides it; each tab's own indicator view is shown or
        // hidden instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(createTabView(0, "商品列表"));
        // The tag doubles as the module id given to switchModuleId, and handleTabSelected compares
        // it with "31001" to recognise the product-list tab.
        tab.setTag("31001");
        tabLayout.addTab(tab, 0);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setTag("31001-cover");
        tab1.setCustomView(createTabView(1, "头图"));
        tabLayout.addTab(tab1, 1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setTag("31001-corner");
        tab2.setCustomView(createTabView(2, "角标"));
        tabLayout.addTab(tab2, 2);
        // The listener is attached only after all three tabs exist, so the automatic selection of
        // the first added tab does not call handleTabSelected or switchModuleId.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Highlights the new tab's title and shows its indicator; onTabUnselected restores
                // the grey colour and hides the indicator of the tab being left.
                TextView textview = tab.getCustomView().findViewById(R.id.name);
                textview.setTextColor(Color.parseColor("#FFFB335D"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                handleTabSelected(tab);
            }

            private void handleTabSelected(TabLayout.Tab tab) {
                // 仅商品列表 tab 显示提示
                if (tab != null) {
                    Object tag = tab.getTag();
                    if (tag == null) {
                        return;
                    }
                    String tagString = tag.toString();
                    // Leaving the product-list tab hides both bars. Returning to it shows the drag
                    // hint and re-applies the unsold bar from the cached list.
                    if (!"31001".equals(tagString)) {
                        tipsLayout.setVisibility(View.GONE);
                        unsaleTipsLayout.setVisibility(View.GONE);
                    } else {
                        tipsLayout.setVisibility(View.VISIBLE);
                        refreshUnsaleTips();
                    }

                    if (!TextUtils.isEmpty(tagString)) {
                        mPresenter.switchModuleId(tag.toString());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textview = tab.getCustomView().findViewById(R.id.name);
                textview.setTextColor(Color.parseColor("#FF444444"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Re-applies the unsold bar from the values last cached by showUnsaleTips, without waiting for
     * the presenter to report again.
     */
    private void refreshUnsaleTips() {
        if (unsaleTipsClosed) {
            unsaleTipsLayout.setVisibility(View.GONE);
            return;
        }
        showUnsaleTips(productList, poolId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens are opened with request code 4, so cancelling either one reaches
        // finishActivityIfNeed.
        if (requestCode == 4 && resultCode == RESULT_CANCELED) {
            mPresenter.finishActivityIfNeed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so ProductListEvent reaches this activity only
        // between create and destroy.
        EventBusHelper.register(this);

        String hint = "长按商品可上下拖动，点击   可置顶";
        SpannableString ss = new SpannableString(hint);

        tipsText = findViewById(R.id.tv_product_pool_edit_tips);
        tipsLayout = findViewById(R.id.rl_product_pool_edit_tips);
        unsaleTipsLayout = findViewById(R.id.rl_product_pool_edit_unsale_tips);
        closeUnsaleItemLayout = findViewById(R.id.rl_close_product_unsale_item);
        addProductItemLayout = findViewById(R.id.rl_add_product_item);
        tabLayout = findViewById(R.id.tab_layout);


        // The bounds must be set before the drawable goes into a span, or it would draw with zero
        // size.
        Drawable drawable = ContextCompat.getDrawable(UVBaseApplication.instance.getApplicationContext(), R.drawable.decoration_icon_product_pool_stick_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableSpan imageSpan = new DrawableSpan(drawable);
        // In the hint, indices 10–11 hold "点击" and 12–14 are three spaces, so the span over
        // [13,14) puts the pin icon on the middle space without covering any text.
        ss.setSpan(imageSpan, 13, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tipsText.setText(ss);

        // throttleFirst drops clicks within 1500 ms of an accepted one, so a double tap opens the
        // add-product screen only once.
        RxView.clicks(addProductItemLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(unit -> onAddProductClick(unit));
        RxView.clicks(closeUnsaleItemLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onCloseUnsaleTipsClick);
        RxView.clicks(unsaleTipsLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onToggleSaleStatClick);

        initTabs();
    }

    private void onAddProductClick(Unit unit) throws Exception {
        Router.getInstance().build("decoration_add_product").navigation(DecorationProductPoolEditActivity.this, 4);
    }

    private void onCloseUnsaleTipsClick(Unit unit) throws Exception {
        // Setting the flag before hiding makes later showUnsaleTips and refreshUnsaleTips calls
        // keep the bar hidden.
        unsaleTipsClosed = true;
        unsaleTipsLayout.setVisibility(View.GONE);
    }

    private void onToggleSaleStatClick(Unit unit) throws Exception {
        Bundle bundle = new Bundle();
        // This is the pool id cached by the last showUnsaleTips call; it is null if the presenter
        // has not reported yet.
        bundle.putString("poolId", poolId);

        // 代表主体ID集合
        bundle.putString("storeIds", StoreSession.getCurrentStoreId());
        Router.getInstance().build("decoration_toggle_sale_stat").with(bundle).navigation(DecorationProductPoolEditActivity.this, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (getAdapter() != null && adapterDataObserver != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the presenter can update views
        // directly.
        mPresenter.addProducts(event.getList());
    }

    @Override
    public void showUnsaleTips(List<ProductInfo> list, String poolId) {
        this.productList = list;
        this.poolId = poolId;
        if (unsaleTipsClosed) {
            unsaleTipsLayout.setVisibility(View.GONE);
            return;
        } else {
            // 非商品列表 tab 时不显示底部提示
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
                return;
            }

            if (list != null && !list.isEmpty()) {
                unsaleTipsLayout.setVisibility(View.VISIBLE);
            } else {
                unsaleTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAdapter(List<Object> list) {
        super.setAdapter(list);
        // The observer fires on full data-set changes. It hides the drag hint when the list is
        // empty, and it switches the state layout to content once at least one item exists.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tipsText.setVisibility(getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
                if (getAdapter().getItemCount() > 0) {
                    stateLayout.showContent();
                }
            }
        };
        getAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL is read from the launching intent's extra and stays null when there is no
        // intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity",
                "com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
