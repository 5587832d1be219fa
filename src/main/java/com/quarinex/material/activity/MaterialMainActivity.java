/*
 * Runs the home screen of the material section. onCreate binds the views, sets up the title bar,
 * the listeners and a two-column grid, then asks the presenter to load. The presenter answers
 * through showMaterialList, error and setPrivilegeList. Scrolling fades the title bar and status
 * backgrounds and moves the top background up by a negative top margin. Pulling the refresh header
 * hides the title bar, resets that margin and stretches a spacer view. Pull-to-refresh and a
 * LoginEvent both reload without a progress indicator.
 */
package com.quarinex.material.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.titlebar.ImageAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialHomeAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.privilege.Privilege;
import com.quarinex.material.presenter.MaterialMainCMSContract;
import com.quarinex.material.presenter.MaterialMianCMSPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import route.Route;

import com.quarinex.component.util.statusbar.StatusBarUtils;

/**
 * 素材专区首页
 */
@Route(path = "material_main")
public class MaterialMainActivity extends BSBaseActivity<MaterialMainCMSContract.View, MaterialMainCMSContract.Presenter>
        implements MaterialMainCMSContract.View {

    /**
     * These view fields are assigned in onCreate by findViewById and stay null before it runs.
     */
    public TitleBarLayout titleBarLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ViewGroup rootView;
    public View spaceView;
    public View topBgLayout;
    /**
     * Filled by the presenter through setPrivilegeList. This class only stores it.
     */
    public List<Privilege> privilegeList;
    public View statusView;

    private MaterialHomeAdapter adapter;
    /**
     * Running sum of the negated vertical scroll deltas. Scrolling by dy 30 and then 20 gives -50,
     * and that value becomes topBgLayout's top margin while it is below zero. A header pull resets
     * it to 0.
     */
    private int totalDy = 0;

    @Override
    public MaterialMainCMSContract.Presenter createPresenter() {
        return new MaterialMianCMSPresenter();
    }
    /**
     * 条目在所在行中的列下标，未知布局返回 -1
     */
    public int getSpanIndex2(RecyclerView recyclerView, int itemPosition, int spanCount) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager)
                    .getSpanSizeLookup();

            // The grid's lookup counts full-width items. With data [banner, Material, Material]
            // the positions map to column 0, 0 and 1.
            return spanSizeLookup.getSpanIndex(itemPosition, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Computed from the position alone, not from where the staggered layout placed the
            // item; position 5 with 2 spans gives column 1.
            return itemPosition % spanCount;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 0;
        }

        return -1;
    }

    /**
     * Returns how many spans the item covers: the grid asks its lookup, the other known managers
     * give 1, and an unknown manager gives -1.
     */
    public int getSpanSize2(RecyclerView recyclerView, int itemPosition) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager)
                    .getSpanSizeLookup();
            return spanSizeLookup.getSpanSize(itemPosition);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }

        return -1;
    }

    public void initRecyclerView() {
        // Only pull-to-refresh is used, and canLoadMore below also returns false.
        refreshLayout.setEnableLoadMore(false);
        // The adapter starts with no data, and showMaterialList fills it through refreshData.
        adapter = new MaterialHomeAdapter(mContext, null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Material items take one of the two spans and every other data object takes both, making
        // a full-width row. The lookup reads adapter.getDatas() on each call, so it follows
        // whatever list the adapter currently holds.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List datas = adapter.getDatas();
                Object data = datas.get(position);
                return data instanceof Material ? 1 : 2;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Spacings are converted from dp to pixels once, when the decoration is created.
        int outSpace = DensityUtil.dip2px(6.7f);
        int underSpace = DensityUtil.dip2px(3.3f);
        int innerSpace = DensityUtil.dip2px(1.6f);

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The cast depends on initRecyclerView having installed a GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                // A view being removed can report NO_POSITION (-1); it then gets no offsets.
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int spanCount = layoutManager.getSpanCount();
                int spanSize = getSpanSize2(parent, adapterPosition);
                int spanIndex = getSpanIndex2(parent, adapterPosition, spanCount);
                // A single-span cell gets 6.7dp on its outer edge and 1.6dp on the edge it shares
                // with the other column, so the gap between the columns is 3.2dp, and 3.3dp of
                // space below it.
                if (spanSize == 1) {
                    if (spanIndex == 0) {
                        outRect.left = outSpace;
                        outRect.right = innerSpace;
                    }
                    if (spanIndex == 1) {
                        outRect.left = innerSpace;
                        outRect.right = outSpace;
                    }
                    outRect.bottom = underSpace;
                } else {
                    // Full-width rows get no offsets, so they sit flush with the list edges.
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                }
            }
        };
    }


    private void initListeners() {
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            /**
             * 内容向上滚动边界判断
             */
            @Override
            public boolean canRefresh(View content) {
               // Refresh may start only when the list cannot scroll further up (direction -1) and
               // has not been translated upward.
               return !recyclerView.canScrollVertically(-1) && recyclerView.getTranslationY()>= 0;
            }

            /**
             * 内容向下滚动边界判断
             */
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });

        // While the header is pulled down (offset > 0), the title bar is hidden and the top
        // background goes back to margin 0. The spacer is set to 44dp plus the pull offset, so it
        // grows with the drag. At offset 0 the title bar is shown again.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging,
                            float percent, int offset, int headerHeight,
                            int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);

                // Skips the view changes once the activity is finishing.
                if (!isFinishing()) {
                    if (titleBarLayout != null) {
                        if (offset > 0) {
                            titleBarLayout.setVisibility(View.GONE);
                        } else {
                            titleBarLayout.setVisibility(View.VISIBLE);
                        }
                        if (offset > 0) {
                            totalDy = 0;
                            setTopMargin(totalDy);
                            ViewGroup.LayoutParams spaceLayoutParams = spaceView.getLayoutParams();
                            spaceLayoutParams.height = DensityUtil.dip2px(44) + offset;
                            spaceView.setLayoutParams(spaceLayoutParams);
                        }
                    }
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll distance in pixels over which the backgrounds fade from transparent to
            // opaque.
            private int scrollThreshold = 300;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the list's absolute scroll offset, not dy, so the alpha matches the
                // position. For example, an offset of 150 gives 150 / 300 * 255 = 127.5, truncated
                // to 127, and anything above 300 gives 255.
                int over = recyclerView.computeVerticalScrollOffset();
                int alpha;

                if (over <= 0) {
                    alpha = 0;
                } else if (over > scrollThreshold) {
                    alpha = 255;
                } else {
                    alpha = (int) (((float) over) / scrollThreshold * 255);
                }
                if (titleBarLayout.getBackground() != null) {
                    titleBarLayout.getBackground().setAlpha(alpha);
                }
                statusView.getBackground().setAlpha(alpha);
                Log.d("mylog", " onScrolled:    over: " + over + "   totalDy : " + totalDy);
                // Scrolling the content up (positive dy) lowers totalDy. The margin is applied
                // only while the value is negative.
                totalDy = totalDy - dy;
                if (totalDy < 0) {
                    setTopMargin(totalDy);
                }
            }
        });

        // A pull reloads quietly, and showMaterialList or error then ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

    }

    /**
     * 根据列表累计滚动距离调整顶部背景的上边距
     */
    private void setTopMargin(int dy) {
        Log.d("mylog", " onScrolled:    上滑margin： -" + dy + "  totalDy: "+ totalDy);

        // The cast relies on topBgLayout's parent giving it margin layout parameters.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topBgLayout.getLayoutParams();
        // The params are written back only when the margin changes, which avoids a relayout on
        // every scroll event with the same value.
        if (params.topMargin != dy) {
            params.topMargin = dy;
            topBgLayout.setLayoutParams(params);
        }

    }

    private void initTitleBar() {
        // The status view is sized to the status bar height because onCreate makes the status bar
        // transparent and the content draws beneath it.
        int heightOfSystemWindow = StatusBarUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams statusViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightOfSystemWindow);
        statusView.setLayoutParams(statusViewLayoutParams);
        // Sets the back-press title bar with a 50dp-wide history icon. A tap runs the
        // onHistoryClick hook first and then routes to "material_record_list".
        TitleBarHelper.setupTitleBarBackPress(titleBarLayout, this, "素材专区", new ImageAction(R.drawable.material_history) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dip2px(50f), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                //   跳转历史记录
                onHistoryClick();
                Router.getInstance().build("material_record_list").navigation(mContext);
            }
        },true);
        refreshLayout.setDragRate(0.9f);
    }

    /**
     * This hook is empty here and runs before the navigation to the history list.
     */
    public void onHistoryClick() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_main_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent and the EventBus subscription is made before the
        // views are set up. The subscription is removed in onDestroy.
        StatusBarUtils.setStatusBarTran(this);
        EventBusHelper.register(this);
        titleBarLayout = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv_content);
        refreshLayout = findViewById(R.id.srl_layout);
        rootView = findViewById(R.id.root_view);
        spaceView = findViewById(R.id.view_space);
        topBgLayout = findViewById(R.id.ll_top_bg);
        statusView = findViewById(R.id.view_status);
        // The views must be found before these init calls use them. The first load comes last and
        // passes true to show a progress indicator.
        initTitleBar();
        initListeners();
        initRecyclerView();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginEvent loginEvent) {
        // A login event arrives on the main thread and reloads the list quietly, since the data
        // may depend on the signed-in user.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void setActionListener(boolean show, View.OnClickListener clickListener) {
        // The call is handed straight to the presenter.
        mPresenter.setActionListener(show, clickListener);
    }

    private void loadData(boolean needProgress) {
        mPresenter.loadData(needProgress);
    }

    @Override
    public void error(Throwable throwable) {
        // Stops the refresh animation and shows the error's message as a toast.
        refreshLayout.finishRefresh();
        showToast(throwable.getMessage());
    }

    @Override
    public void showMaterialList(List<? extends Object> response) {
        refreshLayout.finishRefresh();
        // Replaces the adapter's data. The span lookup reads this new list on the next layout
        // pass.
        adapter.refreshData(response);
            }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the "key_refer_url" extra from the launching intent, or null when there is none,
        // and reports this screen's resume to Monitor with it.
        Intent i = this.getIntent();
        String uriStr = null;
        if(i != null)
            uriStr  = i.getStringExtra("key_refer_url");
        Monitor.onMonitorEnter(this,"com.quarinex.material.activity.MaterialMainActivity","com.quarinex.material.activity.MaterialMainActivity","onResume",false,new Object[]{},null,void.class,0,null,null,"", null,null,null, uriStr);
}

    @Override
    public void setPrivilegeList(List<Privilege> list) {
        // Stores the list as given; nothing else in this class reads it.
        this.privilegeList = list;
    }
}
