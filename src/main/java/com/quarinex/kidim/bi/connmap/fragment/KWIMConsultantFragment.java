/*
 * Shows three pages of contact user lists in a ViewPager with a RadioGroup of tabs above them, and
 * keeps the checked tab and the visible page in step. The root view is inflated once and then
 * reused. initViews runs only after that first inflation, and it wires the pager adapter and both
 * listeners to this fragment. Swiping to a page checks the matching radio button through
 * onPageSelected, and tapping a tab moves the pager through onCheckedChanged; both use indices 0
 * to 2.
 */
package com.quarinex.kidim.bi.connmap.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kidim.R;

import tools.AnalyticsTracker;

public class KWIMConsultantFragment extends KidBaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    View rootView = null;
    private View contentView;
    /**
     * Set only when onCreateView inflates a new root and cleared by onViewCreated, so a reused
     * root view is not wired a second time.
     */
    Boolean pendingInit = false;
    private ViewPager viewPager;
    public static final int PAGE_COUNT = 3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (this.rootView == null) {
        this.pendingInit = true;
        this.rootView = inflater.inflate(R.layout.im_connmap_consutant, container, false);
    }
    return this.rootView;
}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for onPageSelected, which looks up the tab buttons in this view.
        this.contentView = view;

        if (this.pendingInit) {
            this.pendingInit = false;
            initViews(view);
        }
    }

    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.vp_viewpager);

        viewPager.setAdapter(new ConsultantPagerAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(this);
        // A limit of 3 with the adapter's three pages keeps every page's fragment attached while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        ((RadioGroup) view.findViewById(R.id.rg_order)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the adapter constants. Checking a button fires onCheckedChanged, which
        // sets the pager to the same index it already shows.
        switch (position) {
            case ConsultantPagerAdapter.POS_GAOJI:
                AnalyticsTracker.trackEvent("");
                ((RadioButton) contentView.findViewById(R.id.gaoji_tab)).setChecked(true);
                break;
            case ConsultantPagerAdapter.POS_SHOP:
                AnalyticsTracker.trackEvent("");
                ((RadioButton) contentView.findViewById(R.id.shop_tab)).setChecked(true);
                break;
            case ConsultantPagerAdapter.POS_CITY:
                AnalyticsTracker.trackEvent("");
                ((RadioButton) contentView.findViewById(R.id.city_tab)).setChecked(true);
                break;
            default:
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Indices 0, 1 and 2 line up with POS_GAOJI, POS_SHOP and POS_CITY in the adapter.
        if(i==R.id.gaoji_tab){
            viewPager.setCurrentItem(0);
        } else if(i==R.id.shop_tab){
            viewPager.setCurrentItem(1);
        } else if(i==R.id.city_tab){
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // Pairs with the addOnPageChangeListener call in initViews; the null check covers a
            // fragment whose view was never initialised.
            viewPager.removeOnPageChangeListener(this);
        }
    }

    /**
     * Builds the child fragment for each page, using the child FragmentManager passed in by
     * initViews.
     */
    static class ConsultantPagerAdapter extends FragmentPagerAdapter {
        static final int POS_GAOJI = 0;
        static final int POS_SHOP = 1;
        static final int POS_CITY = 2;

        public ConsultantPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case POS_GAOJI:
                    fragment = KWIMContactUserListFragment.newInstanceWithQuery("", "");
                    break;
                case POS_SHOP:
                    fragment = KWIMContactUserListFragment.newInstanceWithQuery("", "");
                    break;
                case POS_CITY:
                    fragment = KWIMContactUserListFragment.newInstanceWithQuery("", "");
                    break;
                // Not reached while getCount returns 3, since the pager only asks for positions 0
                // to 2.
                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Matches PAGE_COUNT and the three position constants. Adding a page needs a new
            // constant, a case in getItem and a tab in onCheckedChanged.
            return 3;
        }
    }
}
