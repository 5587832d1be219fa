/*
 * Keeps all the tab and pager behaviour of AppViewPagerTabLayoutActivity and swaps only two
 * layouts. getLayoutId feeds the parent's data-binding config, and getCustomTabViewLayout is the
 * layout each tab's custom view is inflated from.
 */
package com.quarinex.component.base;

import androidx.databinding.ViewDataBinding;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.R;

/**
 * 适用于底边栏的ViewPagerTabFragmentActivity，即底部导航tab
 */
public abstract class AppViewPagerBottomTabLayoutActivity<B extends ViewDataBinding, V extends BSBaseView, P extends BSBasePresenter<V>>
        extends AppViewPagerTabLayoutActivity<B, V, P> {

    @Override
    public int getLayoutId() {
        return R.layout.app_common_viewpager_bottom_tab_layout;
    }

    @Override
    public int getCustomTabViewLayout() {
        return R.layout.app_common_viewpager_bottom_tab_view;
    }
}
