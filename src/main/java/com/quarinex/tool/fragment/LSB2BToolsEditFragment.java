/*
 * Runs a tools screen: a tab strip above a list of menu sections. The list is filled from a model
 * that the presenter loads, and in edit mode the user picks up to MAX_CUSTOM_MENU custom entries
 * and saves them. onViewCreated binds the views and reads the arguments. onActivityCreated then
 * builds the title bar and adapter and asks the presenter for data, which comes back through
 * showData, onLoadFinished, enableSave and onAddSuccess. toolsModel and saveEnabled are shared by
 * the save, search, toggle and scroll code. Picking a tab scrolls the list, and scrolling the list
 * moves the selected tab.
 */
package com.quarinex.tool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.ImageTitleBarAction;
import com.quarinex.component.view.titlebar.TextTitleBarAction;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.LSB2BToolsAdapter;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.presenter.LSB2BToolsContract;
import com.quarinex.tool.presenter.LSB2BToolsPresenter;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import config.AppConfig;
import constants.MenuConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LSB2BToolsEditFragment extends BSBaseFragment<LSB2BToolsContract.View, LSB2BToolsPresenter>
    implements LSB2BToolsContract.View, LSB2BToolsTabLayout.OnTabSelectedListener, LSB2BToolsCustomMenuLayout.OnMenuItemClickListener {

    /**
     * Cap on the custom menu size: showData and onCustomMenuToggle check against it, and it is
     * also used in the limit toast text.
     */
    public static final int MAX_CUSTOM_MENU = 9;
    public TitleBarLayout titleBarLayout;
    public LinearLayout contentLayout;
    public LSB2BToolsTabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StateLayout stateLayout;

    private String title;// 标题
    private String h5CallBack;

    public LSB2BToolsAdapter adapter;
    /**
     * Starts true but is overwritten from the "isEditState" argument whenever arguments exist. It
     * picks the title bar action and is handed to the adapter, so it must be read before
     * onActivityCreated runs.
     */
    private boolean editState = true;
    /**
     * Gates the save action: it is cleared each time data is requested again and set by showData
     * or enableSave.
     */
    public boolean saveEnabled;// 保存按钮是否可用
    private String appTabCodes;

    /**
     * Latest model from showData, or null before the first load. Save, search, menu clicks,
     * toggling and the scroll listener all read it.
     */
    public LSB2BToolsModel toolsModel;

    @Override
    public void onTabReselected(LSB2BToolsTabItemModel model, int position) {

    }

    /**
     * Receives a JSON string holding the clicked item's pitname and stcatename, built in
     * onMenuItemClick.
     */
    public void reportMenuClick(String itemName){

    }

    @Override
    public void setOrderNumber(Map<String, String> numInfo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_edit_tool;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Relies on onViewCreated having already bound the views and read editState, since
        // setupViews and the adapter use both.
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.register(this);
        setupViews();

        // The adapter is built after setupViews attached the scroll listener; that listener uses
        // the adapter but only fires once the list scrolls.
        adapter = new LSB2BToolsAdapter(mContext, editState);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dpToPx(12.0F)));
        refreshLayout.setEnableLoadMore(false);
        tabLayout.setOnTabSelectedListener(this);
        // Loading is shown and content hidden until the presenter answers. Save stays off until
        // showData or enableSave turns it on.
        mPresenter.requestToolsData();
        saveEnabled = false;
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showLoading();
        contentLayout.setVisibility(View.GONE);
        stateLayout.setOnRetryListener(this::onRetryClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is tied to this fragment's lifecycle and removed in onDestroyView. On each
        // change it redraws every row, but only while the fragment is visible and has items.
        BehaviorTrackManager.Companion.getInstance().getMarkCountLiveData2().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("监听", "change");
                if (!isVisible()) {
                    return;
                }
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration from onActivityCreated and drops the mark count
        // observer added in onCreate.
        EventBusHelper.unregister(this);
        BehaviorTrackManager.Companion.getInstance().getMarkCountLiveData2().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the mark count refresh until the adapter holds items; the adapter exists here
        // because onActivityCreated runs before onResume.
        if (adapter.getItemCount() > 0) {
            //刷新小红点
            BehaviorTrackManager.Companion.getInstance().refreshMarkCount();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBarLayout = view.findViewById(R.id.tbl_title);
        contentLayout = view.findViewById(R.id.ll_content);
        tabLayout = view.findViewById(R.id.tl_layout);
        refreshLayout = view.findViewById(R.id.srl_layout);
        recyclerView = view.findViewById(R.id.rv_content);
        stateLayout = view.findViewById(R.id.st_state_layout);
        Bundle arguments = getArguments();
        // Without arguments, title and h5CallBack stay null and editState keeps its default of
        // true. With arguments, a missing "isEditState" reads as false.
        if (arguments != null) {
            title = arguments.getString("title");
            h5CallBack = arguments.getString("h5CallBack");
            editState = arguments.getBoolean("isEditState");
            appTabCodes = arguments.getString("key_appTabCodes");
        }
    }

    private void setupViews() {
        TitleBarAction titleBarAction;
        // Edit mode gets a text save action; otherwise a search icon action is used.
        if (editState) {
            titleBarAction = new TextTitleBarAction("保存") {
                @Override
                public View getActionView(ViewGroup parent) {
                    TextView textView = (TextView) super.getActionView(parent);
                    // A configured title bar text color gives black save text; no configuration
                    // gives white.
                    if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
                        textView.setTextColor(getResources().getColor(android.R.color.black));
                    } else {
                        textView.setTextColor(getResources().getColor(android.R.color.white));
                    }
                    textView.setPadding(20, 0, 20, 0);
                    return textView;
                }

                @Override
                public void performAction(View view) {
                    // Taps are ignored until saveEnabled is set. The saved model carries any
                    // custom menu changes made through onCustomMenuToggle.
                    if (!saveEnabled) {
                        return;
                    }

                    mPresenter.saveTools(toolsModel);
                }
            };
        } else {
            // The icon follows the same title bar color setting as the save text.
            titleBarAction = new ImageTitleBarAction(TextUtils.isEmpty(AppConfig.getTitleBarTextColor()) ? R.drawable.tool_icon_search_new : R.drawable.tool_icon_small_search) {
                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    return new ViewGroup.LayoutParams(DensityUtil.dpToPx(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                }

                @Override
                public void performAction(View view) {
                    // Search needs loaded data: it passes every menu item plus the tab codes to
                    // the "lssearchtools" route.
                    if (toolsModel == null) {
                        return;
                    }
                    Router.getInstance()
                        .build("lssearchtools")
                        .withParcelableArrayList("menuItems", toolsModel.getAllMenu())
                        .withString("key_appTabCodes", appTabCodes)
                        .navigation(mContext);
                }
            };
        }
        TitleBarHelper.initTitleBar(titleBarLayout, getActivity(), "全部工具", titleBarAction, true);
        StatusBarUtil.setStatusBarBackground(getActivity(), titleBarLayout, R.drawable.bzui_titlebar_background, false);
        if(!TextUtils.isEmpty(AppConfig.getStatusBarMode())){
            StatusBarUtil.setDarkMode(getActivity());
        }
        // Pull-to-refresh is switched off, yet a refresh listener and boundary decider are still
        // attached for when it is enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the list cannot scroll further up and has not been
                // translated above its resting place.
                return !recyclerView.canScrollVertically(-1) && recyclerView.getTranslationY() >= 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
    }

    /**
     * Starting a reload disables save until fresh data arrives.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.requestToolsData();
        saveEnabled = false;
    }

    /**
     * Puts the screen back into the loading state before asking the presenter again.
     */
    private void onRetryClick(View view) {
        contentLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showLoading();
        mPresenter.requestToolsData();
    }

    /**
     * Stops any refresh animation. An adapter with no rows after loading counts as an error, shown
     * as the error state rather than the empty state.
     */
    @Override
    public void onLoadFinished() {
        refreshLayout.finishRefresh();
        if (adapter.getItemCount() > 0) {
            stateLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            stateLayout.showContent();
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            stateLayout.showError();
        }
    }

    @Override
    public void enableSave() {
        saveEnabled = true;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * The model is stored before the checks, so save and search see it even when the list ends up
     * cleared. A null item list or tab model clears the adapter and returns without touching the
     * state views or saveEnabled.
     */
    @Override
    public void showData(LSB2BToolsModel model) {
        toolsModel = model;
        List<LSB2BToolsItemModel> items = model.parseOnlyMenuItems();
        if (items == null) {
            adapter.setData(new ArrayList<>());
            return;
        }

        LSB2BToolsTabModel tabModel = model.getTab();
        if (tabModel == null) {
            adapter.setData(new ArrayList<>());
            return;
        }
        List<LSB2BToolsBaseModel> customMenu = toolsModel.getCustomMenu();
        // Adding is only switched off here when nine or more custom entries exist;
        // onCustomMenuToggle switches it back on.
        if (customMenu != null && customMenu.size() >= MAX_CUSTOM_MENU) {
            adapter.setCanAddMenu(false);
        }
        // Tabs get their items before the adapter gets its rows, so scroll syncing finds tab
        // entries for the menu headers.
        tabLayout.setItems(tabModel.getItem());
        adapter.setData(items);
        saveEnabled = true;

        if (adapter.getItemCount() > 0) {
            stateLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            stateLayout.showContent();
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            stateLayout.showEmpty();
        }
    }

    /**
     * Tells listeners, along with the h5CallBack from the arguments, that the menu was added, then
     * closes the host activity.
     */
    @Override
    public void onAddSuccess() {
        EventBusHelper.post(new LSMenuAddEvent(MenuConstants.MENU_TYPE, h5CallBack));
        finishActivity();
    }

    @Override
    public void onMenuItemClick(final View itemView, LSB2BToolsBaseModel model) {
        if (model == null || toolsModel == null) {
            return;
        }
        // An item opens directly if it has a local image, or if its privilege type is empty or
        // "0". For example, privilege type "1" with no local image shows the no-access dialog
        // instead.
        boolean hasLocalImage = model.getLocalImageRes() > 0;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("pitname", model.getText());
            jSONObject.put("stcatename", model.getStcatename());
            reportMenuClick(jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (hasLocalImage || TextUtils.isEmpty(model.getPrivilegeType()) || "0".equals(model.getPrivilegeType())) {
            Router.getInstance().build(model.getLink())
                .withParcelable("behavior_track_model",
                    new BehaviorTrackModel("打开", model.getLimitId(), model.getText())
                )
                .navigation(mContext);
        } else {
            // 没有权限
            BaseConfirmDialog
                .createSimple("您暂未开通访问！")
                .setVisibleCancel(false)
                .show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void onTabSelected(LSB2BToolsTabItemModel tabItemModel, int position) {
        scrollToMenu(tabItemModel, position);
    }

    /**
     * Scrolls the list so the tab's menu section sits at the top. If the target is on screen,
     * scrollBy its top moves it there: index 5, visible range 3 to 8, top 400 scrolls by 400.
     * Otherwise the list jumps to the position, offset by the top padding.
     */
    @Override
    public void scrollToMenu(LSB2BToolsTabItemModel model, int position) {
        if (recyclerView == null || model == null || model.getMenuModel() == null) {
            return;
        }
        int index = model.getMenuModel().getPosition();

        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int paddingTop = recyclerView.getPaddingTop();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        View targetView = layoutManager.findViewByPosition(index);
        if (index >= firstPosition && index <= lastPosition && targetView != null) {
            recyclerView.scrollBy(0, targetView.getTop());
        } else {
            layoutManager.scrollToPositionWithOffset(index, paddingTop);
        }
    }

    /**
     * Adds or removes one entry in the model's custom menu and updates the adapter's add
     * permission. The list is created lazily and stored on the model so a later save includes it.
     */
    @Override
    public boolean onCustomMenuToggle(LSB2BToolsBaseModel model) {
        if (toolsModel == null || model == null || adapter == null) {
            return false;
        }
        List<LSB2BToolsBaseModel> customMenu = toolsModel.getCustomMenu();
        if (customMenu == null) {
            customMenu = new ArrayList<>();
            toolsModel.setCustomMenu(customMenu);
        }
        int count = customMenu.size();
        // Deselect returns whether more can be added: with 9 entries, removing one leaves 8 and
        // returns true.
        if (model.isSelected()) {
            model.changeSelectedState();
            customMenu.remove(model);
            boolean canAddMore = customMenu.size() < MAX_CUSTOM_MENU;
            adapter.setCanAddMenu(canAddMore);
            return canAddMore;
        } else {
            // At the cap, a new selection is refused with a toast and false. With 8 entries,
            // adding one makes 9, turns adding off and still returns true.
            if (count >= MAX_CUSTOM_MENU) {
                showToast("首页最多添加" + MAX_CUSTOM_MENU + "个应用");
                adapter.setCanAddMenu(false);
                return false;
            } else {
                model.changeSelectedState();
                customMenu.add(model);
                boolean canAddMore = customMenu.size() < MAX_CUSTOM_MENU;
                adapter.setCanAddMenu(canAddMore);
                return true;
            }
        }
    }

    /**
     * Keeps the tab strip in line with the section at the top of the list while scrolling.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (toolsModel == null || toolsModel.getTab() == null) {
                return;
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // The adapter's top height is updated with the list height on every scroll event.
            adapter.setTopHeight(recyclerView.getHeight());

            // The child under the list's top edge takes priority over
            // findFirstVisibleItemPosition, because that call can return a row that is only partly
            // shown above the edge.
            View topView = recyclerView.findChildViewUnder(0, 0.01F);
            if (topView != null) {
                firstVisibleItem = recyclerView.getChildLayoutPosition(topView);
            }
            LSB2BToolsItemModel item = adapter.getItemAt(firstVisibleItem);
            // Only section header rows move the tab; ordinary item rows at the top leave it
            // unchanged.
            if (!(item instanceof LSB2BToolsMenuModel)) {
                return;
            }
            List<LSB2BToolsTabItemModel> tabItems = toolsModel.getTab().getItem();
            int index = 0;
            for (LSB2BToolsTabItemModel tabItem : tabItems) {
                // Headers are matched by identity, so the tab items and adapter rows must share
                // the same menu model objects from one toolsModel.
                if (tabItem.getMenuModel() == item) {
                    break;
                }
                index++;
            }
            tabLayout.setTabPosition(index);
        }
    };

    /**
     * After a login event, tools are reloaded on the main thread and save is disabled until the
     * new data arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginEvent event) {
        mPresenter.requestToolsData();
        saveEnabled = false;
    }

    @Override
    public LSB2BToolsPresenter createPresenter() {
        // Unlike onViewCreated, this requires arguments to be set, since it reads the tab codes
        // from them without a null check.
        return new LSB2BToolsPresenter(getArguments().getString("key_appTabCodes"));
    }
}
