/*
 * Shows a CMS-driven home page in a pull-to-refresh list, under a title bar whose icons, search
 * box and links come from a separate title request. Once the activity exists, loadData starts the
 * title and page requests; both parse JSON on an io thread and bind on the main thread. The page
 * response sets the allGoods access flag, which onClick and onCmsViewClickListener check before
 * routing any link. An extra chat float button is added to every non-empty page. A setting dialog
 * is shown whenever the fragment becomes visible, until its callback records that it finished.
 */
package com.quarinex.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.HomeApi;

import helper.CmdUrlHelper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseHomeEntity;
import com.quarinex.common.utils.PosSettingHolder;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.home.R;
import com.quarinex.home.model.LSB2BHomeTitleModel;
import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.Cms4Model;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;

import config.HomeConfig;

import error.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import com.bumptech.glide.request.target.DrawableImageViewTarget;


import route.Route;

import network.ServiceFactory;

/**
 * Registered with the router under this path. The fragment is its own listener for both CMS view
 * callbacks and title-bar clicks, so both go through the same access check.
 */
@Route(path = "bimall")
public class LSB2BHomeFragment extends BSBaseFragment implements CmsFloatViewClickListener, View.OnClickListener {

    /**
     * View references bound in onViewCreated. tvSure is the title bar container whose background
     * alpha follows scrolling. tvDetails is the left action, posId is the search box and titleBar
     * is its text. uId, cateAdapter and goodsAdapter are the up to three right-hand menu icons.
     */
    public LinearLayout tvSure;
    public ImageView tvDetails;
    public TextView titleBar;
    public LinearLayout posId;
    public ImageView uId;
    public ImageView cateAdapter;
    public ImageView goodsAdapter;
    public RefreshLayout recyclerGoodsList;
    /**
     * CMS list adapter, created in onViewCreated. It receives page data and float button refresh
     * flags from loadData and closeFloatView.
     */
    private Cms4Adapter cateGoodsMap;
    public RecyclerView recyclerCateList;
    public EmptyStateLayout tvTotalPrice;
    public ViewGroup tvTotalCount;
    /**
     * Activity context captured in onCreate. It is used for Glide loads, routing, dialogs and
     * dp-to-px sizes, so it must be set before onViewCreated builds the adapter.
     */
    public Context chosenDialog;
    public HomeApi dialogShowing;
    // 设置弹窗已处理过后为 true
    private boolean cateItems;
    /**
     * The chat float model most recently built by createFloatModel; it is replaced on every
     * successful non-empty load.
     */
    public Cms4Model20004 currentGoods;
    // 是否有访问权限，来自首页接口的 privilege 字段
    public boolean allGoods = true;
    // 悬浮按钮被用户关闭后为 true
    public boolean selectedGoods = false;
    /**
     * Holds the CMS subscription. The title call is kept in titleDisposable, and onDestroy
     * disposes both.
     */
    public Disposable loadSuccess;
    private Disposable titleDisposable;

    /**
     * Colors the root view from the page info; a color that cannot be converted falls back to the
     * grey default passed to CmsUtil.convertColor.
     */
    private void applyPageBackground(PageInfoEntity entity) {
        if (entity != null && entity.getBackground() != null) {
            tvTotalCount.setBackgroundColor(CmsUtil.convertColor(entity.getBackground().getColor(), "#dbdbdb"));
        }
    }

    /**
     * Default title state before the title request returns. The left, search and first right
     * action point at fixed HomeConfig links, and the other two icons stay hidden. bindTitle
     * overwrites these tags when a title model arrives.
     */
    private void initTitleActions() {
        tvDetails.setVisibility(View.VISIBLE);
        posId.setVisibility(View.VISIBLE);
        uId.setVisibility(View.VISIBLE);
        cateAdapter.setVisibility(View.GONE);
        goodsAdapter.setVisibility(View.GONE);
        tvDetails.setTag(R.id.rv_content, HomeConfig.LINK_TITLE_LEFT);
        tvDetails.setOnClickListener(this);
        posId.setTag(R.id.rv_content, HomeConfig.LINK_TITLE_SEARCH);
        posId.setOnClickListener(this);
        uId.setTag(R.id.rv_content, HomeConfig.LINK_TITLE_RIGHT);
        uId.setOnClickListener(this);
    }

