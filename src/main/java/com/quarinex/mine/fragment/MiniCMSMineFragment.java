/*
 * Shows a mine page built from CMS template data: a title bar with a settings action over a
 * pull-to-refresh list drawn by Cms4Adapter. On activity creation it registers on the bus, sets up
 * the title bar, refresh layout and list, asks the presenter to load CMS data and starts tracking
 * list scrolling. The presenter answers through showCmsData or error, and both end the refresh;
 * pulling down loads again. Scrolling fades in the title bar background, and pulling the header
 * hides the title bar. As the adapter's CmsViewListener, the fragment routes CMS clicks and loads
 * CMS images.
 */
package com.quarinex.mine.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.utils.TitleBarHelper;
import helper.CmdUrlHelper;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.mine.presenter.CMSMineContract;
import com.quarinex.mine.presenter.CMSMinePresenter;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.quarinex.component.util.DensityUtil;

import java.util.List;

public class MiniCMSMineFragment extends BSBaseFragment<CMSMineContract.View, CMSMineContract.Presenter> implements CMSMineContract.View, CmsViewListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_layout)
    RefreshLayout srlLayout;
    @BindView(R.id.root_view)
    ViewGroup rootView;

    /**
     * Created in initViews. showCmsData and getCmsData use it, so they must not run before
     * initViews.
     */
    private Cms4Adapter adapter;


    /**
     * Pixels of downward scrolling over which the title background goes from transparent to
     * opaque.
     */
    private int scrollThreshold = 300;
    /**
     * Running sum of dy from onScrolled, reset to 0 whenever the refresh header moves.
     */
    private int scrollOffset = 0;

    protected ExBasePresenter buildPresenter() {
        return createPresenter();
    }

    @Override
    public CMSMineContract.Presenter createPresenter() {
        return new CMSMinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minicms_mine;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BusManager.register(this);
        initViews();
        // The first load starts here; later loads come from pull-to-refresh.
        mPresenter.loadCmsData();
        initScrollListener();
    }

    public void initViews() {
        TitleBarHelper.setTitleBar(titleBar, getActivity(), "我的", R.color.ls_main_darkblack, new TitleBarAction(R.drawable.ls_sz) {

            @Override
            public void performAction(View view) {
                Router.getInstance().build("setting").navigation(MiniCMSMineFragment.this.mContext);
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }, false);
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadCmsData();
            }
        });
        // The title bar is hidden while the header is pulled down (offset > 0) and shown again at
        // offset 0 or below.
        srlLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean fixedHeader, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, fixedHeader, percent, offset, headerHeight, maxDragHeight);
                if (offset > 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                // Zeroing the offset on any header movement makes the fade start again from
                // transparent on the next scroll.
                scrollOffset = 0;

            }
        });
        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        srlLayout.setEnableLoadMore(false);
        // The adapter receives this fragment as its CmsViewListener, together with rootView.
        adapter = new Cms4Adapter(mContext, this,rootView);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
    }

    private void initScrollListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum grows as content moves up and
                // shrinks as it moves back.
                scrollOffset += dy;
                // fade the title bar background in over the first scrollThreshold pixels
                int alpha;
                if (scrollOffset <= 0) {
                    alpha = 0;
                } else if (scrollOffset <= scrollThreshold) {
                    // For example, scrollOffset 150 with a threshold of 300 gives 0.5 × 255 =
                    // 127.5, which the int cast truncates to 127.
                    alpha = (int) ((scrollOffset / (float) scrollThreshold) * 255);
                } else {
                    alpha = 255;
                }
                // Skipped when the title bar has no background drawable.
                if(titleBar.getBackground() != null){
                    titleBar.getBackground().setAlpha(alpha);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onActivityCreated.
        BusManager.unregister(this);
    }

    @Override
    public void onCmsReportEvent(Object mo, int eventCode, String action, String msg) {

    }

    @Override
    public void onCmsViewClickListener(CmsModel cms, String modelId, boolean isRoot) {
        // modelId is used unchanged when it contains "cmd". Otherwise, including when it is null
        // or empty, it is first passed through CmdUrlHelper.parse. For example, "abc" goes through
        // parse, while "cmd/x" is opened as is.
        Router.getInstance().build(TextUtils.isEmpty(modelId) || !modelId.contains("cmd") ?
                CmdUrlHelper.parse(modelId) : modelId).navigation(mContext);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView iv, String url, ImageSizeType imgType, int code) {
        // An empty url applies the caller's visibility code, and a non-empty url makes the view
        // visible. The Glide load below runs in both cases.
        if (TextUtils.isEmpty(url)) {
            iv.setVisibility(code);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        int defaultResId = R.drawable.ls_default_icon;
        // SMALL images use the empty-menu placeholder; every other size uses the default icon.
        if (imgType == ImageSizeType.SMALL) {
            defaultResId = R.drawable.ls_empty_menu;
        }
        // Centre-cropped with no Glide fade animation, caching both the source and the result on
        // disk.
        Glide.with(mContext)
                .load(url)
                .transform(new CenterCrop())
                .dontAnimate()
                .placeholder(defaultResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    @Override
    public void setUserInfo(StoreDetailNewResult result) {

    }

    @Override
    public void setMineConfig(List<Object> objects) {

    }

    @Override
    public void showCmsData(CmsData data) {
        // Ends the refresh indicator whether the load came from the first call or from a pull.
        srlLayout.finishRefresh();
        adapter.setCmsData(data);
        // With at least one item, the adapter's refresh float button is turned off. With null or
        // empty data it is left as it was.
        if(data != null && data.getList() != null && data.getList().size() >0){
            adapter.setRefreshFloatButton(false);
        }
    }

    @Override
    public void error(Throwable t) {
        // Ends the refresh here too, so a failed pull does not leave the header spinning, then
        // shows the throwable's message as a toast.
        srlLayout.finishRefresh();
        showToast(t.getMessage());
    }

    @Override
    public CmsData getCmsData() {
        // Reads from the adapter rather than from a field here, so it needs initViews to have run.
        return adapter.getCmsData();
    }

    public void onEventMainThread(LSUserModelEvent event) {
    }
}
