/*
 * Lets the user pick a product from service-type tabs and passes the choice back through the event
 * bus. onCreate reads the launch extras into showService, haveActivityId and fromType, wires the
 * views and title bar, shows a loading state and asks the presenter for data. The view callbacks
 * then either show the retry view or build one ViewPager page and one custom tab per service type.
 * A ProductInfo or SalableMarketingListItem arriving on the bus sets the activity result with a
 * cover URL, reposts a typed event for other screens and finishes. Bus registration lasts from
 * onCreate to onDestroy.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;
import com.quarinex.decoration.marketing.presenter.MarketingSearchV3Contract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchV3Presenter;
import com.quarinex.monitor.Monitor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import marketingevent.FinishEvent;

import route.Route;

import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.SkuSelectedEvent;

@Route(path = "decoration_search_product_v2")
public class MarketingSearchV3Activity extends BSBaseActivity<MarketingSearchV3Contract.View, MarketingSearchV3Presenter> implements MarketingSearchV3Contract.View {


    public TitleBarLayout titleBar;
    public LinearLayout llTitleLayout;
    public TabLayout tabLayout;
    public View tabLayoutDivider;
    public ViewPager viewPager;
    public EmptyStateLayout stateLayout;


    public View emptyView;

    /**
     * Pages in tab order, filled on a successful load; the adapter holds this same list by
     * reference, so the refresh handler sees the pages the pager shows.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter tabAdapter;
    /**
     * Defaults to true, is replaced by the showService extra when present, is forced false for
     * business type "1", and also picks the title text.
     */
    private boolean showService = true;//是否显示购买服务
    /**
     * Read from the have_activity_id extra; when true, leaving by back or navigation also posts
     * FinishEvent.
     */
    private boolean haveActivityId = false;
    /**
     * Chooses how a picked ProductInfo is reposted: 0 gives ProductListEvent, 1 gives
     * SkuSelectedEvent, any other value posts nothing but still finishes.
     */
    private int fromType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_yinxiao_product_search_v3;
    }

    @Override
    public MarketingSearchV3Presenter createPresenter() {
        return new MarketingSearchV3Presenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loading so events posted by the pages reach the handlers below;
        // onDestroy unregisters.
        EventBusHelper.register(this);

        if (getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("showService")) {
            showService = getIntent().getExtras().getBoolean("showService");
        }
        // Business type "1" overrides whatever the caller passed, so the service option stays off
        // for it.
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            showService = false;
        }
        haveActivityId = getIntent().getExtras().getBoolean("have_activity_id");
        fromType = getIntent().getIntExtra("from", 0);
        titleBar = findViewById(R.id.title_bar);
        llTitleLayout = findViewById(R.id.ll_title_layout);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayoutDivider = findViewById(R.id.tab_layout_divider);
        viewPager = findViewById(R.id.view_pager);
        stateLayout = (EmptyStateLayout) findViewById(R.id.st_state_layout);
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        // Runs after showService is settled, because getTitleText branches on it.
        initTitleBar();


        StatusBarUtil.setDarkMode(this);
        // Inflated without a parent, so the fill-parent layout params are set by hand.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // tapping the empty view retries loading
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPosterTemplateList();
            }
        });

        // Loading stays up until onServiceTypesLoaded or onLoadFailed replaces it; the presenter
        // gets the full launch extras before the first request.
        stateLayout.showLoading();
        mPresenter.setBundle(getIntent().getExtras());
        mPresenter.getPosterTemplateList();

    }

    @Override
    public void onServiceTypesLoaded(List<ServiceTypeItem> serviceTypes) {
        if (serviceTypes == null || serviceTypes.isEmpty()) {
            stateLayout.showEmpty(emptyView);
        } else {
            stateLayout.showContent();

            for (int i = 0; i < serviceTypes.size(); i++) {
                Fragment f = serviceTypes.get(i).getFragment();
                fragments.add(f);
            }
            tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, serviceTypes);
            viewPager.setAdapter(tabAdapter);
            if (tabAdapter.getCount() > 0) {
                // Keeps every page alive offscreen; with 3 types the limit is 3, so swiping
                // between tabs keeps each page's view.
                viewPager.setOffscreenPageLimit(tabAdapter.getCount());
            }
            // setupWithViewPager makes one tab per adapter page from getPageTitle, which is why
            // the custom views can only be attached afterwards.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabIndicatorFullWidth(true);
            // The built-in indicator is hidden by zero height; each custom view carries its own
            // indicator, which the listener below toggles.
            tabLayout.setSelectedTabIndicatorHeight(0);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(tabAdapter.createTabView(i));
            }
            // Selected tabs get the accent text color and a visible indicator; unselected ones
            // return to the dark color with an INVISIBLE indicator, which keeps its layout space.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView name = (TextView) (tab.getCustomView().findViewById(R.id.name));
                    name.setTextColor(Color.parseColor("#FFFF5747"));
                    tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView name = (TextView) (tab.getCustomView().findViewById(R.id.name));
                    name.setTextColor(Color.parseColor("#FF333333"));
                    tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // With a single type the tab strip and its divider are hidden, leaving just the one
            // page.
            if (serviceTypes.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                tabLayoutDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        // Failure shows the same view as an empty result, so tapping it retries the request.
        stateLayout.showEmpty(emptyView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Undoes the dark status bar mode set in onCreate.
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onBackPressed() {
        // System back and the title bar's navigation button both end in finishWithCallback.
        finishWithCallback();
    }

    private void initTitleBar() {

        TitleBarHelper.configureTitleBarThemed(titleBar, this, getTitleText(), null, true);

        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromNavigation(MarketingSearchV3Activity.this);
            }
        });

    }

    private String getTitleText() {
        // Type "2" with services shown gets its own title; every other case, type "1" included,
        // uses the type-1 string.
        if ("2".equals(BSInternal.getInstance().getBusinessType()) && showService) {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_2);
        } else if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1);
        } else {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1);
        }
    }

    public static void backFromNavigation(MarketingSearchV3Activity dc) {
        dc.finishWithCallback();
    }

    private void finishWithCallback() {
        // FinishEvent goes out only for launches with have_activity_id; otherwise the page just
        // finishes.
        if (haveActivityId) {
            EventBusHelper.post(new FinishEvent());
        }
        finishActivity();
    }

    public void closePage() {
        // Finishes without posting FinishEvent, unlike the back paths.
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent event) {
        // Only the first page is refreshed, and only when it is a MarketingSearchV2Fragment; an
        // empty list or any other page type ignores the event.
        if (fragments != null && !fragments.isEmpty() && fragments.get(0) instanceof MarketingSearchV2Fragment) {
            ((MarketingSearchV2Fragment) fragments.get(0)).refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductInfo info) {
        // The cover URL goes back as the activity result under "cover" before fromType picks the
        // event that carries the product on.
        Intent intent = new Intent();
        intent.putExtra("cover", info.getSkuPicUrl());
        setResult(Activity.RESULT_OK, intent);
        if (fromType == 0) {
            ProductListEvent productListEvent = new ProductListEvent();
            productListEvent.setInfo(info);
            EventBusHelper.post(productListEvent);

        } else if (fromType == 1) {
            SkuSelectedEvent skuSelectedEvent = new SkuSelectedEvent();
            skuSelectedEvent.setInfo(info);
            EventBusHelper.post(skuSelectedEvent);
        }

        finishActivity();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SalableMarketingListItem item) {
        // Takes one path regardless of fromType: cover from getSkuPic, then a GoodsIdEvent
        // carrying the item.
        Intent intent = new Intent();
        intent.putExtra("cover", item.getSkuPic());
        setResult(Activity.RESULT_OK, intent);

        GoodsIdEvent goodsDetailEvent = new GoodsIdEvent();
        goodsDetailEvent.setInfo(item);
        EventBusHelper.post(goodsDetailEvent);

        finishActivity();
    }


    /**
     * Pages come from the shared fragment list and titles from serviceTypes; getCount uses
     * serviceTypes, so the two lists must be the same length.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<ServiceTypeItem> serviceTypes;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<ServiceTypeItem> serviceTypes) {
            super(fm);
            this.fragments = fragments;
            this.serviceTypes = serviceTypes;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return serviceTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return serviceTypes.get(position).getName();
        }

        public View createTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_service_type_tab_item, null);
            TextView name = view.findViewById(R.id.name);
            View indicator = view.findViewById(R.id.indicator);
            name.setText(serviceTypes.get(position).getName());
            // Only position 0 starts with the accent color and visible indicator, matching the
            // pager's first page; the others keep the layout defaults until selected.
            if (position == 0) {
                name.setTextColor(Color.parseColor("#FFFF5747"));
                indicator.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports the page entry to Monitor on every resume, passing the key_refer_url extra when
        // present.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity", "com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
