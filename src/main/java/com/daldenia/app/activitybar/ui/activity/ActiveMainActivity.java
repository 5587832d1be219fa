/*
 * Hosts three tabs in a ViewPager: a list fragment, a menu fragment and a web page fragment for
 * records. initTabs builds parallel title, icon and fragment lists indexed by tab position, binds
 * them through TabPagerAdapter and restyles each tab's custom view on selection. The selection
 * listener also tracks currentFragment, which onBackPressed uses to hand back presses to the web
 * fragment. An event-bus subscription registered in onCreate and removed in onDestroy jumps to the
 * record tab when a build-success event arrives.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.common.h5.BaseH5FragmentWithTitleV2;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.ui.fragment.ActiveBarFragment;
import com.daldenia.app.activitybar.ui.fragment.ActiveSelectMenuFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

@Route(path = "activitycontainer")
public class ActiveMainActivity extends BSBaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ActiveBarFragment barFragment;
    public ActiveSelectMenuFragment menuFragment;
    public BaseH5FragmentWithTitleV2 h5Fragment;
    private TabPagerAdapter pagerAdapter;
    /**
     * The fragment of the selected tab, set to the first fragment at startup and afterwards
     * updated only by the tab listener; onBackPressed reads it.
     */
    private Fragment currentFragment;
    /**
     * Fragments, titles and icons are parallel lists: index i of each belongs to tab i, and the
     * adapter and tab views read them by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> icons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_home;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Registration happens here and unregistration in onDestroy, so the record-tab event is
        // only handled while the activity exists.
        EventBusHelper.register(this);
        initTabs();
    }

    /**
     * When the web fragment is the current tab, back presses go only to it and the activity's
     * default back handling is skipped; on the other tabs the default runs.
     */
    @Override
    public void onBackPressed() {
        // h5activity回退事件拦截
        if (currentFragment != null && (currentFragment instanceof BaseH5FragmentWithTitleV2)) {
            ((BaseH5FragmentWithTitleV2) currentFragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        // referUrl stays null when there is no intent or no such extra, and is passed as the last
        // argument of the monitor call.
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.daldenia.app.activitybar.ui.activity.ActiveMainActivity", "com.daldenia.app.activitybar.ui.activity.ActiveMainActivity", "onResume", false,
                new Object[]{},
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        StatusBarUtil.setLightMode(this);
    }

    private void initTabs() {
        // The order of these adds must match the fragments added below, since tab i takes title i
        // and icon i.
        titles.add("模板创建");
        titles.add("手动创建");
        titles.add("活动记录");
        icons.add(R.drawable.icon_active_select);
        icons.add(R.drawable.icon_publish_unselect);
        icons.add(R.drawable.icon_record_unselect);

        barFragment = new ActiveBarFragment();
        menuFragment = new ActiveSelectMenuFragment();
        h5Fragment = BaseH5FragmentWithTitleV2.getInstance("https://app.example/m/lsgc/marketing/actsList");

        fragments.add(barFragment);
        fragments.add(menuFragment);
        fragments.add(h5Fragment);
        currentFragment = barFragment;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the count, 3, every page is within range of any other, so the
        // state adapter keeps all three fragments alive instead of destroying and restoring them
        // when the user jumps between the outer tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        // setupWithViewPager creates one tab per page from getPageTitle, so the custom views must
        // be set after it, in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // A zero-height indicator hides the underline; selection is shown only through text colour
        // and icon.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(Color.parseColor("#FF5747"));
                ImageView imageView = tab.getCustomView().findViewById(R.id.icon);
                // Positions 0 to 2 match the order of the fragments list; any other position keeps
                // the colour change but leaves the icon and currentFragment unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        imageView.setImageResource(R.drawable.icon_active_select);
                        currentFragment = barFragment;
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.icon_publish_select);
                        currentFragment = menuFragment;
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.icon_record_select);
                        currentFragment = h5Fragment;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(Color.parseColor("#666666"));
                ImageView imageView = tab.getCustomView().findViewById(R.id.icon);
                switch (tab.getPosition()) {
                    case 0:
                        imageView.setImageResource(R.drawable.icon_active_unselect);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.icon_publish_unselect);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.icon_record_unselect);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActivityBarBuildSuccessEvent event) {
        // Moving the pager to page 2 also selects its tab through the link made by
        // setupWithViewPager, so the listener restyles it and makes the web fragment current.
        viewPager.setCurrentItem(2);
    }


    /**
     * Non-static so it can read the activity's titles and icons lists.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public View createTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(titles.get(position));
            ImageView imageView = view.findViewById(R.id.icon);
            imageView.setImageResource(icons.get(position));
            // Tab 0 is pre-styled as selected with the same red as onTabSelected, because the
            // listener is attached after the initial selection and never runs for it.
            if (position == 0) {
                textView.setTextColor(Color.parseColor("#FF5747"));
                imageView.setImageResource(R.drawable.icon_active_select);
            }
            return view;
        }
    }
}
