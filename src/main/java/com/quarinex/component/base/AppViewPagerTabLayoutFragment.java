package com.quarinex.component.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.R;

import databind.DataBindConfig;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Base fragment pairing a ViewPager with a TabLayout whose tabs use custom views built from
 * TabViewInfo entries. Subclasses supply the tab list, the tab view layout and the page-selected
 * callback, and must call setupTabs after initView has found both views.
 */
public abstract class AppViewPagerTabLayoutFragment<B extends ViewDataBinding> extends JPBaseFragment<B> {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<TabViewInfo> tabInfoList;
    public FragmentStatePagerAdapter pagerAdapter;
    public int initialIndex;
    public Fragment currentFragment;

    @Override
    public DataBindConfig initDataBindConfig() {
        return new DataBindConfig(getLayoutId());
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        readIndexArgument(bundle);
    }

    /**
     * The "index" argument arrives as a string. If it is missing, null or not a number, the
     * exception is swallowed and initialIndex keeps its previous value, which is 0 on first use.
     */
    private void readIndexArgument(Bundle bundle) {
        try {
            String value = bundle.getString("index");
            initialIndex = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fragment comes from the adapter's tab list, not from the ViewPager, so it is
                // the instance stored in TabViewInfo, whether or not that page is attached yet.
                currentFragment = pagerAdapter.getItem(position);
                onTabPageSelected(position, currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            // 等界面布局完成后再选中初始 tab
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    selectTab(initialIndex);
                }
            });
        }
    }

    @Override
    public JPBaseViewModel initViewModel() {
        return null;
    }

    /**
     * The index is not range-checked. An initialIndex at or past the tab count makes
     * pagerAdapter.getItem throw IndexOutOfBoundsException, while setCurrentItem clamps it.
     */
    private void selectTab(int index) {
        if (tabInfoList != null && tabInfoList.size() > 0) {
            viewPager.setCurrentItem(index);
            currentFragment = pagerAdapter.getItem(index);
        }
    }

    public abstract List<TabViewInfo> createTabInfos();

    public abstract void onTabPageSelected(int position, Fragment fragment);

    public void onTabReselected2(int position, CharSequence text) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_common_viewpager_bottom_tab_layout;
    }

    public abstract int getTabViewLayoutId();

    /**
     * Colours and icon resources are applied only when the id is greater than 0, so 0 leaves the
     * view's current value. A non-null Drawable is set after the resource id, so it takes priority
     * over it.
     */
    public void updateTabView(View tabView, TabViewInfo tabViewInfo, boolean isSelected) {

        ImageView tabViewIcon = tabView.findViewById(R.id.iv_icon);
        TextView tabViewTitle = tabView.findViewById(R.id.tv_name);

        tabViewTitle.setText(tabViewInfo.title);
        //选中
        if (isSelected) {
            //选中文字
            if (tabViewInfo.selectedTextColor > 0) {
                // The colour field holds a colour resource id, not an ARGB value, because it is
                // resolved through getResources().
                tabViewTitle.setTextColor(getResources().getColor(tabViewInfo.selectedTextColor));
            }
            //选中图标
            if (tabViewInfo.selectedIconRes > 0) {
                tabViewIcon.setImageResource(tabViewInfo.selectedIconRes);
            }
            Drawable selectedIcon = tabViewInfo.selectedIcon;
            if (selectedIcon != null) {
                tabViewIcon.setImageDrawable(selectedIcon);
            }
        } else {
            //未选中文字
            if (tabViewInfo.unselectedTextColor > 0) {
                tabViewTitle.setTextColor(getResources().getColor(tabViewInfo.unselectedTextColor));
            }
            //未选中图标
            if (tabViewInfo.unselectedIconRes > 0) {
                tabViewIcon.setImageResource(tabViewInfo.unselectedIconRes);
            }
            Drawable unselectedIcon = tabViewInfo.unselectedIcon;
            if (unselectedIcon != null) {
                tabViewIcon.setImageDrawable(unselectedIcon);
            }
        }
    }

    /**
     * The default adapter uses the child fragment manager, so pages belong to this fragment rather
     * than to the activity.
     */
    public FragmentStatePagerAdapter createPagerAdapter(List<TabViewInfo> tabViewInfoList) {
        return new ViewPagerTabAdapter(getChildFragmentManager(), tabViewInfoList);
    }


    /**
     * Order matters here. tabInfoList must be set before bindPagerAdapter, because setupTabViews
     * reads it by position. The listener reads it again for each selection change.
     */
    public void setupTabs() {

        List<AppViewPagerTabLayoutFragment.TabViewInfo> tabInfos = createTabInfos();
        this.tabInfoList = tabInfos;
        FragmentStatePagerAdapter adapter = createPagerAdapter(tabInfos);
        // bind
        bindPagerAdapter(adapter, tabInfos);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TabViewInfo tabInfo = tabInfoList.get(tab.getPosition());
                updateTabView(customView, tabInfo, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TabViewInfo tabInfo = tabInfoList.get(tab.getPosition());
                updateTabView(customView, tabInfo, false);
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabReselected2(tab.getPosition(), tab.getText());
            }
        });
        // This selects directly in case the posted selection in onCreate has already run while the
        // list was still empty.
        selectTab(initialIndex);
    }

    public void bindPagerAdapter(FragmentStatePagerAdapter pagerAdapter, List<TabViewInfo> tabViewInfoList) {
        if (pagerAdapter != null) {
            this.pagerAdapter = pagerAdapter;
            viewPager.setAdapter(pagerAdapter);
            if (pagerAdapter.getCount() > 0) {
                // The offscreen limit equals the page count, so every page stays alive once
                // created. With 5 tabs, 5 neighbouring pages are retained.
                viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            }
            // setupWithViewPager rebuilds the tabs from the adapter's page titles. For that reason
            // the custom views can only be attached afterwards.
            tabLayout.setupWithViewPager(viewPager);
            setupTabViews(tabViewInfoList);
        }
    }

    /**
     * The tab count comes from the TabLayout, but the entries come from the tabInfoList field
     * rather than the parameter. Both must have at least as many items as there are tabs. Tab 0 is
     * drawn selected, whatever initialIndex is, until a selection event restyles it.
     */
    public void setupTabViews(List<TabViewInfo> tabViewInfoList) {
        int itemCount = tabLayout.getTabCount();
        for (int i = 0; i < itemCount; i++) {
            View tabView = LayoutInflater.from(mContext).inflate(getTabViewLayoutId(), tabLayout, false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            updateTabView(tabView, tabInfoList.get(i), i == 0);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    public void setUnreadCount(int tabIndex, int unReadCount) {
        int itemCount = tabLayout.getTabCount();
        if (itemCount > 0) {
            // Out-of-range indexes are clamped. For example, index 9 with 3 tabs becomes 2, and -1
            // becomes 0. A count of 0 or less hides the badge, but its text is still set.
            tabIndex = Math.min(tabIndex, itemCount - 1);
            tabIndex = Math.max(0, tabIndex);
            TabLayout.Tab tabAt = tabLayout.getTabAt(tabIndex);
            if (tabAt != null && tabAt.getCustomView() != null) {
                TextView textView = tabAt.getCustomView().findViewById(R.id.tv_unread_num);
                if (textView != null) {
                    textView.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
                    textView.setText(Integer.toString(unReadCount));
                }
            }
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public static class TabViewInfo {
        public String title;
        public Fragment fragment;

        public int selectedTextColor;
        public int selectedIconRes;
        public Drawable selectedIcon;

        public int unselectedTextColor;
        public int unselectedIconRes;
        public Drawable unselectedIcon;

        /** Tab backgrounds (drawable resources); 0 keeps the layout's own. */
        public int selectedBackgroundRes;
        public int unselectedBackgroundRes;
    }

    public static class ViewPagerTabAdapter extends FragmentStatePagerAdapter {

        private final List<TabViewInfo> tabInfos;

        public ViewPagerTabAdapter(FragmentManager fm, List<TabViewInfo> fragments) {
            super(fm);
            // A null list is treated as empty, giving zero pages. A non-null list is kept as the
            // same reference, so the fragment's tabInfoList and the adapter's list stay in step.
            this.tabInfos = fragments == null ? new ArrayList<>() : fragments;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same stored fragment for each call rather than creating a new one.
            return tabInfos.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabInfos.get(position).title;
        }
    }
}