    /**
     * A null model leaves the defaults from initTitleActions in place.
     */
    private void bindTitle(LSB2BHomeTitleModel model) {
        if (model == null) {
            return;
        }
        if (model.getStyle() != null) {
            model.getStyle().getBackgroundColor();
        }
        // Reapplies the title background at its current alpha, so the transparency set by the
        // scroll listener survives a title reload.
        int alpha = tvSure.getBackground().getAlpha();
        StatusBarUtil.setTitleBarBackground(getActivity(), tvSure, R.drawable.bzui_titlebar_background, alpha, true);
        if (model.getCategory() != null) {
            tvDetails.setVisibility(View.VISIBLE);
            LSB2BHomeTitleModel.TitleItem category = model.getCategory();
            com.bumptech.glide.Glide.with(chosenDialog).load(category.getImage()).centerCrop().placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(tvDetails);
            tvDetails.setTag(R.id.rv_content, category.getLink());
            tvDetails.setOnClickListener(this);
        } else {
            tvDetails.setVisibility(View.GONE);
        }

        if (model.getSearch() != null) {
            LSB2BHomeTitleModel.SearchItem search = model.getSearch();
            titleBar.setText(search.getSearchText());
            posId.setTag(R.id.rv_content, search.getLink());
            posId.setOnClickListener(this);
            posId.setVisibility(View.VISIBLE);
        } else {
            posId.setVisibility(View.GONE);
        }
        // All three right icons are hidden first, so a shorter menu list leaves the unused slots
        // hidden. For example, two menus show uId and cateAdapter, and goodsAdapter stays gone.
        uId.setVisibility(View.GONE);
        cateAdapter.setVisibility(View.GONE);
        goodsAdapter.setVisibility(View.GONE);
        if (model.getMenus() == null || model.getMenus().size() <= 0) {
            return;
        }
        int index = 0;
        // Menus map in order onto the three icon slots. A fourth or later entry hits the break and
        // is ignored.
        for (LSB2BHomeTitleModel.TitleItem menu : model.getMenus()) {
            ImageView target;
            if (index == 0) {
                target = uId;
            } else if (index == 1) {
                target = cateAdapter;
            } else if (index == 2) {
                target = goodsAdapter;
            } else {
                break;
            }

            target.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(chosenDialog).load(menu.getImage()).centerCrop().placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(target);
            index++;
            // Each link is stored under the R.id.rv_content tag key, which onClick reads back.
            target.setTag(R.id.rv_content, menu.getLink());
            target.setOnClickListener(this);
        }
    }

    private void updateFloatButton(int count) {
        if (currentGoods == null) {
            return;
        }
        cateGoodsMap.setRefreshFloatButton(true);
        if (count > 0) {
            currentGoods.getData().getElement().setVisiblePoint(true);
        } else {
            currentGoods.getData().getElement().setVisiblePoint(false);
        }
        cateGoodsMap.refreshFloatButton(cateGoodsMap.getCmsData());
        cateGoodsMap.setRefreshFloatButton(false);
    }

    /**
     * Shows the POS setting dialog each time this is called until its onComplete callback sets
     * cateItems. After that, later visibility changes skip it.
     */
    private void loadDataIfNeeded() {
        if (!cateItems) {
            PosSettingHolder.show(chosenDialog, getChildFragmentManager(), new PosSettingHolder.Callback() {
                @Override
                public void onComplete() {
                    cateItems = true;
                }
            });
        }
    }

    /**
     * Builds the chat float button, a module 20004 that cannot be dragged or closed and has no
     * badge point. Its link matches the special case in onCmsViewClickListener. The bottom offset
     * is 60% of screen height minus the icon size. For example, a 2000 px screen where 78 dp
     * converts to 234 px gives 1200 - 234 = 966.
     */
    private Cms4Model createFloatModel() {
        currentGoods = new Cms4Model20004();
        Cms4Model20004.DataEntity entity = new Cms4Model20004.DataEntity();
        Cms4Model20004.DataEntity.ElementEntity element = new Cms4Model20004.DataEntity.ElementEntity();
        element.setIconRes(R.drawable.cms_template_20013_im);
        element.setVisibleClose(false);
        element.setVisiblePoint(false);
        element.setImageSize(DensityUtil.dip2px(chosenDialog, 78.0F));
        element.setUserDefaultPadding(false);
        element.setBottom(DensityUtil.getScreenHeight(chosenDialog) * 6 / 10 - DensityUtil.dip2px(chosenDialog, 78.0F));
        element.setLink("entry_udesk_chat");
        entity.setElement(element);
        currentGoods.setCanDrag(false);
        currentGoods.setData(entity);
        currentGoods.setModuleId(20004);
        return currentGoods;
    }

