/*
 * Shows a home screen built from CMS template data. It fetches the page through ApiService, parses
 * it into CmsData and hands it to a Cms4Adapter in a RecyclerView, while an EmptyStateLayout
 * switches between loading, empty, error and content. Loads come from onActivityCreated, the
 * refresh container's callback, the retry click and the login and menu-add bus events, and all of
 * them go through loadData, which keeps one Disposable so only the latest request stays live. The
 * adapter calls back here through CmsViewListener for link clicks, image loading and report
 * events, and visibility changes are reported to Monitor as enter or exit calls.
 */
package com.quarinex.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.e_2;
import com.bumptech.glide.load.resource.bitmap.f_2;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.cms4.model.Cms4Model36013;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.utils.RouteUtils;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import constants.ApiUrls;

import handler.ErrorHandlers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import network.ServiceFactory;

import rh.j_2;

import ri.d_2;

import route.ActivityRoute;

import service.ApiService;

import tips.ErrorHelper;

@ActivityRoute(value = "apphomepage")
public class LSHomeFragment extends KidBaseFragment implements View.OnClickListener, CmsViewListener {

    @BindView(2131428112)
    LinearLayout llRoot;

    @BindView(2131428122)
    LinearLayout llTitleContent;
    @BindView(2131428414)
    ViewGroup rootView;
    @BindView(2131428418)
    RecyclerView rvContent;
    @BindView(2131428566)
    j_2 srlLayout;
    @BindView(2131428567)
    EmptyStateLayout stStateLayout;
    @BindView(2131428606)
    TitleBarLayout tblTitle;
    Disposable disposable;
    /**
     * Captured in onCreate and used afterwards as the context for the adapter, the layout manager,
     * router navigation and image loading.
     */
    protected Context activity;
    ApiService apiService;
    private Cms4Adapter adapter;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.apiService = ServiceFactory.create(ApiService.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getView() returns a view only if one already exists for this fragment; in that case it
        // is reused instead of inflated again.
        View rootView = getView();

        if (rootView == null) {
            // Inflating with a null parent means the layout_* attributes on the layout's root
            // element are not applied against a container.
            rootView = inflater.inflate(R.layout.fragment_cms4_home, null);
        } else {
            // A view that still has a parent cannot be added to another container, so it is
            // detached from its old parent first.
            ViewParent p = rootView.getParent();
            if (p instanceof ViewGroup) {
                //判断是否重复加载
                ViewGroup parent = (ViewGroup) p;
                parent.removeView(rootView);
            }
        }
        // Binding runs on both paths, so the @BindView fields always point at the view being
        // returned.
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pulling the refresh container reloads with isFirst false, so no loading overlay covers
        // content that is already on screen.
        this.srlLayout.b(new d_2() {
            @Override
            public void a(@NonNull j_2 refreshlayout) {
                loadData(true, false);
            }
        });
        this.srlLayout.N(false);
        // rootView here is the @BindView field, not this method's view parameter. The adapter also
        // receives this fragment as its CmsViewListener.
        this.adapter = new Cms4Adapter(this.activity, this, rootView);
        this.rvContent.setLayoutManager(new LinearLayoutManager(this.activity));
        this.rvContent.setAdapter(this.adapter);
        // The state layout's retry button routes to onClick below, which repeats the first load
        // with the loading overlay.
        this.stStateLayout.setOnRetryClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables the onEventMainThread handlers below; the matching unregister is in onDestroy.
        BusManager.register(this);
        TitleBarHelper.initTitleBar(this.tblTitle, getActivity(), "首页", false);
        // Initial load: isFirst true shows the loading state until renderCmsData or the error
        // consumer replaces it.
        loadData(true, true);
    }

