/*
 * Shows a list of menu entries and opens the route link of whichever entry is picked. onCreateView
 * binds the title bar and list. onActivityCreated runs after it: it sets up the title bar,
 * attaches an adapter that takes the fragment as its MenuAction, and asks the presenter for the
 * menu. The presenter's answer arrives through showMenuList, and selectMenu opens a link.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.adapter.ActivitySelectAdapter;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuContract;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuPresenter;

import java.util.List;

public class ActiveSelectMenuFragment extends BSBaseFragment<ActiveSelectMenuContract.View,
        ActiveSelectMenuPresenter> implements ActiveSelectMenuContract.View, ActiveSelectMenuContract.MenuAction {
    public TitleBarLayout titleBar;
    public RecyclerView menuRecyclerView;
    private ActivitySelectAdapter menuAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_menu;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StatusBarUtil.initStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBar(titleBar, getActivity(), "手动创建", null, true);

        // The views used here were bound in onCreateView, which runs before this method.
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The fragment passes itself as the MenuAction callback.
        menuAdapter = new ActivitySelectAdapter(mContext, this);
        menuRecyclerView.setAdapter(menuAdapter);
        mPresenter.getMenuList();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = rootView.findViewById(R.id.title_bar);
        menuRecyclerView = rootView.findViewById(R.id.rv_menu);
        return rootView;
    }


    @Override
    public void selectMenu(String link) {
        // The link string is used directly as the route path.
        Router.getInstance().build(link).navigation(mContext);
    }

    @Override
    public void showMenuList(List<ActiveMenuBean.ContentBean> activities) {
        // The adapter gets the items, then the whole list is redrawn.
        menuAdapter.addAll(activities);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public ActiveSelectMenuPresenter createPresenter() {
        return new ActiveSelectMenuPresenter();
    }
}