    /**
     * Navigates to the chat entry route with a callback; it is reached only from the float button
     * link.
     */
    private void openUdeskChat() {
        Router.getInstance().build("entry_udesk_chat").navigation(chosenDialog, new NavCallback() {
            @Override
            public void onFound(Postcard postcard) {
                if (postcard.getType() == RouteType.PROVIDER) {
                    postcard.getProvider();
                }
            }

            @Override
            public void onLost(Postcard postcard) {
            }
        });
    }

    /**
     * Starts the title bar fully transparent, then fades it in over the first 300 px of list
     * scroll.
     */
    private void setupScrollListener() {
        StatusBarUtil.setTitleBarBackground(getActivity(), tvSure, R.drawable.bzui_titlebar_background, 0, true);
        recyclerCateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollThreshold = 300; // 滚动距离阈值，根据需要调整

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha grows linearly with offset. An offset of 150 gives 255 * 0.5 = 127 after
                // truncation, 0 or less gives 0, and anything past 300 stays 255.
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int alpha;
                if (scrollOffset <= 0) {
                    alpha = 0;
                } else if (scrollOffset <= scrollThreshold) {
                    alpha = (int) (255 * (scrollOffset / (float) scrollThreshold));
                } else {
                    alpha = 255;
                }
                StatusBarUtil.setTitleBarBackground(getActivity(), tvSure, R.drawable.bzui_titlebar_background, alpha, true);
            }
        });
    }

    /**
     * Disposes any title request still running, so repeated refreshes never leave two responses
     * racing to bind the title.
     */
    private void loadTitle() {
        if (titleDisposable != null && !titleDisposable.isDisposed()) {
            titleDisposable.dispose();
        }
        titleDisposable = dialogShowing.getTitle(HomeConfig.URL_TITLE)
                .subscribeOn(Schedulers.io()).map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel respModel) throws Exception {
                        return respModel.getBody().string();
                    }
                })
                .map(new Function<String, LSB2BHomeTitleModel>() {
                    @Override
                    public LSB2BHomeTitleModel apply(String resp) throws Exception {
                        JSONObject jsonObject = new JSONObject(resp);
                        // Only the data field of the response is mapped into the title model. A
                        // parse or network error goes to the empty error consumer, so the existing
                        // title stays as it was.
                        return JSON.parseObject(jsonObject.getString("data"), LSB2BHomeTitleModel.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSB2BHomeTitleModel>() {
                    @Override
                    public void accept(LSB2BHomeTitleModel model) throws Exception {
                        bindTitle(model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Reloads the title and the CMS page together. The loading overlay appears only when both
     * isRefresh and showLoading are true. Pull-to-refresh and login events pass false, so existing
     * content stays visible while the request runs.
     */
    @SuppressLint("CheckResult")
    public void loadData(boolean isRefresh, boolean showLoading) {
        if (isRefresh && showLoading) {
            tvTotalPrice.showLoading();
        }
        loadTitle();
        loadSuccess = dialogShowing.getHomeCms(HomeConfig.URL_HOME_CMS, "998/b2bHome")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new com.quarinex.basic.network.transformer.ResultTransformers.ErrorResumeFunction())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel respModel) throws Exception {
                        return respModel.getBody().string();
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String resp) throws Exception {
                        // The raw response is parsed twice. Here it is read as a BaseHomeEntity
                        // for the access flag, login state and addresses, and later as CmsData.
                        // allGoods is set before any failure check, so even a failed response
                        // updates the access gate.
                        BaseHomeEntity data = JSON.parseObject(resp, BaseHomeEntity.class);
                        allGoods = data.isPrivilege();

                        // An expired login opens the login route and then throws. Throwing skips
                        // parsing and sends the stream to the error consumer, which shows the
                        // error state only if the list is empty.
                        if (data.isExpireLogin()) {
                            Router.getInstance().build("login").navigation(chosenDialog);
                            throw new KResultException(data.getCode(), data.getMessage());
                        }
                        if (!data.isSuccessful()) {
                            throw new KResultException(data.getCode(), data.getMessage());
                        }
                        // Copies the response's address list into the stored login info, and only
                        // when login info already exists.
                        LSLoginInfoModel loginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
                        if (loginInfoModel != null) {
                            loginInfoModel.setPrid(data.getAddressList());
                            BSInternal.getInstance().setLsLoginInfoModel(loginInfoModel);
                        }
                    }
                })
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String resp) throws Exception {
                        return CmsDataParser2.parse(resp);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        // Only a page with at least one item replaces the content. The chat float
                        // button is appended to the page's float buttons first. The adapter's
                        // float refresh flag is turned off once the user has closed a float view.
                        if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
                            cmsData.getFloatButton().add(createFloatModel());
                            cateGoodsMap.setCmsData(cmsData);
                            tvTotalPrice.showContent();
                            cateGoodsMap.setRefreshFloatButton(!selectedGoods);
                        } else if (recyclerCateList != null && recyclerCateList.getChildCount() == 0) {
                            tvTotalPrice.showEmpty();
                        }
                        if (cmsData != null) {
                            applyPageBackground(cmsData.getPageInfoEntity());
                        }
                        // The refresh indicator is finished on both success and error, so a
                        // pull-to-refresh never stays spinning.
                        recyclerGoodsList.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As with the empty case, the error state replaces the list only if
                        // nothing is displayed; otherwise the old content stays and only
                        // ErrorHandler reports the failure.
                        if (recyclerCateList != null && recyclerCateList.getChildCount() == 0) {
                            tvTotalPrice.showError();
                        }
                        ErrorHandler.handle(getActivity(), throwable);
                        recyclerGoodsList.finishRefresh();
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onViewCreated has bound the views and the adapter that
        // loadData uses.
        loadData(true, true);
    }

    @Override
    public void onClick(View v) {
        // Reads the link stored by initTitleActions or bindTitle; a view without a link does
        // nothing.
        String url = (String) v.getTag(R.id.rv_content);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Without access, only the always-allowed link is routed, and every other link shows a
        // simple confirm dialog with no cancel button. Links containing "cmd" are passed to the
        // router as they are; all others go through CmdUrlHelper.parse first.
        if (allGoods || HomeConfig.LINK_ALWAYS_ALLOWED.equals(url)) {
            Router.getInstance().build(TextUtils.isEmpty(url) || !url.contains("cmd") ? CmdUrlHelper.parse(url) : url)
                    .navigation(chosenDialog);
        } else {
            BaseConfirmDialog.createSimple("您暂未开通访问！")
                    .setVisibleCancel(false)
                    .show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String link, boolean isFloatView) {
        // The chat link is checked before the access gate, so the float button opens chat even
        // when allGoods is false.
        if ("entry_udesk_chat".equals(link)) {
            openUdeskChat();
            return;
        }
        if (allGoods || HomeConfig.LINK_ALWAYS_ALLOWED.equals(link)) {
            // An empty link has no "cmd", so it also goes through CmdUrlHelper.parse, like any
            // link without "cmd".
            Router.getInstance().build(TextUtils.isEmpty(link) || !link.contains("cmd") ? CmdUrlHelper.parse(link) : link)
                    .navigation(chosenDialog);
        } else {
            BaseConfirmDialog.createSimple("您暂未开通访问！")
                    .setVisibleCancel(false)
                    .show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void onCmsFloatViewReportEvent(Object o, int i, String s, String s1) {

    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int visibility) {
        // The visibility argument applies only when the URL is empty; a non-empty URL always makes
        // the view visible.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // The placeholder depends on the size type: a wide placeholder for HORIZONTAL_LARGE, a
        // menu placeholder for MENU, and the default icon otherwise.
        int placeHolder = R.drawable.ls_default_icon;
        if (sizeType == ImageSizeType.HORIZONTAL_LARGE) {
            placeHolder = R.drawable.ls_default_icon_horizontal;
        } else if (sizeType == ImageSizeType.MENU) {
            placeHolder = R.drawable.ls_empty_menu;
        }
        // Views tagged under R.id.rl_icon keep FIT_END throughout. Other views switch to FIT_XY
        // while the placeholder shows and to CENTER_CROP once the image is ready.
        if (imageView.getTag(R.id.rl_icon) != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_END);
            com.bumptech.glide.Glide.with(chosenDialog).load(url)
                    .placeholder(placeHolder).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageView);
        } else {
            com.bumptech.glide.Glide.with(chosenDialog).load(url)
                    .placeholder(placeHolder).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            super.onResourceReady(resource, transition);

                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            super.onLoadStarted(placeholder);
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the activity as the shared context and creates the HomeApi service before any
        // view exists. The EventBus registration here is undone in onDestroy.
        chosenDialog = getActivity();
        dialogShowing = ServiceFactory.create(HomeApi.class);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If a view already exists, it is detached from its old parent and returned again instead
        // of being inflated anew.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cms_b2b_home, null);
        } else {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and disposes both requests, so no subscriber binds views after
        // the fragment is gone.
        EventBusHelper.unregister(this);
        if (loadSuccess != null && !loadSuccess.isDisposed()) {
            loadSuccess.dispose();
        }
        if (titleDisposable != null && !titleDisposable.isDisposed()) {
            titleDisposable.dispose();
        }
    }

    /**
     * A login event reloads the title and page without the loading overlay, so access and address
     * data follow the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        loadData(true, false);
    }

    /**
     * The setting dialog check runs on three visibility paths: unhidden, resumed while the
     * user-visible hint is set, and the hint set while resumed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadDataIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadDataIfNeeded();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerCateList = view.findViewById(R.id.rv_content);
        recyclerGoodsList = view.findViewById(R.id.srl_layout);
        tvTotalPrice = view.findViewById(R.id.st_state_layout);
        tvTotalCount = view.findViewById(R.id.root_view);

        tvSure = view.findViewById(R.id.ll_title_content);
        tvDetails = view.findViewById(R.id.title_left_action);
        titleBar = view.findViewById(R.id.title_search_desc);
        posId = view.findViewById(R.id.title_search);
        uId = view.findViewById(R.id.title_right_action_1);
        cateAdapter = view.findViewById(R.id.title_right_action_2);
        goodsAdapter = view.findViewById(R.id.title_right_action_3);

        recyclerGoodsList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }
        });
        // While the refresh header is pulled down at all, the title bar is hidden so it does not
        // cover the header. It returns when the offset goes back to zero.
        recyclerGoodsList.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader state, boolean dragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(state, dragging, percent, offset, headerHeight, extendHeight);
                // 下拉刷新时隐藏标题栏
                if (offset > 0) {
                    tvSure.setVisibility(View.GONE);
                } else {
                    tvSure.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerGoodsList.setEnableLoadMore(false);
        recyclerGoodsList.setEnableOverScrollDrag(false);
        // The adapter gets the root view for floating content and a top offset of 48 dp plus the
        // status bar height.
        cateGoodsMap = new Cms4Adapter(chosenDialog, this, tvTotalCount, DensityUtil.dip2px(chosenDialog, 48.0F) + StatusBarUtil.getStatusBarHeight(chosenDialog));
        recyclerCateList.setLayoutManager(new LinearLayoutManager(chosenDialog));
        recyclerCateList.setAdapter(cateGoodsMap);
        // Retry from the error or empty state reloads with the loading overlay.
        tvTotalPrice.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true, true);
            }
        });
        // Scroll handling is set up before the default title actions, and both run before
        // onActivityCreated triggers the first load.
        setupScrollListener();
        initTitleActions();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setTranslucentStatusBar() {
        StatusBarUtil.setLightMode(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the setting dialog check only when the fragment is already resumed; otherwise
        // onResume performs it.
        if (isVisibleToUser && isResumed()) {
            loadDataIfNeeded();
        }
    }

    /**
     * Records that the user closed a float view. The current adapter stops refreshing float
     * buttons, and later successful loads keep that refresh turned off.
     */
    @Override
    public void closeFloatView(View view, CmsModel model) {
        selectedGoods = true;
        if (cateGoodsMap != null) {
            cateGoodsMap.setRefreshFloatButton(false);
        }
    }

    @Override
    public void onCmsReportEvent(Object o, int i, String s, String s1, String s2) {

    }
}