    /**
     * 加载cms4数据
     */
    @SuppressLint("CheckResult")
    public void loadData(boolean isRefresh, boolean isFirst) {
        // isFirst alone selects the loading overlay, so reloads started by refresh or by events
        // keep the current content visible.
        if (isFirst) {
            stStateLayout.showLoading();
        }

        // The handle is kept so onDestroy can cancel a request still in flight; a new load
        // cancels the previous one before replacing it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Network access and parsing run on the io scheduler. The chain switches to the main
        // thread only for the two subscriber callbacks, which touch views.
        disposable = apiService.fetchCmsData(ApiUrls.HOME_PAGE)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorHandlers.Fallback())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel kwKeepRespModel) throws Exception {
                        // The raw response body is read into a string once here, and the same text
                        // feeds both the status check and the CMS parser below.
                        String result = kwKeepRespModel.getBody().string();
                        return result;
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // An exception thrown here ends the stream and goes to the error consumer,
                        // so renderCmsData never receives a response that failed the status check.
                        BaseDataEntity2 baseDataEntity2 = JSON.parseObject(result, BaseDataEntity2.class);
                        if (baseDataEntity2.isExpireLogin()) {
                            // On an expired login the login route is opened before the error is
                            // raised, and the error still reaches the error consumer.
                            Router.getInstance().build("login").navigation(activity);
                            throw new KResultException(baseDataEntity2.getCode(), baseDataEntity2.getMessage());
                        } else if (!baseDataEntity2.isSuccessful()) {
                            throw new KResultException(baseDataEntity2.getCode(), baseDataEntity2.getMessage());
                        }
                    }
                })
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        renderCmsData(cmsData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error state replaces the list only when nothing is displayed yet.
                        // For example, a first load that fails with 0 children shows the error
                        // view, while a failed pull-to-refresh with 5 visible items leaves those
                        // items in place.
                        if (rvContent.getChildCount() == 0) {
                            stStateLayout.showError();
                        }
                        ErrorHelper.showError(getActivity(), throwable);
                        srlLayout.o();
                    }
                });
    }

    private void renderCmsData(CmsData data) {
        // A null result, a null list or an empty list all count as no data.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            for (CmsModel item : data.getList()) {
                // Both the module id check and the type check must pass before the cast; a 36013
                // module parsed into another class is left untouched.
                if (item.getModuleId() == 36013 && item instanceof Cms4Model36013) {
                    Cms4Model36013 model36013 = (Cms4Model36013) item;
                    Cms4Model20013.DataEntity.ImageEntity entity = new Cms4Model20013.DataEntity.ImageEntity();
                    entity.setTitle("自定义");
                    entity.setIcon("https://images.example/31caa660-d2b8-11e8-8e55-89dea88bfdd4_size_96x96?tdsourcetag=s_pcqq_aiomsg");
                    entity.setLink("https://app.example?cmd=lscustomtools");
                    // The extra entry is appended to the end of each matching module's list. Each
                    // load parses a fresh CmsData, so a module with 7 parsed entries shows 8, with
                    // this one last.
                    model36013.getData().getList().add(entity);
                }
            }
            adapter.setCmsData(data);
            this.stStateLayout.showContent();
            adapter.setRefreshFloatButton(false);
        } else if (rvContent.getChildCount() == 0) {
            this.stStateLayout.showEmpty();
        }

        // Runs on every path through this method, matching the same call in loadData's error
        // consumer.
        this.srlLayout.o();
    }

    //Login事件处理
    public void onEventMainThread(LoginEvent event) {
        // Both bus events reload without the loading overlay, because isFirst is false.
        loadData(true, false);
    }

    //菜单添加事件处理
    public void onEventMainThread(LSMenuAddEvent event) {
        loadData(true, false);
    }

    //重试点击处理
    @Override
    public void onClick(View v) {
        // Only the state layout registers this listener, so every click here is a retry and shows
        // the loading overlay again.
        loadData(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown unregisters from the bus, clears the ButterKnife fields and cancels any request
        // still running.
        BusManager.unregister(this);
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if (null != this.disposable) {
            if (!this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String link, boolean extra) {
        // The link "limitId" opens a confirm dialog with its cancel button hidden instead of
        // navigating.
        if (!"limitId".equals(link)) {
            // Links that contain "cmd" go to the router unchanged; empty or null links, and links
            // without "cmd", are first rewritten by RouteUtils.convertLink. For example, "x?cmd=a"
            // passes through as is, while "page/12" is converted.
            Router.getInstance().build(TextUtils.isEmpty(link) || !link.contains("cmd") ? RouteUtils.convertLink(link) : link).navigation(this.activity);
        } else {
            BaseConfirmDialog.newInstance("您暂未开通访问！").setCancelVisible(false).show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView view, String str, ImageSizeType type, int vi) {
        // The caller's vi decides the visibility of an image that has no URL; any non-empty URL
        // forces the view visible.
        if (TextUtils.isEmpty(str)) {
            view.setVisibility(vi);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        int defResource = R.drawable.ls_default_icon;
        // SMALL images use the menu drawable, and every other size type uses the default icon.
        if (type == ImageSizeType.SMALL) {
            defResource = R.drawable.ls_empty_menu;
        }
        // The request runs even for an empty URL, with the chosen drawable passed into the chain.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        com.bumptech.glide.l_2.c(this.activity)
                .a(str)
                .a(new e_2[]{new f_2(activity)})
                .f()
                .c(defResource).a(DiskCacheStrategy.ALL)
                .a(view);
    }

    @Override
    public void onCmsReportEvent(Object o, int i, String s, String str) {
        // String.valueOf turns a null str into the text "null", so the value passed on is never
        // null.
        String value = String.valueOf(str);
        Monitor.onMonitorMethod(this, "com.quarinex.home.fragment.LSHomeFragment",
                "com.quarinex.home.fragment.LSHomeFragment", "onCmsReportEvent", false,
                new Object[]{o, new Integer(i), s, str},
                new Class[]{Object.class, int.class, String.class, String.class}, void.class, 0, "060101", "200001",
                "023", value, "$4");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each hidden change produces one Monitor call, enter or exit, chosen by the flag. The
        // fixed code arguments match those used by the onResume, onPause and setUserVisibleHint
        // reports.
        if (hidden) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.LSHomeFragment",
                    "com.quarinex.home.fragment.LSHomeFragment", "onHiddenChanged", false, new Object[]{new Boolean(hidden)},
                    new Class[]{boolean.class}, void.class, 0, "060101", "10001", "023", "", "");
        } else {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.LSHomeFragment",
                    "com.quarinex.home.fragment.LSHomeFragment", "onHiddenChanged", false, new Object[]{new Boolean(hidden)},
                    new Class[]{boolean.class}, void.class, 0, "060101", "10001", "023", "", "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported only while the fragment is shown and user-visible, so a
        // hidden fragment produces no enter or exit call here.
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.LSHomeFragment",
                    "com.quarinex.home.fragment.LSHomeFragment", "onPause", false, new Object[0], null, void.class, 0,
                    "060101", "10001", "023", "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.LSHomeFragment",
                    "com.quarinex.home.fragment.LSHomeFragment", "onResume", false, new Object[0], null, void.class, 0,
                    "060101", "10001", "023", "", "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints are reported only while the fragment is resumed; a hint that arrives
        // earlier is covered by the check in onResume instead.
        if (getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.LSHomeFragment",
                    "com.quarinex.home.fragment.LSHomeFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "060101", "10001", "023",
                    "", "");
        } else if (!getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.LSHomeFragment",
                    "com.quarinex.home.fragment.LSHomeFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "060101", "10001", "023",
                    "", "");
        }
    }
}
