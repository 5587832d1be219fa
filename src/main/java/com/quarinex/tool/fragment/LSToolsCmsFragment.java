/*
 * Shows a refreshable list of content models and builds a scrollable tab strip from them. The
 * presenter loads the data and calls showCmsList, which takes the tab colours from the first
 * model, collects one title per model, and passes the titles to buildTabLayout. buildTabLayout
 * creates the TabLayout once, restyles and refills its tabs on each call, and attaches it to the
 * title bar only while it has no parent. Every model passed in must be a CmsModel51001, since each
 * one is cast to it.
 */
package com.quarinex.tool.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.tool.model.CmsModel51001;
import com.quarinex.tool.presenter.LSToolsCmsContract;
import com.quarinex.tool.presenter.LSToolsCmsPresenter;

import route.ActivityRoute;

import cms.CmsAdapter;


import java.util.ArrayList;
import java.util.List;

@ActivityRoute(value = "lscmstools")
public class LSToolsCmsFragment extends BaseRecyclerRefreshFragment implements LSToolsCmsContract.LSToolsCmsView {

    private TabLayout tabLayout;
    private List<String> titles = new ArrayList<>();
    private String normalTitleColor;
    private String selectTitleColor;

    @Override
    public ExBasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    }

    /**
     * Protected so a subclass can supply a different presenter; createPresenter obtains its
     * presenter through this method.
     */
    protected LSToolsCmsPresenter newPresenter() {
        return new LSToolsCmsPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new CmsAdapter(mContext, new CmsViewFactoryImpl2());
    }

    private void buildTabLayout(List<String> titles) {

        // The strip is created on the first call only, so repeated loads reuse the same instance
        // instead of making new strips.
        if (tabLayout == null) {
            tabLayout = new TabLayout(mContext);
            // The height is 45dp converted to pixels for the device density.
            tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 45.0F)));
            tabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Both colours are set by showCmsList before this runs; Color.parseColor throws on a
        // string it cannot parse.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(selectTitleColor));
        tabLayout.setTabTextColors(Color.parseColor(normalTitleColor), Color.parseColor(selectTitleColor));

        // Old tabs are removed first so a reload replaces the tabs rather than appending to them.
        tabLayout.removeAllTabs();
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        TitleBarLayout titleBar = getTitleBarLayout();
        // The parent check prevents adding the same view twice, which Android rejects because a
        // view has one parent. With no title bar, the tabs are built but not shown.
        if (titleBar != null && tabLayout.getParent() == null) {
            titleBar.addView(tabLayout);
        }
    }


    @Override
    public void showCmsList(List<CmsModel> models) {

        // Colours come from the first model only. models.get(0) would throw on an empty list, but
        // the presenter calls this only with a non-empty one.
        normalTitleColor = ((CmsModel51001) models.get(0)).getStyle().getContainer().getNormalTitleColor();
        selectTitleColor = ((CmsModel51001) models.get(0)).getStyle().getContainer().getSelectTitleColor();

        // titles is a field reused across loads, so it is emptied before being refilled.
        titles.clear();
        for (CmsModel model : models) {
            CmsModel51001 cmsModel51001 = (CmsModel51001) model;
            titles.add(cmsModel51001.getData().getTitle());
        }
        buildTabLayout(titles);
    }
}
