/*
 * Renders a CMS template page from a URL. onCreateView binds the title bar, list, refresh and
 * empty-state views, and onActivityCreated rewrites the URL and starts the first load. loadCmsData
 * fetches and parses the page and hands it to the base class through setCmsData. Each response
 * also applies page info (title and background colour) and, the first time only, calls
 * onFirstDataLoaded. Pull-to-refresh and the empty layout's retry both call loadCmsData again, and
 * onDestroy cancels the request held in disposable.
 */
package com.quarinex.common.cms.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import helper.CmdUrlHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.common.CmsCommonFragment;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;
import com.daldenia.component.R;

import error.ErrorHandler;
import network.ServiceFactory;
import api.CmsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * cms模板页
 */
public class BaseCmsFragment extends CmsCommonFragment implements View.OnClickListener {

    /**
     * Set by the first response that reaches the success consumer, so onFirstDataLoaded runs at
     * most once per fragment instance.
     */
    public boolean pageLoaded = false;
    public TitleBarLayout titleBarLayout;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public EmptyStateLayout emptyLayout;
    public ViewGroup rootView;
    /**
     * The URL actually fetched. It starts as the fragment argument and is rewritten and decoded in
     * onActivityCreated.
     */
    public String requestUrl;
    /**
     * The argument URL as received, kept before any rewrite.
     */
    public String originalUrl;
    /**
     * Holds only the latest load; each loadCmsData call overwrites it, and onDestroy disposes it.
     */
    public Disposable disposable;
    private PageInfoEntity pageInfo;

    /**
     * Static wrappers that let the anonymous subscriber reach the private instance methods.
     */
    public static void setPageInfo(BaseCmsFragment fragment, PageInfoEntity pageInfo) {
        fragment.applyPageInfo(pageInfo);
    }

    public static void onFirstDataLoaded(BaseCmsFragment fragment) {
        fragment.refreshOnResume();
    }

    private void refreshOnResume() {
    }

    /**
     * Stores the URL under the "requestUrl" argument key, which onActivityCreated reads back.
     */
    public static BaseCmsFragment newInstance(String url) {
        final Bundle args = new Bundle();
        args.putString("requestUrl", url);
        BaseCmsFragment fragment = new BaseCmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title is applied only when a background object is present. A null pageInfo or a null
     * background falls back to grey "#dbdbdb", which is also the default passed to
     * CmsUtil.convertColor.
     */
    private void applyPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
        if (pageInfo != null && pageInfo.getBackground() != null) {
            if (!TextUtils.isEmpty(pageInfo.getTitle())) {
                titleBarLayout.setTitle(pageInfo.getTitle());
            }
            rootView.setBackgroundColor(CmsUtil.convertColor(pageInfo.getBackground().getColor(), "#dbdbdb"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }
    }


    /**
     * Runs the request on the IO scheduler, maps the body to a string and then to CmsData, and
     * delivers the result on the main thread. Pull-to-refresh passes false, so only the refresh
     * layout's own indicator shows.
     */
    @SuppressLint("CheckResult")
    public void loadCmsData(boolean showLoading) {
        if (showLoading) {
            emptyLayout.showLoading();
        }
        disposable = ServiceFactory.create(CmsApi.class).getCmsContent(requestUrl)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ResultTransformers.ErrorResumeFunction())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel responseBody) throws Exception {
                        return responseBody.getBody().string();
                    }
                })
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String json) throws Exception {
                        return CmsDataParser2.parse(json);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        // Refresh is switched back on here because the error path may have
                        // disabled it.
                        refreshLayout.setEnableRefresh(true);
                        // Only a non-empty list replaces the content. A null or empty result shows
                        // the empty state only when nothing is on screen yet, so a refresh that
                        // returns nothing keeps the old items.
                        if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
                            setCmsData(cmsData);
                            emptyLayout.showContent();
                            getAdapter().setRefreshFloatButton(false);
                        } else {
                            if (recyclerView.getChildCount() == 0) {
                                emptyLayout.showEmpty();
                            }
                        }
                        refreshLayout.finishRefresh();
                        // Page info is applied even when the list came back empty.
                        if (cmsData != null) {
                            setPageInfo(BaseCmsFragment.this, cmsData.getPageInfoEntity());
                        }
                        if (!pageLoaded) {
                            pageLoaded = true;
                            onFirstDataLoaded(BaseCmsFragment.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When content is already showing, a failed refresh keeps it and only
                        // reports the error. With nothing shown, refresh is disabled, so the user
                        // reloads through the retry button, which calls onClick.
                        if (recyclerView.getChildCount() == 0) {
                            refreshLayout.setEnableRefresh(false);
                            emptyLayout.showError();
                        }
                        ErrorHandler.handle(getActivity(), throwable);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_cms_layout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            requestUrl = getArguments().getString("requestUrl");
        }
        // An empty URL closes the host activity instead of loading anything.
        if (TextUtils.isEmpty(requestUrl) && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
            return;
        }
        originalUrl = requestUrl;
        String title = null;
        try {
            Uri uri = Uri.parse(requestUrl);
            String path = uri.getQueryParameter("path");
            if (!TextUtils.isEmpty(path) && (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path))) {
                requestUrl = path;
            } else {
                path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.endsWith(".html")) {
                    requestUrl = requestUrl.replaceFirst(".html", ".json");
                }
            }
            // The title comes from the URI as received, not from the rewritten URL.
            title = uri.getQueryParameter("title");
            // The whole URL is percent-decoded last. A malformed escape throws, and the catch
            // block finishes the activity.
            requestUrl = URLDecoder.decode(requestUrl, "utf-8");
        } catch (Exception e) {
            getActivity().finish();
            return;
        }
        TitleBarHelper.setupTitleBarBackPress(titleBarLayout, getActivity(), title, null, true);
        // The first load shows the loading state, and applyPageInfo(null) sets the grey background
        // until a response supplies page info.
        loadCmsData(true);
        applyPageInfo(null);
    }

    @Override
    public void onCmsReportEvent(Object o, int style, String requestId, String scene, String locationCode) {

    }

    @Override
    public void onCmsFloatViewReportEvent(Object o, int style, String requestId, String scene) {

    }

    /**
     * This is the empty layout's retry listener, registered in onViewCreated; it reloads with the
     * loading state.
     */
    @Override
    public void onClick(View view) {
        loadCmsData(true);
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String url, boolean showShareBtn) {
        // A URL containing "cmd" is routed as it is. An empty URL, or one without it, is first
        // converted by CmdUrlHelper.parse.
        Router.getInstance().build(TextUtils.isEmpty(url) || !url.contains("cmd") ? CmdUrlHelper.parse(url) : url)
                .navigation(recyclerGoodsList);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType image, int visibility) {
        // An empty URL applies the visibility the caller supplied; any other URL forces the view
        // visible before Glide loads it.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(recyclerGoodsList).load(url)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void closeFloatView(View backFloatView, CmsModel cmsModel) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The base class inflates getLayoutId(), and the views are looked up here so that
        // onViewCreated and onActivityCreated can use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleBarLayout = view.findViewById(R.id.tbl_title);
        recyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = view.findViewById(R.id.srl_layout);
        emptyLayout = view.findViewById(R.id.st_state_layout);
        rootView = view.findViewById(R.id.rl_root);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setTitleBarBackground(getActivity(), titleBarLayout, R.drawable.titlebar_gradient_bg, true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads without switching the empty layout to its loading
                // state.
                loadCmsData(false);
            }
        });
        // The page arrives in one request, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        emptyLayout.setRetryListener(this);
    }


}
