/*
 * Backs a tabbed ViewPager with one fragment per page and lets the subclass supply each tab's
 * view. The pager reports every page that becomes primary, and the adapter records that page's
 * fragment so the hosting screen can ask which page is showing.
 */
package com.quarinex.basic.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The pages of a tabbed pager: each page a fragment, each tab a view of the caller's; the page shown is kept. */
public abstract class BaseFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private Fragment currentFragment;

    public BaseFragmentViewPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is resumed, and the other pages stay at the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The view of tab position. */
    public abstract View getTabView(int position);

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this each time the primary page changes, and the cast holds because
        // FragmentPagerAdapter pages are fragments.
        currentFragment = (Fragment) object;
    }

    /** The fragment of the page shown, or null before the first page is. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
