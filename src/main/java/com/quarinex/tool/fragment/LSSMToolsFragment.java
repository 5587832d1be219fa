/*
 * Builds a tools home screen: a collapsing header with up to four entrance icons and a search box,
 * above a RecyclerView of menu sections with a sticky tab strip. loadMenu asks the presenter for
 * data, and the result comes back through onLoadMenuSuccess. That method stores toolsModel and
 * feeds the adapter, the entrance layout, the icon slots and the tabs. Three scroll listeners read
 * toolsModel and tabHeight to show, hide and sync the tab strip, while tab taps call scrollToMenu
 * to move the list. Pull-to-refresh, login and menu-add events reload quietly, and resume or
 * unhide fetches untreated-task counts that reach the adapter via setOrderNumber.
 */
package com.quarinex.tool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.module_tool.R;
import com.quarinex.monitor.Monitor;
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
import com.quarinex.tool.presenter.LSSMToolsPresenter;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsEntranceLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.daldenia.component.ui.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import config.AppConfig;
import transform.ImageTransformation;
import toolapi.ToolsReportClick;
import toolapi.ToolsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

@Route(path = "apphomepage")
public class LSSMToolsFragment extends BSBaseFragment<LSB2BToolsContract.View, LSSMToolsPresenter>
        implements LSB2BToolsContract.View, LSB2BToolsTabLayout.OnTabSelectedListener, LSB2BToolsCustomMenuLayout.OnMenuItemClickListener, ToolsView, ToolsReportClick {

    //入口view
    public LSB2BToolsEntranceLayout entranceLayout;
    public TextView searchText;
    public LinearLayout menuLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public RelativeLayout titleLayout;
    public RecyclerView contentRecyclerView;
    public LSB2BToolsTabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;

    public View topBgView;

    /**
     * Last total scroll range of the app bar, cached on each offset change and used to fade the
     * entrance layout over the full collapse.
     */
    private int scrollRange;
    /**
     * Height of the sticky tab strip in pixels (44dp, set in initListeners); the list treats this
     * y line as the strip's lower edge.
     */
    private int tabHeight;


    public ImageView enterImage1;
    public ImageView enterImage2;
    public ImageView enterImage3;
    public ImageView enterImage4;
    public ImageView searchImage;
    public EmptyLayout emptyLayout;

    public LSB2BToolsAdapter toolsAdapter;
    public View spaceView;
    /**
     * Null until the first successful load; the scroll listeners, openSearch and onMenuItemClick
     * all check it before use.
     */
    public LSB2BToolsModel toolsModel;

    /**
     * Filled in slot order by initListeners; bindEntrances reads indexes 0 to 3, so all four must
     * be present before the first bind.
     */
    public ArrayList<ImageView> enterImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_ms_tools;
    }

    @Override
    public void initView(@Nullable View rootView) {
        super.initView(rootView);
        entranceLayout = rootView.findViewById(R.id.el_entrance);
        searchText = rootView.findViewById(R.id.edt_search);
        menuLayout = rootView.findViewById(R.id.ll_menu);
        collapsingToolbar = rootView.findViewById(R.id.toolbar_layout);
        appBar = rootView.findViewById(R.id.app_bar);
        toolbar = rootView.findViewById(R.id.toolbar);
        titleLayout = rootView.findViewById(R.id.rl_title);
        contentRecyclerView = rootView.findViewById(R.id.rv_content);
        tabLayout = rootView.findViewById(R.id.tl_layout);
        refreshLayout = rootView.findViewById(R.id.srl_layout);
        spaceView = rootView.findViewById(R.id.view_space);
        topBgView = rootView.findViewById(R.id.ll_top_bg);

        enterImage1 = rootView.findViewById(R.id.iv_enter_1);
        enterImage2 = rootView.findViewById(R.id.iv_enter_2);
        enterImage3 = rootView.findViewById(R.id.iv_enter_3);
        enterImage4 = rootView.findViewById(R.id.iv_enter_4);
        searchImage = rootView.findViewById(R.id.iv_search);
        emptyLayout = rootView.findViewById(R.id.empty_view);

        // The search box both reports the click and opens search, through the same path as the
        // search icon.
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration lets both onEventMainThread subscribers receive LoginEvent and
        // LSMenuAddEvent on the main thread.
        EventBusHelper.register(this);
        initListeners();
        // The fragment is handed to the adapter as report, tab and menu callback, so tabs and
        // menus drawn inside the list route back to onTabSelected and onMenuItemClick here.
        toolsAdapter = new LSB2BToolsAdapter(mContext, false);
        toolsAdapter.setReportNewClick(this);
        toolsAdapter.setOnTabSelectedListener(this);
        toolsAdapter.setOnMenuItemClickListener(this);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contentRecyclerView.setAdapter(toolsAdapter);
        // Only pull-down refresh is used: load-more and overscroll dragging are both switched off.
        refreshLayout.setDragRate(0.9f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        emptyLayout.setErrorType(2);
        // The first load shows the loading state; every later reload passes false.
        loadMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is bound to this fragment's lifecycle; when the value changes while the
        // fragment is visible and the list has rows, every row is rebound so it shows the new
        // value.
        BehaviorTrackManager.Companion.getInstance().getMarkCountLiveData2().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("监听","change1");
                if(!isVisible()){
                    return;
                }
                // onCreate runs before onActivityCreated, so the adapter may not exist yet when
                // the first change arrives.
                if(toolsAdapter!=null&&toolsAdapter.getItemCount()>0){
                    toolsAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Navigates by the model's link, then reports a tag built from the one-based slot and the
     * text, e.g. pos 0 and text "Orders" give "entrance_1_1-1_Orders".
     */
    private void openEntry(LSB2BToolsBaseModel menuModel, int pos, View view){
        Router.getInstance().build(menuModel.getLink()).navigation(this.mContext);
        reportToolsParams("entrance_1_1-"+(pos+1) +"_"+menuModel.getText());
    }

    private void onSearchClick(View view){
        openSearch();
    }

    /**
     * Pull-to-refresh reloads the menu without the loading state and refetches task counts; the
     * indicator stops only when finishRefresh is called.
     */
    private void onRefresh(RefreshLayout refreshLayout){
            reloadTaskNum();
    }

    // Cross-fades the search box and the menu bar while the app bar collapses
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset){
        // Skipped after detach or while the activity finishes, since updateStatusBar needs a live
        // activity.
        if(isAdded()&& getActivity()!=null&&!getActivity().isFinishing()) {
            int offset = Math.abs(verticalOffset);
            // Assigns scrollRange as a side effect. Example: range 400 gives half 200; offset 100
            // shows the search box at alpha 0.5 with the menu gone, while offset 300 shows the
            // menu at alpha (300-200)/200 = 0.5 with search gone.
            float halfPosition = (scrollRange = appBarLayout.getTotalScrollRange()) / 2.f;
            if (offset <= halfPosition) {
                searchText.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.GONE);
                float percent = 1 - offset / halfPosition;
                searchText.setAlpha(percent);
                updateStatusBar();
            } else {
                menuLayout.setVisibility(View.VISIBLE);
                searchText.setVisibility(View.GONE);
                float percent = (offset - halfPosition) / halfPosition;
                menuLayout.setAlpha(percent);
                updateStatusBar();
            }
            // The entrance fades linearly over the whole range: offset 300 of 400 leaves it at
            // alpha 0.25.
            float percent = (float) offset / scrollRange;
            entranceLayout.setAlpha(1-percent);
            updateStatusBar();
        }
    }

    /**
     * Moves the list so the tapped tab's section header sits just under the sticky strip. isClick
     * false (tabs inside the list) also collapses the app bar; true (the sticky strip) leaves it
     * as is.
     */
    private void scrollToMenu(LSB2BToolsTabItemModel itemModel, int pos, boolean isClick){
        if(contentRecyclerView == null) return;
        if(itemModel==null || itemModel.getMenuModel()==null) return;
        int targetPos = itemModel.getMenuModel().getPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) contentRecyclerView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        // scrollToPositionWithOffset measures from the padded start edge, so the top padding is
        // subtracted to land the item at tabHeight from the view's top.
        int offset = tabHeight - contentRecyclerView.getPaddingTop();
        int start = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        View targetView = layoutManager.findViewByPosition(targetPos);
        // When the target is on screen, a relative scroll is used instead: a top at 500 with
        // tabHeight 132 scrolls by 368.
        if(targetPos >= start && targetPos <= last && targetView!=null){
            int dy = targetView.getTop() - tabHeight;
            contentRecyclerView.scrollBy(0, dy);
        }else {
            layoutManager.scrollToPositionWithOffset(targetPos, offset);
        }

        if(!isClick){
            appBar.setExpanded(false);
        }
    }

    private void bindTabs(LSB2BToolsTabModel tab){
        // A missing tab model passes null items to the strip.
        tabLayout.setItems(tab == null ? null : tab.getItem());
    }

    /**
     * Layout params are re-applied only when the margin really changes, which avoids a layout pass
     * on every header move.
     */
    private void setTopMargin(int topMargin){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topBgView.getLayoutParams();
        if(lp.topMargin != topMargin){
            lp.topMargin = topMargin;
            topBgView.setLayoutParams(lp);
        }
    }

    /**
     * The result arrives in onLoadMenuSuccess; showLoading only chooses whether the loading state
     * is shown.
     */
    private void loadMenu(boolean showLoading){
        mPresenter.loadData(showLoading);
    }

    private void initListeners(){

        updateStatusBar();
        // The status bar height is added to the entrance layout's existing top margin rather than
        // replacing it, pushing the layout below the status bar.
        int statusHeight = StatusBarUtil.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) entranceLayout.getLayoutParams();
        layoutParams.topMargin += statusHeight;
        entranceLayout.setLSB2BToolsFragmentReportClick(this);
        entranceLayout.setLayoutParams(layoutParams);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        // topHeightListener, tabVisibilityListener and tabSyncListener all run on every scroll and
        // all depend on tabHeight set further down.
        contentRecyclerView.addOnScrollListener(topHeightListener);
        contentRecyclerView.addOnScrollListener(tabVisibilityListener);
        contentRecyclerView.addOnScrollListener(tabSyncListener);
        // The sticky strip passes isClick true on select and reselect, so tapping it scrolls
        // without collapsing the app bar.
        tabLayout.setOnTabSelectedListener(new LSB2BToolsTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(LSB2BToolsTabItemModel itemModel, int pos) {
                scrollToMenu(itemModel, pos, true);
            }

            public void onTabUnselected(LSB2BToolsTabItemModel itemModel, int pos) {
                LSSMToolsFragment.this.onTabUnselected(itemModel, pos);
            }

            @Override
            public void onTabReselected(LSB2BToolsTabItemModel itemModel, int pos) {
                scrollToMenu(itemModel, pos, true);
            }
        });
        tabLayout.setLSB2BToolsFragmentReportClick(this);
        // At density 3 this gives 132 px.
        tabHeight = DensityUtil.dipToPx(mContext, 44);
        // Refresh may start only when the list cannot scroll further up and is not translated
        // upward.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View view) {
                return !contentRecyclerView.canScrollVertically(-1) && contentRecyclerView.getTranslationY() >= 0f;
            }

            @Override
            public boolean canLoadMore(View view) {
                return false;
            }
        });
        // While the header is pulled down (offset above 0) the tab strip and toolbar hide, and the
        // top background's margin is reset to 0. The spacer grows by the pull, e.g. 55dp = 165 px
        // at density 3 plus 60 gives 225. Once the offset is back to 0 the toolbar shows again.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader oldState, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(oldState, isDragging, percent, offset, headerHeight, maxDragHeight);
                if(offset>0){
                    tabLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                }else {
                    toolbar.setVisibility(View.VISIBLE);
                }
                if(offset>0){
                    setTopMargin(0);
                    ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                    layoutParams.height = DensityUtil.dpToPx(55) + offset;
                    spaceView.setLayoutParams(layoutParams);
                }
            }
        });
        appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        // Cleared first so the list holds exactly the four slots in order, even if this runs
        // again.
        enterImages.clear();
        enterImages.add(enterImage1);
        enterImages.add(enterImage2);
        enterImages.add(enterImage3);
        enterImages.add(enterImage4);

    }

    /**
     * Paints the status bar area behind the title layout with the title bar drawable, then turns
     * on dark mode when a title bar color is configured. It runs on every app bar offset change
     * and on resume.
     */
    private void updateStatusBar() {
        StatusBarUtil.setStatusBarBackground(getActivity(), titleLayout, R.drawable.bzui_titlebar_background, 0, true);
        if(!TextUtils.isEmpty(AppConfig.getTitleBarColor())){
            StatusBarUtil.setDarkMode(getActivity());
        }
    }

    /**
     * On every scroll, tells the adapter the list height minus the strip, e.g. 2000 - 132 = 1868
     * px.
     */
    private RecyclerView.OnScrollListener topHeightListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            toolsAdapter.setTopHeight(recyclerView.getHeight() - tabHeight);
        }
    };
        /**
         * 滚动，同步tab的位置
         */
        private RecyclerView.OnScrollListener tabSyncListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager==null){
                return;
            }
            if(toolsModel==null||toolsModel.getTab()==null){
                return;
            }
            // The probe point sits just below the strip, so the row under the strip's lower edge
            // decides the selected tab; the first visible row is the fallback when no child is
            // there.
            float currentX = 0, currentY = tabHeight + 0.01f;
            int start = layoutManager.findFirstVisibleItemPosition();
                View currentView = recyclerView.findChildViewUnder(currentX, currentY);
                if (currentView != null) {
                    start = recyclerView.getChildLayoutPosition(currentView);
                }
            // Only section header rows change the tab. They are matched to tab items by reference,
            // so a tab item must point at the very object the adapter holds.
            LSB2BToolsItemModel itemModel = toolsAdapter.getItemAt(start);
            if(itemModel instanceof LSB2BToolsMenuModel){
                List<LSB2BToolsTabItemModel> list = toolsModel.getTab().getItem();
                int pos = 0;
                for (LSB2BToolsTabItemModel model : list){
                    if(model.getMenuModel() == itemModel){
                        break;
                    }
                    pos++;
                }
                tabLayout.setTabPosition(pos);
                // The selected index is also posted on the event bus so other subscribers can
                // follow the tab.
                EventBusHelper.post(new TabChangeEvent(pos, pos));
            }

        }
    };


        /**
         * 滚动，控制tab的显示隐藏
         */
        private RecyclerView.OnScrollListener tabVisibilityListener = new RecyclerView.OnScrollListener() {


        // Re-applies the current position, so the strip redraws its selection after being shown
        // again.
        private void syncTabPosition(){
            if(tabLayout == null) return;
            tabLayout.setTabPosition(tabLayout.getTabPosition());
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager==null){
                return;
            }
            int start = layoutManager.findFirstVisibleItemPosition();
                // This probe uses the list's top edge, unlike tabSyncListener, which probes below
                // the strip.
                View currentView = recyclerView.findChildViewUnder(0, 0f + 0.01f);
                if (currentView != null) {
                    start = recyclerView.getChildLayoutPosition(currentView);
                }
            int visibility = View.VISIBLE;
            if(toolsModel!=null){
                // A tab index of 0 leaves the strip's visibility untouched.
                if(toolsModel.getTabIndex() == 0){
                    return;
                }
                // The strip hides while rows above the tab row are at the top. Example: tabIndex 3
                // with row 2 on top gives GONE, and row 3 gives VISIBLE.
                if(toolsModel.getTabIndex() > start){
                    visibility = View.GONE;
                }else {
                    visibility = View.VISIBLE;
                }
            }else {
                return;
            }
            if(tabLayout!=null&&tabLayout.getVisibility()!=visibility) {
                int finalVisibility = visibility;
                // The change is posted so the visibility is not altered inside the scroll
                // callback, and it is posted only when it differs from the current state.
                tabLayout.post(() -> setTabVisibility(finalVisibility));
            }

        }

        private void setTabVisibility(int visibility){
            if(tabLayout == null) return;
            tabLayout.setVisibility(visibility);
            if(visibility == View.VISIBLE){
                // The 10 ms delay lets the strip lay out before its position is re-applied.
                tabLayout.postDelayed(()->{
                    syncTabPosition();
                }, 10);
            }
        }
    };
    /**
     * Reads the refer URL from the hosting activity's intent, if any, and passes it to Monitor
     * with this method's fixed arguments.
     */
    public void onSearchReport() {
        String url = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            url = getActivity().getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSSMToolsFragment", "com.quarinex.tool.fragment.LSSMToolsFragment", "onSearchReport", false, new Object[]{}, (Class[]) null, Void.TYPE, 0, (String) null, String.valueOf(20347), "01", (String) null, (String) null, (String) null, url);
    }

    @Override
    public void showLoadingState() {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showErrorToast(String toast) {
    }

    @Override
    public void reportToolsParams(String params) {
        String url = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            url = getActivity().getIntent().getStringExtra("key_refer_url");
        }
        // Same pattern as onSearchReport, with params passed both as argument and as a string
        // field.
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSSMToolsFragment", "com.quarinex.tool.fragment.LSSMToolsFragment", "reportToolsParams", false, new Object[]{params}, new Class[]{String.class}, Void.TYPE, 0, (String) null, String.valueOf(20343), "01", (String) null, String.valueOf(params), (String) null, url);
    }

    public void openSearch() {
        // The report is sent before the null check, so a search click is reported even before the
        // menu has loaded; the search screen receives every menu item.
        onSearchReport();
        if(toolsModel == null) return;
        Router.getInstance().build("lssearchtools")
                .withParcelableArrayList("menuItems", toolsModel.getAllMenu())
                .navigation(mContext);
    }

    /**
     * Reloads the menu quietly and refetches untreated-task counts in one call.
     */
    public void reloadTaskNum() {
        loadMenu(false);
        mPresenter.getMenuUntreatedTaskNum();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMenuSuccess(LSB2BToolsModel toolsModel) {
        emptyLayout.setErrorType(4);
        this.toolsModel = toolsModel;
        // The adapter's tab index is set before its data so rows bind with the right index; the
        // entrance layout, icon slots and tabs then all read the same model.
        List<LSB2BToolsItemModel> itemModels = toolsModel.parseItems();
        toolsAdapter.setTabIndex(toolsModel.getTabIndex());
        toolsAdapter.setData(itemModels);
        entranceLayout.setEntranceColor(toolsModel.getEntranceColor());
        entranceLayout.setItems(toolsModel.getEntrance());
        bindEntrances(toolsModel.getEntrance());
        bindTabs(toolsModel.getTab());

        tabLayout.setIndex(toolsModel.getTabIndex()+2);
    }

    @Override
    public void setTranslucentStatusBar(){
        if(!TextUtils.isEmpty(AppConfig.getTitleBarColor())){
            StatusBarUtil.setDarkMode(getActivity());
        }else {
            StatusBarUtil.setLightMode(getActivity());
        }
    }

    public void bindEntrances(List<LSB2BToolsBaseModel> menuModels){
            // Shows at most four entrances: two models show slots 0 and 1 and hide 2 and 3, six
            // models show all four and ignore the rest, and null hides all.
            int maxSize = 4;
            int realSize = 0;
            if(menuModels != null){
                realSize = menuModels.size()>maxSize?maxSize : menuModels.size();
            }

            for (int i=0; i<maxSize; i++){
                ImageView imageView = enterImages.get(i);
                if(i>=realSize){
                    imageView.setVisibility(View.GONE);
                }else {
                    LSB2BToolsBaseModel menuModel = menuModels.get(i);
                    // Images load with a placeholder, no animation and full disk caching.
                    Glide.with(mContext).load(menuModel.getImage()).transform(new ImageTransformation())
                            .dontAnimate()
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    // The loop index is copied so each click listener keeps its own slot number
                    // for the report.
                    int pos = i;
                    imageView.setOnClickListener((view)->openEntry(menuModel, pos, view));
                }
            }

            // The search icon depends on whether a title bar text color is configured.
            if(!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())){
                searchImage.setImageResource(R.drawable.tool_icon_small_search);
            }else {
                searchImage.setImageResource(R.drawable.tool_icon_search_new);
            }
            searchImage.setOnClickListener(this::onSearchClick);
        }

    /**
     * Returns false so a long press is not consumed.
     */
    public boolean onMenuItemLongClick(LSB2BToolsBaseModel item) {
        return false;
    }

    @Override
    public void onMenuItemClick(View view, LSB2BToolsBaseModel menuModel) {
        if(menuModel==null || toolsModel == null) return;
        // Items without a local image whose privilege type is set and not "0" get a single-button
        // dialog instead of navigation. Example: privilegeType "1" with localImageRes 0 shows the
        // dialog, while "0" navigates.
        if(menuModel.getLocalImageRes()<=0&& !TextUtils.isEmpty(menuModel.getPrivilegeType())&&!"0".equals(menuModel.getPrivilegeType())){
            BaseConfirmDialog.createSimple("您暂未开通访问！")
                    .setVisibleCancel(false)
                    .show(getChildFragmentManager(), getTag());
        }else {
            // Navigation forwards the tab codes from this fragment's arguments, so the fragment
            // must be created with arguments.
            Router.getInstance().build(menuModel.getLink())
                    .withString("key_appTabCodes", getArguments().getString("key_appTabCodes"))
                    .withParcelable("behavior_track_model",new BehaviorTrackModel("打开",menuModel.getLimitId(),menuModel.getText()))
                    .navigation(mContext);
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A login reloads the menu without the loading state.
        loadMenu(false);
    }



    @Override
    public LSSMToolsPresenter createPresenter() {
        // The presenter is built from "key_appTabCodes" in the arguments; without arguments this
        // call fails.
        return new LSSMToolsPresenter(getArguments().getString("key_appTabCodes"));
    }

    @Override
    public void onTabSelected(LSB2BToolsTabItemModel itemModel, int pos) {
        // Tabs drawn inside the list pass isClick false, so selecting one also collapses the app
        // bar.
        scrollToMenu(itemModel, pos,false);
    }

    public void onTabUnselected(LSB2BToolsTabItemModel itemModel, int pos) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent event) {
        loadMenu(false);
    }

    @Override
    public void hideEmptyView() {
        emptyLayout.setErrorType(4);
    }

    @Override
    public void setOrderNumber(Map<String, String> orderNumberMap) {
        // Task counts from the presenter go straight to the adapter.
        toolsAdapter.setOrderNumber(orderNumberMap);
    }

    @Override
    public void onTabReselected(LSB2BToolsTabItemModel itemModel, int pos) {
        // Reselecting scrolls again in the same way.
        onTabSelected(itemModel, pos);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reported only when the hint turns visible while the fragment is already resumed.
        if (getUserVisibleHint() && this.isResumed()) {
            String url = null;
            if (this.getActivity() != null && this.getActivity().getIntent() != null) {
                url = this.getActivity().getIntent().getStringExtra("key_refer_url");
            }

            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment", "com.quarinex.tool.fragment.LSSMToolsFragment", "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{Boolean.TYPE}, Void.TYPE, 0, (String) null, (String) null, "01", (String) null, (String) null, (String) null, url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Task counts are refetched on each resume unless the fragment is hidden.
        if (!this.isHidden()) {
            this.mPresenter.getMenuUntreatedTaskNum();
        }
        // The status bar is restyled, and marks refresh only once the list has rows.
        if (getUserVisibleHint()) {
            this.updateStatusBar();
            if(toolsAdapter!=null&&toolsAdapter.getItemCount()>0){
                BehaviorTrackManager.Companion.getInstance().refreshMarkCount();
            }
        }
        // The resume report needs both conditions: not hidden and visible hint.
        if (!this.isHidden()&& getUserVisibleHint()) {
            String url = null;
            if (this.getActivity() != null && this.getActivity().getIntent() != null) {
                url = this.getActivity().getIntent().getStringExtra("key_refer_url");
            }

            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment", "com.quarinex.tool.fragment.LSSMToolsFragment", "onResume", false, new Object[0], (Class[])null, Void.TYPE, 0, (String)null, (String)null, "01", (String)null, (String)null, (String)null, url);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refetches task counts, matching onResume.
        if (!hidden) {
            this.mPresenter.getMenuUntreatedTaskNum();
        }

    }

}
