/*
 * Two-tab product picker: one fragment for local products and one for platform products, shown in
 * a ViewPager linked to a TabLayout with custom tab views. Both fragments share one
 * ProductChooseListener. It rebuilds the combined selection and enables the commit button only
 * when that selection is non-empty. Commit merges both fragments' selections and posts a
 * ProductBatchEvent when the "from" extra matches a fixed value, otherwise a ProductListEvent,
 * then sets RESULT_OK and finishes. onCreate must look up the views before calling initTabs, which
 * uses commitButton, viewPager and tabLayout.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.fragment.DecorationBDProductFragment;
import com.quarinex.decoration.editer.fragment.DecorationPTProductFragment;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationProductAddContract;
import com.quarinex.decoration.editer.presenter.DecorationProductAddPresenter;
import com.quarinex.monitor.Monitor;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import route.Route;

import event.ProductBatchEvent;
import editevent.ProductListEvent;

@Route(path = "decoration_add_product2")
public class DecorationProductAddActivity2 extends BSBaseActivity<DecorationProductAddContract.View, DecorationProductAddPresenter> implements DecorationProductAddContract.View {

    public ImageView backButton;
    public TextView commitButton;
    public TabLayout tabLayout;
    public RelativeLayout titleBar;
    public ViewPager viewPager;

    /**
     * Found in the FragmentManager when they already exist, created in initTabs otherwise.
     */
    public DecorationBDProductFragment localFragment;
    public DecorationPTProductFragment platformFragment;
    private TabPagerAdapter pagerAdapter;
    /**
     * One instance shared by both fragments.
     */
    private ProductChooseListener chooseListener;

    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    /**
     * The "from" intent extra; it decides which event type the commit button posts.
     */
    private String fromSource;

    public interface ProductChooseListener {
        void onChooseChanged(int chooseNum);
    }

    public DecorationProductAddPresenter createPresenter() {
        return new DecorationProductAddPresenter();
    }

    public int getLayoutId() {
        return R.layout.decoration_activity_product_add2;
    }

    private void initTabs() {
        // Disabled until the listener sees a non-empty combined selection.
        commitButton.setEnabled(false);
        tabTitles.add("本地商品");
        tabTitles.add("平台商品");
        // After the activity is recreated, the FragmentManager already holds the restored
        // fragments. Reusing them keeps these fields pointing at the instances actually on screen.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DecorationBDProductFragment) {
                localFragment = (DecorationBDProductFragment) fragment;
            } else if (fragment instanceof DecorationPTProductFragment) {
                platformFragment = (DecorationPTProductFragment) fragment;
            }
        }
        // New fragments are only made when none were found, as on first launch.
        if (localFragment == null) {
            localFragment = new DecorationBDProductFragment();
        }
        if (platformFragment == null) {
            platformFragment = new DecorationPTProductFragment();
        }
        chooseListener = new ProductChooseListener() {
            @Override
            public void onChooseChanged(int totalChoose) {
                List<ProductInfo> selectedList = new ArrayList<>();
                if (localFragment != null) {
                    selectedList.addAll(localFragment.getSelectList());
                }
                if (platformFragment != null) {
                    selectedList.addAll(platformFragment.getSelectList());
                }
                if (selectedList.isEmpty()) {
                    commitButton.setEnabled(false);
                } else {
                    commitButton.setEnabled(true);
                }
            }
        };
        localFragment.setOnProductChooseListenerListener(chooseListener);
        platformFragment.setOnProductChooseListenerListener(chooseListener);
        // This order must match tabTitles: index 0 is local and index 1 is platform.
        tabFragments.add(localFragment);
        tabFragments.add(platformFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both fragments stay alive and keep their
        // selections when the user switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // A zero height hides the built-in indicator; each custom tab view shows its own indicator
        // view.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Must run after setupWithViewPager, which creates one tab per adapter page; before that
        // the tab count is 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        // The selected tab gets bold opaque white text and a visible indicator. An unselected tab
        // gets normal lower-alpha white text and an invisible indicator.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#CCFFFFFF"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initTabs; only compared when commit is pressed.
        fromSource = getIntent().getStringExtra("from");
        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        commitButton = findViewById(R.id.commit);
        StatusBarUtil.setStatusBarDrawable(this, titleBar, R.drawable.decoration_icon_status_bg, true);
        initTabs();
        // Clicks are throttled to one per second.
        RxView.clicks(backButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            public void accept(Object o) throws Exception {
                DecorationProductAddActivity2.this.finishActivity();
            }
        });
        RxView.clicks(commitButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            public void accept(Object o) throws Exception {
                // Local selections come first, then platform ones.
                List<ProductInfo> selectedList = new ArrayList<>();
                if (localFragment != null) {
                    selectedList.addAll(localFragment.getSelectList());
                }
                if (platformFragment != null) {
                    selectedList.addAll(platformFragment.getSelectList());
                }
                if (selectedList.isEmpty()) {
                    DecorationProductAddActivity2.this.showToast("未选择商品");
                } else if ("decoration_product_pool_edit_31202_content".equals(fromSource)) {
                    ProductBatchEvent event = new ProductBatchEvent();
                    event.setList(selectedList);
                    EventBusHelper.post(event);
                    DecorationProductAddActivity2.this.setResult(Activity.RESULT_OK);
                    DecorationProductAddActivity2.this.finishActivity();
                } else {
                    ProductListEvent taskEvent = new ProductListEvent();
                    taskEvent.setList(selectedList);
                    EventBusHelper.post(taskEvent);
                    DecorationProductAddActivity2.this.setResult(Activity.RESULT_OK);
                    DecorationProductAddActivity2.this.finishActivity();
                }
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
        // Sets the status bar back to light mode as the screen is destroyed.
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Serves the activity's fragment and title lists to the ViewPager and builds the custom tab
     * views.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        /**
         * Stores the lists by reference, so they are the activity's own tabFragments and
         * tabTitles.
         */
        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments2, ArrayList<String> titles2) {
            super(fm);
            fragments = fragments2;
            titles = titles2;
        }

        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public int getCount() {
            return fragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public View createTabView(int position) {
            // Inflated without a parent because the view is handed to TabLayout.Tab.setCustomView.
            View view = LayoutInflater.from(DecorationProductAddActivity2.this.mContext).inflate(R.layout.decoration_add_product_tab_item, null);
            TextView name = view.findViewById(R.id.name);
            View indicator = view.findViewById(R.id.indicator);
            name.setText(titles.get(position));
            // Tab 0 is drawn as selected because the pager starts on page 0. Later changes are
            // handled by the tab listener in initTabs.
            if (position == 0) {
                name.setTextColor(Color.parseColor("#FFFFFFFF"));
                name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicator.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    public void onResume() {
        super.onResume();
        String mReferUrl;
        // Null-safe read of the refer URL, as in onResume of the single-list screen.
        if(getIntent()!=null)
            mReferUrl = getIntent().getStringExtra("key_refer_url");
        else
            mReferUrl = null;
        // Reports an entry for this class to Monitor on every resume.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductAddActivity2", "com.quarinex.decoration.editer.activity.DecorationProductAddActivity2", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, mReferUrl);
    }
}
