/*
 * Base activity that pairs a ViewPager with a TabLayout whose tabs use custom views built from a
 * subclass-supplied list of TabViewInfo. initView finds both views. The subclass then calls
 * initViewPagerAdapterAndSetupTabLayout, which builds the adapter, links the tabs, attaches the
 * restyling listener and jumps to the page in mIndex. mIndex comes from the "index" extra of the
 * launching or new intent. mCurrentFragment is kept in step by page changes and switchPage. The
 * subclass must supply the tab list, the custom tab layout and a selection callback.
 */
package com.quarinex.component.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.R;

import java.util.List;

import databind.DataBindConfig;

import org.jetbrains.annotations.Nullable;

public abstract class AppViewPagerTabLayoutActivity<B extends ViewDataBinding, V extends BSBaseView, P extends BSBasePresenter<V>>
        extends JPMvpBaseActivity<B, V, P> {

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public FragmentStatePagerAdapter mAdapter;
    public List<AppViewPagerTabLayoutFragment.TabViewInfo> mTabViewInfoList;
    public Fragment mCurrentFragment;
    /**
     * The page to show: 0 unless an intent has carried a numeric "index" extra.
     */
    public int mIndex;


    /**
     * A missing extra makes Integer.parseInt(null) throw, as does a non-numeric one; the catch
     * keeps the previous mIndex. For example, "2" sets 2, while "abc" leaves the value unchanged.
     */
    private void initIndex(Intent intent) {
        try {
            mIndex = Integer.parseInt(intent.getStringExtra("index"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化 View
     *
     * @param init 我们可以在这里初始化控件
     */
    @Override
    public void initView(View init) {
        super.initView(init);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Swipes and tab taps both end in onPageSelected, which refreshes mCurrentFragment and
        // then tells the subclass.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // mAdapter is only assigned in setupTabLayoutWithViewPager, which runs before any
                // page can be selected.
                mCurrentFragment = mAdapter.getItem(i);
                onFragmentSelected(i, mCurrentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 初始化数据
     *
     * @param intentBundle       从外部传递过来的参数
     * @param savedInstanceState 当 Activity 重新初始化时，由 onSaveInstanceState 保存下来的数据
     */
    @Override
    public void initData(@Nullable Bundle intentBundle, @Nullable Bundle savedInstanceState) {
        super.initData(intentBundle, savedInstanceState);
        initIndex(getIntent());
    }


    @Override
    public JPBaseViewModel initViewModel() {
        // This activity uses no view model.
        return null;
    }

    @Override
    public DataBindConfig initDataBindConfig() {
        // The binding is built from the subclass's getLayoutId.
        return new DataBindConfig(this.getLayoutId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The post defers switchPage until the current main-thread message is done, after onCreate
        // returns. If the tab list is still empty at that point, switchPage does nothing.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                switchPage(mIndex);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIndex(intent);
        switchPage(mIndex);
    }

    /**
     * Does nothing until a non-empty tab list exists. It sets mCurrentFragment directly, because
     * no page-change callback fires when the page is already current.
     */
    private void switchPage(int index) {
        if (mTabViewInfoList != null && mTabViewInfoList.size() > 0) {
            mViewPager.setCurrentItem(index);
            mCurrentFragment = mAdapter.getItem(index);
        }
    }

    /**
     * 子类重写以提供需要添加的fragment集合
     */
    public abstract List<AppViewPagerTabLayoutFragment.TabViewInfo> createTabViewInfoList();

    /**
     * A callback for when the selected ViewPager page changes.
     *
     * @param position The page position that has been selected.
     */
    public abstract void onFragmentSelected(int position, Fragment fragment);

    @Override
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public void onTabReselected(int position, CharSequence text) {

    }

    /**
     * 可重写
     */
    public FragmentStatePagerAdapter initViewPagerAdapter(List<AppViewPagerTabLayoutFragment.TabViewInfo> tabViewInfoList) {
        return new AppViewPagerTabLayoutFragment.ViewPagerTabAdapter(this.getSupportFragmentManager(),
                tabViewInfoList);
    }

    /**
     * 可重写
     */
    public void initViewPagerAdapterAndSetupTabLayout() {
        mTabViewInfoList = this.createTabViewInfoList();
        setupTabLayoutWithViewPager(initViewPagerAdapter(mTabViewInfoList), mTabViewInfoList);
        // Swaps a tab between the selected and unselected style whenever the selection moves,
        // including the move made by switchPage(mIndex) below.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                AppViewPagerTabLayoutFragment.TabViewInfo tabViewInfo = mTabViewInfoList.get(tab.getPosition());
                bindTabView(customView, tabViewInfo, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                AppViewPagerTabLayoutFragment.TabViewInfo tabViewInfo = mTabViewInfoList.get(tab.getPosition());
                bindTabView(customView, tabViewInfo, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Forwards reselection to the activity hook, which does nothing unless overridden.
                AppViewPagerTabLayoutActivity.this.onTabReselected(tab.getPosition(), tab.getText());
            }
        });
        switchPage(mIndex);
    }

    /**
     * 将 adapter 设置到 viewPager，并与 tabLayout 关联
     */
    public void setupTabLayoutWithViewPager(FragmentStatePagerAdapter fragmentStatePagerAdapter,
                                            List<AppViewPagerTabLayoutFragment.TabViewInfo> tabViewInfoList) {

        // A null adapter leaves the pager, the tabs and mAdapter untouched.
        if (fragmentStatePagerAdapter != null) {
            mAdapter = fragmentStatePagerAdapter;
            mViewPager.setAdapter(fragmentStatePagerAdapter);
            if (fragmentStatePagerAdapter.getCount() > 0) {
                // Setting the limit to the page count keeps every page alive. With 4 tabs the
                // limit is 4, which exceeds the 3 neighbours any page can have.
                mViewPager.setOffscreenPageLimit(fragmentStatePagerAdapter.getCount());
            }
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to
            // be attached after it.
            mTabLayout.setupWithViewPager(mViewPager);
            initCustomTabView(tabViewInfoList);
        }
    }

    /**
     * 为每个tab设置自定义 view
     */
    public void initCustomTabView(List<AppViewPagerTabLayoutFragment.TabViewInfo> tabViewInfoList) {
        // Entries are read from mTabViewInfoList by tab position, so that list needs at least as
        // many entries as there are tabs. Only the first tab starts in the selected style.
        int tabCount = mTabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            // The view is inflated with the tab layout as parent so it gets layout params, but it
            // is not attached; the tab attaches it.
            View customView = LayoutInflater.from(mContext).inflate(getCustomTabViewLayout(), mTabLayout, false);
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            AppViewPagerTabLayoutFragment.TabViewInfo tabViewInfo = mTabViewInfoList.get(index);
            boolean init = index == 0;
            bindTabView(customView, tabViewInfo, init);
            if (tab != null) {
                tab.setCustomView(customView);
            }
        }
    }

    /** The tab titles' sizes (pt, below) are of the 750-wide design: the screen's width counts as 750 pt. */
    @Override
    public android.content.res.Resources getResources() {
        // Every resource lookup through this activity, including the colour lookups in
        // bindTabView, goes through this width adaptation.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750);
    }

    /**
     * 设置 CustomView
     *
     * @param init 初始设定true，则按照选中状态设置
     */
    public void bindTabView(View customView, AppViewPagerTabLayoutFragment.TabViewInfo tabViewInfo, boolean init) {
        // The custom tab layout must contain iv_icon and tv_name.
        ImageView ivIcon = (ImageView) customView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) customView.findViewById(R.id.tv_name);
        tvName.setText(tabViewInfo.title);
        if (init) {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Selected tabs use 32 and unselected tabs use 28 (sizes of the 750-wide design,
            // converted to pixels).
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(32.0F));
            // A zero id means unset and is skipped, so the text colour, background or icon keeps
            // the value from the previous style. Because a Drawable is set after the icon
            // resource, a Drawable overrides the resource when both are given.
            if (tabViewInfo.selectedTextColor > 0) {
                tvName.setTextColor(getResources().getColor(tabViewInfo.selectedTextColor));
            }
            if (tabViewInfo.selectedBackgroundRes > 0) {
                customView.setBackgroundResource(tabViewInfo.selectedBackgroundRes);
            }
            if (tabViewInfo.selectedIconRes > 0) {
                ivIcon.setImageResource(tabViewInfo.selectedIconRes);
            }
            if (tabViewInfo.selectedIcon != null) {
                ivIcon.setImageDrawable(tabViewInfo.selectedIcon);
            }
        } else {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(28.0F));
            if (tabViewInfo.unselectedTextColor > 0) {
                tvName.setTextColor(getResources().getColor(tabViewInfo.unselectedTextColor));
            }
            if (tabViewInfo.unselectedBackgroundRes > 0) {
                customView.setBackgroundResource(tabViewInfo.unselectedBackgroundRes);
            }
            if (tabViewInfo.unselectedIconRes > 0) {
                ivIcon.setImageResource(tabViewInfo.unselectedIconRes);
            }
            if (tabViewInfo.unselectedIcon != null) {
                ivIcon.setImageDrawable(tabViewInfo.unselectedIcon);
            }
        }
    }

    /**
     * 自定义 tab view 的布局
     */
    public abstract int getCustomTabViewLayout();

    /**
     * 可继承覆盖
     */
    public void updateTabUnReadCount(int tabIndex, int unreadcount) {
        int tabCount = mTabLayout.getTabCount();
        if (tabCount > 0) {
            // An out-of-range index is clamped to a real tab. For example, with 4 tabs an index of
            // 7 becomes 3 and -2 becomes 0.
            int indexPos = Math.max(0, Math.min(tabIndex, tabCount - 1));
            TabLayout.Tab messageTab = mTabLayout.getTabAt(indexPos);
            if (messageTab != null && messageTab.getCustomView() != null) {
                TextView tv_unread_num = messageTab.getCustomView().findViewById(R.id.tv_unread_num);
                if (tv_unread_num != null) {
                    // A count of 0 or less hides the badge; its text is still set to the number.
                    tv_unread_num.setVisibility(unreadcount > 0 ? View.VISIBLE : View.GONE);
                    tv_unread_num.setText(Integer.toString(unreadcount));
                }
            }
        }
    }
}
