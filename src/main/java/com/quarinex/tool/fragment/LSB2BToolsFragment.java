/*
 * Runs a tools home screen: a collapsing header with up to four entrance icons, a search field and
 * a message icon sits above a RecyclerView of sections and a floating tab strip. onActivityCreated
 * registers for bus events, wires the views, builds the popup menu and adapter, then asks the
 * presenter for data. The presenter's result comes back through showData, which stores the model
 * and feeds the adapter, the entrance row and the tab strip. Scroll listeners then read that model
 * to show the floating tabs and to pick the tab for the section under the top bar. Tab clicks
 * scroll the list back to a section. Login and menu-add events reload the data, while logout and
 * unread events toggle the message dots.
 */
package com.quarinex.tool.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.LSB2BToolsAdapter;
import com.quarinex.tool.event.TabChangeEvent;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.presenter.LSB2BToolsContract;
import com.quarinex.tool.presenter.LSB2BToolsPresenter;
import com.quarinex.tool.service.ToolServiceHelper;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsEntranceLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import report.ToolsView;

import route.Route;

import transform.ImageTransformation;

/**
 * Registered as the "babyhome" route. The same instance is passed to the adapter, the entrance
 * layout and the tab layout as their report target, so clicks in all three come back here.
 */
@Route(path = "babyhome")
public class LSB2BToolsFragment extends BSBaseFragment<LSB2BToolsContract.View, LSB2BToolsPresenter>
        implements LSB2BToolsContract.View, LSB2BToolsTabLayout.OnTabSelectedListener, LSB2BToolsCustomMenuLayout.OnMenuItemClickListener, ToolsView {

    public LSB2BToolsEntranceLayout entranceLayout;

    public LinearLayout firstTitleLayout;

    public TextView searchEdit;

    public ImageView messageImage;

    public ImageView titleMessageTip;

    public LinearLayout menuLayout;

    public CollapsingToolbarLayout toolbarLayout;

    public AppBarLayout appBar;

    public Toolbar toolbar;

    public RelativeLayout titleLayout;

    public RecyclerView contentRecycler;

    public LSB2BToolsTabLayout tabLayout;

    public SmartRefreshLayout refreshLayout;

    public View spaceView;

    public View topBgView;

    /**
     * Filled in setupViews with enterImage1..4 in that order, so index 0..3 matches entrance
     * order; bindEntrances reads exactly four slots and needs the list filled first.
     */
    public ArrayList<ImageView> entryImages = new ArrayList<>();

    public ImageView enterImage1;
    public ImageView enterImage2;
    public ImageView enterImage3;
    public ImageView enterImage4;

    public ImageView menuImage;

    /**
     * Created in onActivityCreated; topHeightScrollListener and menuScrollListener call it on
     * every scroll.
     */
    public LSB2BToolsAdapter adapter;

    /**
     * Stays null until showData runs; the scroll listeners, openSearch and onMenuItemClick return
     * early while it is null.
     */
    public LSB2BToolsModel model;

    @Override
    public LSB2BToolsPresenter createPresenter() {
        // The presenter is built from the "key_appTabCodes" argument, so the fragment has to be
        // created with an arguments bundle or getArguments() is null here.
        return new LSB2BToolsPresenter(getArguments().getString("key_appTabCodes"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_b2b_tools;
    }

    @Override
    public void initView(@Nullable View root) {
        // Only looks views up by id; setupViews and the listeners later dereference these fields,
        // so this has to run before onActivityCreated.
        super.initView(root);

        entranceLayout = root.findViewById(R.id.el_entrance);

        firstTitleLayout = root.findViewById(R.id.ll_first_title);

        searchEdit = root.findViewById(R.id.edt_search);

        messageImage = root.findViewById(R.id.img_message);

        titleMessageTip = root.findViewById(R.id.iv_title_message_tip);

        menuLayout = root.findViewById(R.id.ll_menu);

        toolbarLayout = root.findViewById(R.id.toolbar_layout);

        appBar = root.findViewById(R.id.app_bar);

        toolbar = root.findViewById(R.id.toolbar);

        titleLayout = root.findViewById(R.id.rl_title);

        contentRecycler = root.findViewById(R.id.rv_content);

        tabLayout = root.findViewById(R.id.tl_layout);

        refreshLayout = root.findViewById(R.id.srl_layout);

        spaceView = root.findViewById(R.id.view_space);

        topBgView = root.findViewById(R.id.ll_top_bg);

        enterImage1 = root.findViewById(R.id.iv_enter_1);
        enterImage2 = root.findViewById(R.id.iv_enter_2);
        enterImage3 = root.findViewById(R.id.iv_enter_3);
        enterImage4 = root.findViewById(R.id.iv_enter_4);

        menuImage = root.findViewById(R.id.iv_menu);

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets the @Subscribe handlers below receive login, logout, menu-add and
        // unread-count events on the main thread.
        EventBusHelper.register(this);

        // setupViews runs before the data request so entryImages, the tab listener and
        // topBarHeight are ready when showData and the first scroll events arrive; initPopupWindow
        // must run before showPopup, which assumes the popup exists.
        setupViews();

        initPopupWindow();

        // The adapter sends clicks on its inline tab row and menu items back to onTabSelected and
        // onMenuItemClick on this fragment.
        adapter = new LSB2BToolsAdapter(mContext, false);
        adapter.setReportClick(this);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);
        contentRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        contentRecycler.setAdapter(adapter);

        // Only pull-to-refresh is enabled: load-more and over-scroll dragging are turned off.
        refreshLayout.setDragRate(0.9f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // The first load passes true for updateTabScroll; every later reload (login, menu add,
        // pull-to-refresh) passes false.
        requestData(true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        requestData(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged covers show and hide transactions, and onResume covers returning to the
        // foreground; both report visibility only while the fragment is not hidden.
        if (!hidden) {
            ToolServiceHelper.onPageVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            ToolServiceHelper.onPageVisible();
        }
    }

    private void initPopupWindow() {
        // Built once and reused. Focusable, outside-touchable and a transparent background let a
        // tap outside close the popup, and the dismiss listener undoes the dimming applied in
        // showPopup.
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.tool_menu_pop, null);
            LinearLayout searchLayout = contentView.findViewById(R.id.ll_menu_search);
            searchLayout.setOnClickListener(v -> {
                onSearchClick(v);
            });
            LinearLayout messageLayout = contentView.findViewById(R.id.ll_menu_message);
            // Kept as a field so the unread and logout handlers can toggle the popup's message dot
            // along with the title dot.
            popupMessageTip = contentView.findViewById(R.id.iv_message_tip);
            messageLayout.setOnClickListener(v -> {
                onPopupMessageClick(v);
            });
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(() -> {
                resetWindowAlpha();
            });
        }
    }

    private void setupViews() {
        // Starts the title bar background at alpha 0; onAppBarOffsetChanged raises it up to 255 as
        // the header collapses.
        StatusBarUtil.setStatusBarDrawable(getActivity(), titleLayout, R.drawable.bzui_titlebar_background, 0, true);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) entranceLayout.getLayoutParams();
        // Adds the status bar height to the entrance row's existing top margin rather than
        // replacing it, so the row starts below the status bar.
        marginLayoutParams.topMargin += statusBarHeight;

        entranceLayout.setLSB2BToolsFragmentReportClick(this);
        entranceLayout.setLayoutParams(marginLayoutParams);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        // All three listeners run on each scroll: one resizes the adapter's top area, one toggles
        // the floating tabs, one syncs the selected tab.
        contentRecycler.addOnScrollListener(topHeightScrollListener);
        contentRecycler.addOnScrollListener(tabScrollListener);
        contentRecycler.addOnScrollListener(menuScrollListener);
        // Clicks on the floating strip dispatch with scroll true, which leaves the app bar as it
        // is; taps on the adapter's inline tabs go through onTabSelected with false and collapse
        // it.
        tabLayout.setOnTabSelectedListener(new LSB2BToolsTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(LSB2BToolsTabItemModel tabItem, int position) {
                dispatchTabSelect(tabItem, position, true);
            }

            public void onTabScrolled(LSB2BToolsTabItemModel tabItem, int position) {
                LSB2BToolsFragment.this.onTabScrolled(tabItem, position);
            }

            @Override
            public void onTabReselected(LSB2BToolsTabItemModel tabItem, int position) {
                dispatchTabSelect(tabItem, position, true);
            }
        });
        tabLayout.setLSB2BToolsFragmentReportClick(this);

        // Top bar height in pixels, e.g. 44dp at density 3 gives 132px; it is the probe line in
        // menuScrollListener and the target offset in scrollToTab.
        topBarHeight = DensityUtil.dip2px(mContext, 44f);

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the list cannot scroll further up (direction -1)
                // and is not translated upward.
                return !contentRecycler.canScrollVertically(-1) && contentRecycler.getTranslationY() >= 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });


        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshState, boolean isDragging, float dragPercent, int offsetPixels, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(refreshState, isDragging, dragPercent, offsetPixels, headerHeight, maxDragHeight);
                // While the refresh header is pulled down, the floating tabs and toolbar are
                // hidden; the toolbar reappears once the offset returns to 0, while the tabs wait
                // for tabScrollListener.
                if (offsetPixels > 0) {
                    tabLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                if (offsetPixels > 0) {
                    // The space view grows with the pull, e.g. 55dp at density 2 is 110px, plus an
                    // offset of 40 gives 150px; its height is not reset when the offset drops to
                    // 0.
                    setTopMargin(0);
                    ViewGroup.LayoutParams spaceParams = spaceView.getLayoutParams();
                    spaceParams.height = DensityUtil.dp2px(55f) + offsetPixels;
                    spaceView.setLayoutParams(spaceParams);
                }
            }
        });

        // The cast picks the OnOffsetChangedListener overload for the lambda.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            LSB2BToolsFragment.this.onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
        // Cleared first so repeated setup never leaves more than the four icons.
        entryImages.clear();
        entryImages.add(enterImage1);
        entryImages.add(enterImage2);
        entryImages.add(enterImage3);
        entryImages.add(enterImage4);

        messageImage.setOnClickListener((v) -> {
            LSB2BToolsFragment.this.onMessageImageClick(v);
        });
    }

    private void onSearchClick(View view) {
        dismissPopup();
        openSearch();
    }

    private void onPopupMessageClick(View view) {
        dismissPopup();
        openMessageBox();
    }

    private void resetWindowAlpha() {
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    private void onEntranceClick(LSB2BToolsBaseModel m, int index, View v) {
        Router.getInstance().build(m.getLink()).navigation(mContext);
        // Tracking tag uses a 1-based slot, e.g. index 0 with text "Scan" gives
        // "entrance_1_1-1_Scan".
        onTrackEvent("entrance_1_1-" + (index + 1) + "_" + m.getText());
    }

    private void onMenuImageClick(View v) {
        showPopup();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    // Cross-fades the two title bars and the entrance row while the app bar collapses.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The app bar can report offsets while the fragment is detaching; view and status bar
        // updates are skipped then.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // verticalOffset is 0 when expanded and grows negative as the bar collapses, so its
        // absolute value is the collapsed distance.
        int top = Math.abs(verticalOffset);
        totalScrollRange = appBarLayout.getTotalScrollRange();

        // With a range of 200, half is 100: at top 50 the first title shows at alpha 0.5; at top
        // 150 the menu row shows at alpha 0.5, the entrance row at 0.25 and the status bar
        // background at 191.
        float half = totalScrollRange / 2f;
        if (top <= half) {
            firstTitleLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            float percent = top / half;
            firstTitleLayout.setAlpha(1 - percent);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            firstTitleLayout.setVisibility(View.GONE);
            float percent = (top - half) / half;
            menuLayout.setAlpha(percent);
        }

        float alpha = top / (float) totalScrollRange;
        entranceLayout.setAlpha(1 - alpha);
        StatusBarUtil.setStatusBarDrawable(getActivity(), titleLayout, R.drawable.bzui_titlebar_background, (int) (alpha * 255), true);
    }

    private void onMessageImageClick(View v) {
        openMessageBox();
    }

    private RecyclerView.OnScrollListener topHeightScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Passes the list height minus the top bar, e.g. 1800 - 132 = 1668, to the adapter on
            // every scroll event.
            int height = recyclerView.getHeight();
            adapter.setTopHeight(height - topBarHeight);
        }
    };

    // Shows the floating tab layout once the list has scrolled past the inline tab row.
    private RecyclerView.OnScrollListener tabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int topCenterItem = firstVisibleItem;
            // Takes the item touching the list's top edge, and falls back to the first visible
            // position when no child lies under that point.
            View view = recyclerView.findChildViewUnder(0, 0.01f);
            if (view != null) {
                topCenterItem = recyclerView.getChildLayoutPosition(view);
            }

            LSB2BToolsModel m = LSB2BToolsFragment.this.model;
            // A tab index of 0 leaves the floating tabs untouched.
            if (m == null || m.getTabIndex() == 0) {
                return;
            }

            // With tabIndex 3, a top item of 2 hides the floating tabs and a top item of 3 or more
            // shows them.
            int tabVisibility = m.getTabIndex() <= topCenterItem ? View.VISIBLE : View.GONE;

            // Posts only when the visibility actually changes, so most scroll frames do nothing;
            // the change runs after the current layout pass.
            if (tabLayout != null && tabLayout.getVisibility() != tabVisibility) {
                tabLayout.post(() -> {
                    setTabVisibility(tabVisibility);
                });
            }
        }

        private void setTabVisibility(int tabVisibility) {
            if (tabLayout == null) {
                return;
            }
            tabLayout.setVisibility(tabVisibility);
            if (tabVisibility == View.VISIBLE) {
                // Re-applies the current tab position 10 ms after showing, so the strip scrolls to
                // the selected tab once it is laid out again.
                tabLayout.postDelayed(() -> restoreTabScroll(), 10);
            }
        }

        private void restoreTabScroll() {
            if (tabLayout == null) {
                return;
            }
            int position = tabLayout.getTabPosition();
            tabLayout.setTabPosition(position);
        }

    };

    // Selects the tab that belongs to the menu section right below the top bar.
    private RecyclerView.OnScrollListener menuScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            LSB2BToolsModel m = LSB2BToolsFragment.this.model;
            if (m == null || m.getTab() == null) {
                return;
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int topCenterItem = firstVisibleItem;
            // Probes just below the top bar, the same line that scrollToTab aligns a section to.
            View view = recyclerView.findChildViewUnder(0, topBarHeight + 0.01f);
            if (view != null) {
                topCenterItem = recyclerView.getChildLayoutPosition(view);
            }
            LSB2BToolsItemModel model = adapter.getItemAt(topCenterItem);
            // Only a menu section under the bar changes the tab. The lookup compares by identity;
            // a third-item match gives i = 2, and no match leaves i equal to the item count.
            if (model instanceof LSB2BToolsMenuModel) {
                int i = 0;
                List<LSB2BToolsTabItemModel> items = LSB2BToolsFragment.this.model.getTab().getItem();
                for (LSB2BToolsTabItemModel item : items) {
                    if (item.getMenuModel() == model) {
                        break;
                    }
                    i++;
                }
                tabLayout.setTabPosition(i);
                // Runs on every scroll frame while a menu section sits under the bar, posting the
                // same index as both values.
                EventBusHelper.post(new TabChangeEvent(i, i));
            }
        }
    };

    @Override
    public void setTranslucentStatusBar() {
        StatusBarUtil.setLightMode(getActivity());
    }


    private void requestData(boolean updateTabScroll) {
        mPresenter.loadData(updateTabScroll);
    }


    @Override
    public void showData(LSB2BToolsModel data) {
        // The model is stored first so scroll listeners that run during the adapter update already
        // see the new tab data.
        model = data;
        List<LSB2BToolsItemModel> list = data.parseItems();
        adapter.setTabIndex(data.getTabIndex());
        adapter.setData(list);
        entranceLayout.setEntranceColor(data.getEntranceColor());
        entranceLayout.setItems(data.getEntrance());
        bindEntrances(data.getEntrance());
        setTabItems(data.getTab());
        // The tab layout's index is offset by 2 from the model's tab index.
        tabLayout.setIndex(data.getTabIndex() + 2);
    }

    private void setTabItems(LSB2BToolsTabModel tab) {
        // A null tab model passes null items to the tab layout.
        tabLayout.setItems(tab == null ? null : tab.getItem());
    }

    private int totalScrollRange;

    private int topBarHeight;

    private PopupWindow popupWindow;

    private ImageView popupMessageTip;

    public void openSearch() {
        onPageShow();
        if (model == null) {
            return;
        }
        // Returns before data has loaded; otherwise it opens the search route with every menu item
        // from the model.
        Router.getInstance().build("lssearchtools").withParcelableArrayList("menuItems", model.getAllMenu()).navigation(mContext);
    }

    public void bindEntrances(List<LSB2BToolsBaseModel> entrance) {

        // At most four entrances are shown because there are four icon slots, and extra entries
        // are ignored; with 2 entries icons 0 and 1 show and 2 and 3 are hidden, and a null list
        // hides all four.
        int size = entrance != null ? entrance.size() : 0;
        if (entrance != null && size > 4) {
            size = 4;
        }
        for (int i = 0; i < 4; i++) {
            ImageView icon = entryImages.get(i);
            if (i >= size) {
                icon.setVisibility(View.GONE);
                continue;
            }
            LSB2BToolsBaseModel item = entrance.get(i);
            // Glide caches the transformed icon and shows the placeholder until it loads;
            // dontAnimate avoids a fade when icons are re-bound on reload.
            Glide.with(mContext)
                    .load(item.getImage())
                    .transform(new ImageTransformation())
                    .dontAnimate()
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
            icon.setVisibility(View.VISIBLE);
            // Copied into a final local so each click lambda keeps its own slot number.
            final int index = i;
            icon.setOnClickListener((v) -> {
                onEntranceClick(item, index, v);
            });
        }

        // The popup menu icon only gets its listener here, so it does nothing until the first
        // showData.
        menuImage.setOnClickListener((v) -> {
            onMenuImageClick(v);
        });
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        // Toggles the popup. Showing it drops the window alpha to 0.3; the dismiss listener set in
        // initPopupWindow restores it to 1.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(titleLayout, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
            if (getActivity() != null && getActivity().getWindow() != null) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        }
    }



    public void refreshData() {
        // Pull-to-refresh also lands here, reloading without updating the tab scroll.
        requestData(false);
    }


    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onTabReselected(LSB2BToolsTabItemModel tabItem, int position) {
        // A reselected tab is handled exactly like a new selection.
        onTabSelected(tabItem, position);
    }

    @Override
    public void onTabSelected(LSB2BToolsTabItemModel tabItem, int position) {
        // Inline tabs inside the list arrive here and pass false, so the app bar collapses after
        // scrolling.
        dispatchTabSelect(tabItem, position, false);
    }

    private void setTopMargin(int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBgView.getLayoutParams();
        // Layout params are reassigned only on change, because the header callback calls this on
        // every movement.
        if (layoutParams.topMargin != margin) {
            layoutParams.topMargin = margin;
            topBgView.setLayoutParams(layoutParams);
        }
    }

    private void dispatchTabSelect(LSB2BToolsTabItemModel item, int position, boolean scroll) {

        scrollToTab(item, position, scroll);
    }

    private void scrollToTab(LSB2BToolsTabItemModel item, int position, boolean scroll) {
        if (contentRecycler == null || item == null || item.getMenuModel() == null) {
            return;
        }
        LSB2BToolsMenuModel menuModel = item.getMenuModel();
        // The menu section's position is used directly as an adapter position.
        int scrollY = menuModel.getPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) contentRecycler.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // The offset is measured from inside the list's top padding, so subtracting that padding
        // puts the section's top at topBarHeight.
        int paddingTop = topBarHeight - contentRecycler.getPaddingTop();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        View view = layoutManager.findViewByPosition(scrollY);
        // A visible section is scrolled by its distance to the bar, e.g. top 500 with a 132px bar
        // scrolls 368px; otherwise the list jumps to the position with the offset.
        if (scrollY >= firstPosition && scrollY <= lastPosition && view != null) {
            contentRecycler.scrollBy(0, view.getTop() - topBarHeight);
        } else {
            layoutManager.scrollToPositionWithOffset(scrollY, paddingTop);
        }

        if (!scroll) {
            appBar.setExpanded(false);
        }
    }

    @Override
    public void setOrderNumber(Map<String, String> orderNumber) {
        adapter.setOrderNumber(orderNumber);
    }

    public boolean isMenuLocked(LSB2BToolsBaseModel m) {
        return false;
    }

    @Override
    public void onMenuItemClick(View v, LSB2BToolsBaseModel m) {
        if (m == null || model == null) {
            return;
        }
        // Items with a local image resource skip the privilege check. Otherwise a non-empty
        // privilege type other than "0" shows a single-button dialog instead of navigating.
        boolean showCustom = m.getLocalImageRes() > 0;
        if (!showCustom && (!TextUtils.isEmpty(m.getPrivilegeType()) && !"0".equals(m.getPrivilegeType()))) {
            BaseConfirmDialog.createSimple("您暂未开通访问！").setVisibleCancel(false).show(getChildFragmentManager(), getTag());
        } else {
            // Navigation carries a BehaviorTrackModel built from the item's limit id and text.
            Router.getInstance().build(m.getLink())
                    .withParcelable("behavior_track_model", new BehaviorTrackModel("打开", m.getLimitId(), m.getText()))
                    .navigation(mContext);
        }
    }

    public void onTabScrolled(LSB2BToolsTabItemModel tabItem, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // Null checks cover logout events that arrive before the views or the popup exist; both
        // message dots are cleared.
        if (titleMessageTip != null) {
            titleMessageTip.setVisibility(View.GONE);
        }
        if (popupMessageTip != null) {
            popupMessageTip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent e) {
        requestData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUnreadEvent e) {
        if (e == null) {
            return;
        }
        // A positive unread count shows both the title dot and the popup dot; zero or less hides
        // them.
        titleMessageTip.setVisibility(e.getCount() > 0 ? View.VISIBLE : View.GONE);
        popupMessageTip.setVisibility(e.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onPageShow() {

    }

    private void openMessageBox() {
        Router.getInstance().build("biimmsgbox").navigation(mContext);
    }

    @Override
    public void onTrackEvent(String event) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadError(String toastMessage) {

    }

    @Override
    public void onLoadEnd() {

    }
}
