/*
 * Supplies a different screen layout and a different per-tab view layout to
 * AppViewPagerTabLayoutActivity; these two overrides are the class's only code, so all other
 * behavior comes from that superclass.
 */
package com.quarinex.component.base;

import androidx.databinding.ViewDataBinding;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.R;

public abstract class AppViewPagerTopTabLayoutActivity<B extends ViewDataBinding, V extends BSBaseView, P extends BSBasePresenter<V>> extends AppViewPagerTabLayoutActivity<B, V, P> {
    
    @Override
    public int getLayoutId() {
        return R.layout.app_common_viewpager_top_tab_layout;
    }

    @Override
    public int getCustomTabViewLayout() {
        return R.layout.app_common_viewpager_top_tab_view;
    }
}
