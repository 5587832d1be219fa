/*
 * Shows a tabbed, pull-to-refresh list of tool groups and, in set-tool mode, lets the user pick
 * tools and save the selection. initView binds the views, builds the Save title-bar action, points
 * refresh and retry at the presenter's loadTools, and links list scrolling and tab selection in
 * both directions. The presenter reports back through showTabs, showToolList, showEmptyError,
 * showLoadFailed and onSaveSuccess. The dataLoaded flag records whether a list is on screen, and
 * it controls both saving and how an empty result is shown. Loading starts in onActivityCreated
 * and runs again on pull-to-refresh, retry and login events.
 */
package com.quarinex.tool.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.behaviortrack.model.DailyToolMenu;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TextTitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.LSToolsResponse;
import com.quarinex.tool.presenter.LSToolsContract;
import com.quarinex.tool.presenter.LSToolsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import item.ToolItem;
import constants.MenuConstants;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

/**
 * Registered with the router under the path "lstools"; acts as the presenter's view and as the
 * adapter's click listener for tool items.
 */
@Route(path = "lstools")
public class LSToolsFragment extends BSBaseFragment<LSToolsContract.View, LSToolsPresenter>
        implements LSToolsContract.View, LSToolsAdapter.ToolItemClickListener {

    public TabLayout tabLayout;
    public StateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private LSToolsAdapter adapter;
    public TitleBarLayout titleBarLayout;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ToolItem> items;
    private TitleBarAction titleBarAction;
    private List<String> tabTitles;
    /**
     * Read from the "set_tool" argument; it shows the title bar, puts the adapter into selection
     * mode and turns off the status-bar switching in setUserVisibleHint.
     */
    private boolean setToolMode;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it is used to finish the page after
     * saving or on close.
     */
    private Activity activity;
    /**
     * True after showToolList and false after showLoadFailed; showEmptyError leaves it unchanged,
     * so an earlier successful list keeps it true.
     */
    private boolean dataLoaded = false;
    /**
     * Taken from the "h5CallBack" argument and sent along in the LSMenuAddEvent after a successful
     * save.
     */
    private String callbackUrl;
    private String title;

    /**
     * 收集当前所有选中的工具的resourceId
     */
    private String buildSelectedIds() {
        StringBuilder sb = new StringBuilder();
        // Only ToolGroup entries are scanned, and selection is read from each group's inner tools,
        // so other item kinds add nothing.
        for (ToolItem item : adapter.getItems()) {
            if (item instanceof LSToolsResponse.ToolGroup) {
                for (DailyToolMenu.DailyToolItem tool : ((LSToolsResponse.ToolGroup) item).getItems()) {
                    if (tool.isSelected()) {
                        // A comma goes only before the second and later ids; selected ids A and C
                        // give "A,C", and no selection gives an empty string.
                        if (sb.length() > 0) sb.append(",");
                        sb.append(tool.getResourceId());
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onSaveSuccess() {
        // Listeners receive the menu type and callback URL before the host activity is finished.
        EventBusHelper.post(new LSMenuAddEvent(MenuConstants.MENU_TYPE, callbackUrl));
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }

    @Override
    public void showTabs(List<String> tabs) {
        // Titles are replaced in place, and removeAllTabs runs before adding so a reload does not
        // duplicate tabs; tab i shows tabTitles[i].
        tabTitles.clear();
        tabTitles.addAll(tabs);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
    }

    @Override
    public void showEmptyError(String message) {
        // When no list has been shown, the page switches to the empty state, clears the rows and
        // disables pull-to-refresh. When a list is already shown it is kept and only the refresh
        // spinner stops. The toast appears in both cases.
        if (!dataLoaded) {
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showEmpty();
            tabLayout.setVisibility(View.GONE);
            items.clear();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableRefresh(false);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh();
        }
        showToast(message);
    }

    @Override
    public void showToolList(List<ToolItem> list, List<DailyToolMenu.DailyToolItem> reportItems, List<String> reportFunctions) {
        // The new rows, report items and report functions are all set before one
        // notifyDataSetChanged, so the adapter redraws once with consistent data.
        items.clear();
        items.addAll(list);
        adapter.setItems(items);
        adapter.setReportItems(reportItems);
        adapter.setReportFunctions(reportFunctions);
        adapter.notifyDataSetChanged();
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        stateLayout.setVisibility(View.GONE);
        stateLayout.showContent();
        // Setting this enables the Save action.
        dataLoaded = true;
    }

    @Override
    public void showLoadFailed(String message) {
        // Unlike the empty case, pull-to-refresh stays enabled here, and dataLoaded is reset so
        // Save is ignored until a list loads again.
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showError();
        tabLayout.setVisibility(View.GONE);
        items.clear();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        dataLoaded = false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_tool;
    }

    public void initData(@Nullable Bundle pageTrackData, @Nullable Bundle savedInstanceState) {
        // With no arguments, setToolMode stays false and title and callbackUrl stay null.
        if (pageTrackData != null) {
            setToolMode = pageTrackData.getBoolean("set_tool");
            title = pageTrackData.getString("title");
            callbackUrl = pageTrackData.getString("h5CallBack");
        }
    }

    @Override
    public void initView(View view) {
        // Must run first, because setToolMode decides the title bar's visibility, the status-bar
        // target and the adapter's selection mode below.
        initData(getArguments(), null);
        tabTitles = new ArrayList<>();
        items = new ArrayList<>();
        refreshLayout = view.findViewById(R.id.srl_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        tabLayout = view.findViewById(R.id.tab_layout);
        stateLayout = view.findViewById(R.id.error_view_rl);
        titleBarLayout = view.findViewById(R.id.tbl_title);
        if (setToolMode) {
            titleBarLayout.setVisibility(View.VISIBLE);
        } else {
            titleBarLayout.setVisibility(View.GONE);
        }

        titleBarAction = new TextTitleBarAction("保存") {
            @Override
            public View getActionView(ViewGroup parent) {
                // The cast assumes the parent action view is a TextView; white text and side
                // padding are then applied to it.
                TextView textView = (TextView) super.getActionView(parent);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(20, 0, 20, 0);
                return textView;
            }

            @Override
            public void performAction(View view) {
                // Saving is ignored while no tool list is shown, so an empty or failed load cannot
                // save an empty selection.
                if (dataLoaded) {
                    mPresenter.saveSelectedTools(buildSelectedIds());
                }
            }
        };
        TitleBarHelper.setupTitleBarWithAction(titleBarLayout, getActivity(), title, titleBarAction);
        titleBarLayout.setCloseOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Status-bar handling is applied to the title bar in set-tool mode and to the tab strip
        // otherwise, whichever view sits at the top.
        if (setToolMode) {
            StatusBarUtil.setTranslucentStatusBar(getActivity(), titleBarLayout, R.drawable.bzui_titlebar_background, 0xFF, true);
        } else {
            StatusBarUtil.setTranslucentStatusBar(getActivity(), tabLayout, android.R.color.white, 0xFF, true);
        }
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color._ffb900));
        tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.COLOR_333333), ContextCompat.getColor(mContext, R.color._ffb900));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //禁用加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadTools();
            }
        });
        // The loading state shows until the first presenter callback replaces it.
        stateLayout.showLoading();
        stateLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown again before reloading, so a second failure shows the error
                // state anew.
                stateLayout.showLoading();
                mPresenter.loadTools();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Looks up the same view as earlier in initView before the layout manager and adapter are
        // attached.
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LSToolsAdapter(mContext);
        adapter.setOnClickListener(this);
        adapter.setSetTool(setToolMode);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 when nothing is visible; the guard below
                // also covers an empty list and a position beyond the list.
                int i = layoutManager.findFirstVisibleItemPosition();
                if (adapter.getItems() == null || adapter.getItems().size() <= 0 || adapter.getItems().size() <= i || i == -1) {
                    return;
                }
                final ToolItem toolItem = adapter.getItems().get(i);
                // Only items whose order is 0 are looked up in the position-to-tab map; a null
                // entry means that position has no tab. If position 5 maps to 2, tab 2 is
                // highlighted.
                if (toolItem.getOrder() == 0 && adapter.getIndexForMap() != null) {
                    Integer index = adapter.getIndexForMap().get(i);
                    if (index == null) {
                        return;
                    }
                    tabLayout.setScrollPosition(index, 0, true);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reports the tab name using the format string before scrolling.
                reportTrack(String.format(getString(R.string.track_value), "Tabname", tab.getText()));
                // Each tab index maps to an adapter position through getIndex(). With index [0, 4,
                // 9], tab 1 brings row 4 to the top with no offset. When the index is empty, the
                // tab position itself is used as the row.
                layoutManager.scrollToPositionWithOffset(adapter.getIndex().size() > 0 ? adapter.getIndex().get(tab.getPosition()) : tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is triggered here, after initView has created the lists, adapter and
        // views that the callbacks use.
        mPresenter.loadTools();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so login events arrive only during that span.
        EventBusHelper.register(this);
        // Bound to the fragment's lifecycle; a change redraws the list only while the fragment is
        // visible and has rows.
        BehaviorTrackManager.getInstance().getMarkCountLiveData2().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("监听","change1");
                if(!isVisible()){
                    return;
                }
                if(adapter != null&&adapter.getItemCount() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginEvent event) {
        // Reloads the tools after a login event, on the main thread.
        mPresenter.loadTools();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mark counts are refreshed only once the adapter has rows; adapter is non-null because
        // initView has already run.
        if (adapter.getItemCount() > 0) {
            BehaviorTrackManager.getInstance().refreshMarkCount();
        }
        // The monitor enter event fires only when the fragment is shown and marked visible, with
        // the referrer taken from the host intent's "key_refer_url" extra, or null.
        if (!isHidden() && getUserVisibleHint()) {
            String referUrl = getActivity() != null && getActivity().getIntent() != null ?
                    getActivity().getIntent().getStringExtra("key_refer_url") : null;
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolsFragment",
                    "com.quarinex.tool.fragment.LSToolsFragment", "onResume", false, new Object[]{},
                    null, void.class, 0, null, null, "01", null,
                    null, null, referUrl);
        }
    }

    /**
     * 工具点击打开
     */
    @Override
    public void openLink(String permit, String h5Url, String toolCode, String toolName, String mpType) {
        // Any non-empty permit other than "0" shows a notice dialog and stops; null, an empty
        // string or "0" lets the router open h5Url. Permit "1" shows the dialog.
        if (!TextUtils.isEmpty(permit) && !"0".equals(permit)) {
            BaseConfirmDialog.createSimple("您暂未开通访问！").setVisibleCancel(false).show(getChildFragmentManager(), getTag());
            return;
        }
        Router.getInstance().build(h5Url).navigation(mContext);
    }

    @Override
    public LSToolsPresenter createPresenter() {
        // Falls back to the "key_appTabCodes" argument when "appTabCodes" is empty or missing;
        // arguments must be present here.
        String appTabCodes = getArguments().getString("appTabCodes");
        if (TextUtils.isEmpty(appTabCodes)) {
            appTabCodes = getArguments().getString("key_appTabCodes");
        }
        return new LSToolsPresenter(appTabCodes);
    }

    public void reportTrack(String text) {
        // Sends the text both as the method argument and as the event value, together with the
        // host intent's referrer.
        String referUrl = getActivity() != null && getActivity().getIntent() != null ?
                getActivity().getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSToolsFragment",
                "com.quarinex.tool.fragment.LSToolsFragment", "reportToolsParams", false, new Object[]{text},
                new Class[]{String.class}, void.class, 0, null, String.valueOf(20348), "01", null,
                String.valueOf(text), null, referUrl);
    }

    @Override
    public void setTranslucentStatusBar() {
        // A non-empty token selects dark status-bar mode; otherwise light mode is used.
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            StatusBarUtil.setDarkMode(getActivity());
        } else {
            StatusBarUtil.setLightMode(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only in list mode and while resumed does visibility switch the status-bar mode; becoming
        // visible also refreshes mark counts.
        if (isResumed() && !setToolMode) {
            if (isVisibleToUser) {
                StatusBarUtil.setDarkMode(getActivity());
                BehaviorTrackManager.getInstance().refreshMarkCount();
            } else StatusBarUtil.setLightMode(getActivity());
        }
        // Records an enter event with the new visibility whenever the fragment becomes visible
        // while resumed.
        if (getUserVisibleHint() && isResumed()) {
            String referUrl = getActivity() != null && getActivity().getIntent() != null ?
                    getActivity().getIntent().getStringExtra("key_refer_url") : null;
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolsFragment",
                    "com.quarinex.tool.fragment.LSToolsFragment", "setUserVisibleHint", false, new Object[]{isVisibleToUser},
                    new Class[]{boolean.class}, void.class, 0, null, null, "01", null,
                    null, null, referUrl);
        }

    }
}
