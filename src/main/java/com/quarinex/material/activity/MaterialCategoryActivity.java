/*
 * Shows material categories as tabs over a ViewPager, each page a MaterialCategoryItemFragment,
 * with pull-to-refresh and an error state with retry. onCreate reads pid, finds the views and
 * calls initRefresh, which asks the presenter for categories; the presenter answers through
 * setCategoryList or setCategoryListError. setCategoryList rebuilds the pager and tabs via
 * showCategories and keeps the selected index, which onPageSelected updates. Per-tab cache entries
 * keyed by provideId() and the tab id are dropped on refresh and on destroy. A MaterialEvent
 * carrying this page's provideId() returns the chosen material and closes the page.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.adapter.BaseFragmentViewPagerAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.manager.MaterialCacheManager;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.material.presenter.MaterialCategoryContract;
import com.quarinex.material.presenter.MaterialCategoryPresenter;
import com.quarinex.monitor.Monitor;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

/**
 * material category page
 * 主页
 */
@Route(path = "resourse_shop_home")
public class MaterialCategoryActivity extends BSBaseActivity<MaterialCategoryContract.View, MaterialCategoryPresenter> implements MaterialCategoryContract.View, OnRefreshListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TitleBarLayout titleBar;

    public RefreshLayout refreshLayout;
    public StateLayout stateLayout;

    /**
     * Passed to every loadCategories call; it stays true until the first successful load, and the
     * retry button sets it back to true.
     */
    private boolean firstLoad = true;
    public String pid;

    private BaseFragmentViewPagerAdapter pagerAdapter;
    /**
     * Index of the current page. onPageSelected keeps it current and showCategories restores it
     * after a reload, so a refresh does not jump back to the first tab.
     */
    private int selectedIndex;
    private int initialIndex;
    /**
     * True until the first list arrives. showCategories then copies initialIndex into
     * selectedIndex once, and later lists leave selectedIndex alone.
     */
    private boolean pendingInitialSelect = true;
    private ArrayList<MaterialTab> tabs;

    private void initData() {
        // Read from the launch intent. createPresenter and createFragment pass pid on, so it has
        // to be set before the presenter is built.
        pid = getIntent().getStringExtra("key_pid");
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_category_activity;
    }


    private void setupListeners() {}

    private void bindTabs(ArrayList<MaterialTab> tabs) {

    }

    /**
     * tabs representing the category list content
     */
    private void showCategories(ArrayList<MaterialTab> list) {
        tabs = list;
        bindTabs(list);
        // A new adapter is built for each list, so the pages are recreated from the new tabs.
        setupPager(list);
        if (pendingInitialSelect) {
            selectedIndex = initialIndex;
            pendingInitialSelect = false;
        }
        viewPager.setCurrentItem(selectedIndex); // 保持已选中的 tab
    }

    public Fragment createFragment(MaterialTab tab) {
        // Each page gets the tab's element_id, this page's provideId() and pid. The same tab id
        // forms the cache key provideId()+"_"+id that clearCache and onRefresh remove.
        return MaterialCategoryItemFragment.newInstance(getTabId(tab), provideId(), pid);
    }

    public String getTabId(MaterialTab tab) {
        return tab.element_id;
    }

    public void onTabTitleSelected(String title) {

    }

    public String getTabTitle(MaterialTab tab) {
        // A null tab gives an empty title instead of failing.
        return tab != null ? tab.name : "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pid is read first, ahead of super.onCreate, because createPresenter hands it to the
        // presenter.
        initData();
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        titleBar = findViewById(R.id.tbl_title);
        refreshLayout = (RefreshLayout) findViewById(R.id.srl_layout);
        stateLayout = findViewById(R.id.st_state_layout);

        // initRefresh must come after the views are found, since it uses refreshLayout and
        // tabLayout and starts the first category load.
        setupTitleBar();
        setupListeners();
        initRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cache entries of every tab shown, plus the shared product-id entry.
        clearCache();
        EventBusHelper.unregister(this);
    }

    private void clearCache() {
        if (tabs != null && !tabs.isEmpty()) {
            for (MaterialTab tab : tabs) {
                // For example, provideId() 7 and tab id "a3" give the key "7_a3".
                MaterialCacheManager.getInstance().remove(provideId()+"_"+getTabId(tab));
            }
        }

        MaterialCacheManager.getInstance().remove("key_material_product_id");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialEvent event) {
        // Only events whose id equals this page's provideId() are handled, so other open pages
        // ignore the selection.
        if (event != null && event.getEventid() == provideId()) {
            ResultReceiver resultReceiver = getIntent().getParcelableExtra("key_finisher");
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_MATERIAL", event.material);
            // The launching intent may carry a "key_finisher" ResultReceiver; without one the
            // page just closes.
            if (resultReceiver != null) {
                // The chosen material goes back with result code 1 under the key KEY_MATERIAL.
                resultReceiver.send(1, bundle);
            }
            finish();
        }
    }

    /**
     * init some refresh  data
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is allowed only while the current page is a
                // MaterialCategoryItemFragment scrolled to its top. With no adapter, no current
                // fragment or another fragment type, it is refused.
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null
                        && pagerAdapter.getCurrentFragment() instanceof MaterialCategoryItemFragment
                ) {
                    MaterialCategoryItemFragment fragment = (MaterialCategoryItemFragment) pagerAdapter.getCurrentFragment();
                    Log.d("mylog"," canRefresh:    "+ fragment.isTop());
                    return fragment.isTop();
                }
                return false;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        // First category load; firstLoad is still true here.
        mPresenter.loadCategories(firstLoad);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drops only the current tab's cache before reloading. The size check skips this when no
        // list has arrived or the index is past its end.
        if (tabs != null && tabs.size() > selectedIndex) {
            MaterialCacheManager.getInstance().remove(provideId()+"_"+getTabId(tabs.get(selectedIndex)));
        }
        mPresenter.loadCategories(firstLoad);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public MaterialCategoryPresenter createPresenter() {
        return new MaterialCategoryPresenter(pid);
    }

    public void setupTitleBar() {
        TitleBarHelper.setupTitleBarWithNav(titleBar, this, getString(R.string.page_material_store), true);
        StatusBarUtil.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, false);
    }


    private void setupPager(ArrayList<MaterialTab> tabs) {
        // The adapter reads pages and titles straight from the list given to this call, so
        // getCount, getItem and getPageTitle all follow that list.
        pagerAdapter = new BaseFragmentViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public View getTabView(int position) {
                View view = LayoutInflater.from(MaterialCategoryActivity.this.mContext).inflate(R.layout.material_tab_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView tabNameTextView = view.findViewById(R.id.name);
                View indicator = view.findViewById(R.id.indicator);
                tabNameTextView.setText(getPageTitle(position));
                // Only the tab at selectedIndex is drawn highlighted when created; later changes
                // come from the tab listener below.
                if (position == selectedIndex) {
                    tabNameTextView.setTextColor(Color.parseColor("#FF5747"));
                    indicator.setVisibility(View.VISIBLE);
                }
                return view;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                MaterialTab tab = tabs.get(position);
                return createFragment(tab);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                MaterialTab tab = tabs.get(position);
                return getTabTitle(tab);
            }

        };

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in sync so that refresh and the next showCategories use the page the user
                // is on.
                selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setupWithViewPager builds the tabs from the adapter titles, so the custom views can only
        // be set after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);

        tabLayout.setSelectedTabIndicatorHeight(0);//去掉tab下的指示器

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //tablayout下标
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tabName = tab.getCustomView().findViewById(R.id.name);
                tabName.setTextColor(Color.parseColor("#FF5747"));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.VISIBLE);
                // The title text is cast to String and passed to onTabTitleSelected, with an empty
                // string when there is none.
                onTabTitleSelected(tabName.getText() != null ? (String) tabName.getText() : "");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tabName = tab.getCustomView().findViewById(R.id.name);
                // Unselected tabs go back to the dark text color and hide their indicator,
                // mirroring onTabSelected.
                tabName.setTextColor(Color.parseColor("#FF121212"));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setCategoryList(ArrayList<MaterialTab> categoryList) {
        refreshLayout.finishRefresh();
        // After a success, later refreshes pass false to the presenter.
        firstLoad = false;
        stateLayout.setVisibility(View.GONE);
        showCategories(categoryList);
    }

    @Override
    public void setCategoryListError(String msg) {
        refreshLayout.finishRefresh();
        // The state layout covers the content with an error and a retry button.
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.hideLoading();
        stateLayout.showErrorWithRetry("\u70b9\u51fb\u91cd\u8bd5", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload
                firstLoad = true;
                // Retry sets firstLoad back to true and goes through onRefresh, so the current
                // tab's cache is also dropped.
                onRefresh(refreshLayout);
            }
        });
    }


    @Override
    public String getMaterialCategoryType() {
        return "1001";
    }

    /**
     * 处理不同动作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialActionEvent actionEvent) {
        // Only this page's events are handled. Codes 2 to 5 go to their handlers, and any other
        // code is ignored.
        if (actionEvent != null && actionEvent.getEventid() == provideId()) {
            int code = actionEvent.action;
            if (code == 2) {
                handleActionTwo();
            } else if (code == 3) {
                handleActionThree();
            } else if (code == 4) {
                handleActionFour();
            } else if (code == 5) {
                handleActionFive();
            }
        }
    }

    public void handleActionTwo() {
    }

    public void handleActionThree() {
    }

    public void handleActionFour() {

    }

    public void handleActionFive() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring URL extra is passed to Monitor when the page resumes, or null when there
        // is no intent.
        String key_refer_url = getIntent()!=null? getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialCategoryActivity", "com.quarinex.material.activity.MaterialCategoryActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, key_refer_url);
    }
}
