/*
 * Binds the views of a PosterCategoryActivity to its fields, then clears them again on unbind. The
 * one-argument constructor looks the views up in the activity's window decor view, and the
 * two-argument one looks them up under any given root. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind sets the fields and the stored target to null, so the views
 * can be released along with the activity.
 */
package com.quarinex.decoration.poster.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PosterCategoryActivity_ViewBinding implements Unbinder {
    private PosterCategoryActivity target;

    @UiThread
    public PosterCategoryActivity_ViewBinding(PosterCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterCategoryActivity_ViewBinding(PosterCategoryActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCategoryActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.stStateLayout = null;
    }
}
