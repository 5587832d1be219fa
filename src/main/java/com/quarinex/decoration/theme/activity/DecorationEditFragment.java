/*
 * Edits one page of a decoration template. It loads the page's CMS JSON, wraps each module in a
 * CMSPackingModel for the editing list, and publishes the result. onCreateView binds the views and
 * registers for EventBus, and onActivityCreated then reads the template and page index from the
 * arguments and starts loadCmsData. That RxJava chain fetches the JSON, may rewrite product pool
 * ids through the presenter, caches the JSON in SpHelper under the page's effect subpath, parses
 * it and fills the list on the main thread. A CmsDataChangeEvent rebuilds the list from the cached
 * JSON and marks the page modified, while the submit button and the presenter callbacks publish
 * the page and clear that mark.
 */
package com.quarinex.decoration.theme.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.basic.network.transformer.ResultTransformers.ErrorResumeFunction;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TitleBarTextAction;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.CMSPackingModel;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;
import com.quarinex.decoration.theme.presenter.DecorationEditContract;
import com.quarinex.decoration.theme.presenter.DecorationEditPresenter;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000000;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000001;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;

import app.format.ToastUtils2;

import events.ThemeUpdateEvent;

import error.ErrorHandler;

import network.ServiceFactory;

import api.CmsApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import callback.CancelCallback;

import cmsevent.CmsDataChangeEvent;

import java.util.ArrayList;
import java.util.List;

import tools.LogUtil;

import store.StoreSession;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * 模板页面编辑界面
 */
public class DecorationEditFragment extends DecorationEditBaseFragment<DecorationEditContract.View, DecorationEditPresenter> implements DecorationEditContract.View
        , View.OnClickListener {
    public TitleBarLayout titleBar;
    public ViewGroup rootView;
    public RelativeLayout rootContainer;
    public RecyclerView recyclerView;
    public EmptyStateLayout stateLayout;
    public DecorationTemplatesInfo templatesInfo;
    public DecorationTemplatesInfo.TemplatePageInfo pageInfo;
    /**
     * Index into templatesInfo.getPages() that selects the page being edited; read from the
     * arguments with -1 as the default.
     */
    private int position;
    /**
     * Effect subpath of the edited page; it is the SpHelper key the fetched JSON is cached under,
     * and it is also handed to the adapter, the presenter and the preview route.
     */
    private String effectSubpath;
    /**
     * Holds only the latest loadCmsData subscription, because each call reassigns it; onDestroy
     * disposes it so a pending load no longer reaches the views.
     */
    private Disposable loadDisposable;
    /**
     * Site and page ids taken from the page info of the last successful load; they stay null until
     * such a load has page info, and submitTemplate passes them to publishPage.
     */
    private String siteId;
    private String pageId;
    /**
     * Set by onEventMainThread and cleared by the publish success callbacks; together with the
     * adapter's change flag it decides whether leaving shows the unsaved dialog.
     */
    private boolean isModified;
    /**
     * Module list shared by loadCmsData and onEventMainThread and handed to setCmsData; the event
     * handler clears it before rebuilding.
     */
    private ArrayList<CMSPackingModel> cmsPackingModels = new ArrayList<>();


    /**
     * Stores the template and the page index in the arguments, and onActivityCreated reads them
     * back from there.
     */
    public static DecorationEditFragment newInstance(DecorationTemplatesInfo info, int currentPosition) {
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        args.putSerializable("postion", currentPosition);
        DecorationEditFragment fragment = new DecorationEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True for the subpaths "reach-store-v2" and "wx/mall"; it gates addBackgroundModule.
     */
    private boolean isMallPage() {
        if (pageInfo == null) {
            return false;
        }
        return TextUtils.equals(pageInfo.getEffect_subpath(), "reach-store-v2")
                || TextUtils.equals(pageInfo.getEffect_subpath(), "wx/mall");
    }

    /**
     * True for "reach-store-v2" and "wx/shop"; it gates addTitleModule, so a "reach-store-v2" page
     * gets both extra modules.
     */
    private boolean isShopPage() {
        if (pageInfo == null) {
            return false;
        }
        return TextUtils.equals(pageInfo.getEffect_subpath(), "reach-store-v2")
                || TextUtils.equals(pageInfo.getEffect_subpath(), "wx/shop");
    }


    /**
     * Same check as the back-key listener in onResume: unsaved edits open the confirm dialog,
     * otherwise the activity is finished.
     */
    private void onBackClick(View v) {
        if (isModified || getAdapter().getIsChange()) {
            showUnsavedDialog();
        } else {
            finishActivity();
        }
    }


    /**
     * Colours only the outer container and leaves it unchanged when the page info or its
     * background is missing; "#F4F4F4" is passed to convertColor as the fallback.
     */
    private void setPageBackground(PageInfoEntity pageInfoEntity) {
        if (null != pageInfoEntity && pageInfoEntity.getBackground() != null) {
            rootContainer.setBackgroundColor(CmsUtil.convertColor(pageInfoEntity.getBackground().getColor(), "#F4F4F4"));
        }
    }

    /**
     * Wraps one parsed module for the editor list. The model is cast to CmsBaseModel to set mode 2
     * and copy its enabled flag, whether it is switchable or editable comes from StoreSession by
     * module id, and the description is the fixed text "描述".
     */
    private CMSPackingModel toPackingModel(CmsModel model) {
        CMSPackingModel cmsPackingModel = new CMSPackingModel();
        cmsPackingModel.setCmsData(model);
        ((CmsBaseModel) model).setMode(2);
        cmsPackingModel.setEnable(((CmsBaseModel) model).isEnable());
        cmsPackingModel.setIsSwitchable(StoreSession.isSwitchable(model.getModuleId()));
        cmsPackingModel.setEdit(StoreSession.isEditable(model.getModuleId()));
        cmsPackingModel.setDesc("描述");
        return cmsPackingModel;
    }

    /**
     * Prepends a synthetic module with id 1000000 that carries the page title on shop pages; the
     * title stays unset when the page info is null.
     */
    private void addTitleModule(List<CMSPackingModel> modelList, PageInfoEntity pageInfoEntity) {
        if (null == modelList || !isShopPage()) {
            return;
        }
        CMSPackingModel cmsPackingModel = new CMSPackingModel();
        MiniCms4Model1000000 cmsModel = new MiniCms4Model1000000();
        cmsModel.setModuleId(1000000);
        if (pageInfoEntity != null) {
            cmsModel.setTitle(pageInfoEntity.getTitle());
        }
        cmsPackingModel.setCmsData(cmsModel);
        cmsPackingModel.setEnable(true);
        cmsPackingModel.setIsSwitchable(StoreSession.isSwitchable(cmsModel.getModuleId()));
        cmsPackingModel.setEdit(StoreSession.isEditable(cmsModel.getModuleId()));
        cmsPackingModel.setDesc("描述");
        modelList.add(0, cmsPackingModel);
    }


    /**
     * Prepends a synthetic module with id 1000001 that carries the page background on mall pages.
     * Because loadCmsData and onEventMainThread call it after addTitleModule, a "reach-store-v2"
     * page lists the background module at index 0 and the title module at index 1.
     */
    private void addBackgroundModule(List<CMSPackingModel> modelList, PageInfoEntity pageInfoEntity) {
        if (null == modelList || !isMallPage()) {
            return;
        }
        CMSPackingModel cmsPackingModel = new CMSPackingModel();
        MiniCms4Model1000001 cmsModel = new MiniCms4Model1000001();
        cmsModel.setModuleId(1000001);
        // The module id formatted as a string ("1000001") is used both as _id and as originId.
        cmsModel.set_id(String.format("%s", cmsModel.getModuleId()));
        cmsModel.setOriginId(String.format("%s", cmsModel.getModuleId()));
        if (pageInfoEntity != null && pageInfoEntity.getBackground() != null) {
            // Both the page info and its background are null-checked, as in setPageBackground.
            cmsModel.setColor(pageInfoEntity.getBackground().getColor());
            cmsModel.setImage(pageInfoEntity.getBackground().getImage());
            cmsModel.setRepeat(pageInfoEntity.getBackground().getRepeat());
        }
        cmsPackingModel.setCmsData(cmsModel);
        cmsPackingModel.setEnable(true);
        // Never switchable, so this module stays enabled.
        cmsPackingModel.setIsSwitchable(false);
        cmsPackingModel.setEdit(StoreSession.isEditable(cmsModel.getModuleId()));
        cmsPackingModel.setDesc("描述");
        modelList.add(0, cmsPackingModel);
    }

    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    /**
     * The loading progress shown here is hidden again by onUpdateThemeSuccess, onSavePageSuccess
     * or one of the error callbacks, or by updateCurrentTheme when its own parsing fails.
     */
    public void submitTemplate() {
        showLoadingProgress();
        // The current template only publishes its page, another one is switched to first
        if (TextUtils.equals(templatesInfo.getId(), SpHelper.getString("current_id"))) {
            mPresenter.publishPage(templatesInfo, pageInfo, effectSubpath, siteId, pageId);
        } else {
            mPresenter.switchTemplate(effectSubpath, templatesInfo);
        }
    }

    /**
     * Fetches the page JSON on the io scheduler and hands the parsed modules to the list on the
     * main thread. On success it fills the list, shows the content and sets the adapter's refresh
     * float button to false; on failure it shows the error state only while the list is empty.
     */
    @SuppressLint("CheckResult")
    public void loadCmsData(boolean isShowLoading) {

        if (isShowLoading) {
            stateLayout.showLoading();
        }
        CmsApi cmsApi = ServiceFactory.create(CmsApi.class);
        // Decides two things: which address getTrueAddress returns, and whether the product pool
        // ids in the JSON are rewritten before caching.
        boolean isCurrentId = TextUtils.equals(templatesInfo.getId(), SpHelper.getString("current_id"));
        loadDisposable = cmsApi.getCmsData(pageInfo.getTrueAddress(isCurrentId),
                BSInternal.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel keepRespModel) throws Exception {
                        // Reads the raw response body as a string so that it can be parsed as an
                        // org.json object in the next step.
                        return keepRespModel.getBody().string();
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(String s) throws Exception {
                        JSONObject cmsDataObject = new JSONObject(s);
                        // When the template is already current the JSON passes through untouched;
                        // otherwise the presenter returns an Observable that rewrites the ids for
                        // effectSubpath.
                        if (isCurrentId) {
                            LogUtil.d("DecorationEditFragment", "未切模板 replaceNewProductPoolIdInCMSData 无需替换");
                            return Observable.just(cmsDataObject);
                        }
                        return mPresenter.replaceProductPoolId(cmsDataObject, effectSubpath);
                    }
                }).map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {
                        return jsonObject.toString();
                    }
                }).doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The adapter and SpHelper share the key effectSubpath; the same key is
                        // later passed to the preview route.
                        getAdapter().setSpKey(effectSubpath);
                        SpHelper.putString(effectSubpath, s);
                    }
                }).map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(s, false, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        // siteId and pageId come only from the page info here, so a response
                        // without page info leaves their earlier values in place.
                        if (cmsData.getPageInfoEntity() != null) {
                            siteId = cmsData.getPageInfoEntity().getSiteId();
                            pageId = cmsData.getPageInfoEntity().getPageId();
                            setPageBackground(cmsData.getPageInfoEntity());
                        }
                        // Modules are wrapped first and the synthetic modules are prepended
                        // afterwards, which keeps them above all loaded modules.
                        if (cmsData.getList() != null && cmsData.getList().size() > 0) {
                            for (int i = 0; i < cmsData.getList().size(); i++) {
                                cmsPackingModels.add(toPackingModel(cmsData.getList().get(i)));
                            }
                            addTitleModule(cmsPackingModels, cmsData.getPageInfoEntity());
                            addBackgroundModule(cmsPackingModels, cmsData.getPageInfoEntity());
                            setCmsData(cmsPackingModels);
                            stateLayout.showContent();
                            getAdapter().setRefreshFloatButton(false);
                        } else if (recyclerView.getChildCount() == 0) {
                            stateLayout.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors replace the view with the error state only when nothing is shown
                        // yet, but they are always passed to ErrorHandler.
                        if (recyclerView.getChildCount() == 0) {
                            stateLayout.showError();
                        }
                        ErrorHandler.handle(getActivity(), throwable);
                    }
                });
    }

    /**
     * Builds an update with four fields, each with a single-element path and one value:
     * "current_template_id" gets the template id, and "theme_color_template",
     * "tabbar_color_template" and "navi_color" get the template's colours. The site and page ids
     * sent with it come from the stored "current_template" JSON, not from the fields filled by
     * loadCmsData.
     */
    @Override
    public void updateCurrentTheme() {
        String currentTemplate = SpHelper.getString("current_template");
        // The length test requires more than 10 characters before parsing. Any shorter stored
        // value is skipped without calling the presenter, and parse failures are reported by the
        // catch below.
        if (!TextUtils.isEmpty(currentTemplate) && currentTemplate.length() > 10) {
            try {
                // Parsing uses fastjson, and any exception from it or from the steps below goes to
                // the catch.
                DecorationCurrentTemplate currentTemplateInfo = JSON.parseObject(currentTemplate, DecorationCurrentTemplate.class);
                DecorationUpdateThemeInfo updateThemeInfo = new DecorationUpdateThemeInfo();
                ArrayList<DecorationUpdateThemeInfo.FieldInfo> multi = new ArrayList<>();
                DecorationUpdateThemeInfo.FieldInfo current_template = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path1 = new ArrayList<>();
                path1.add("current_template_id");
                current_template.setPath(path1);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> data1 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo info1 = new DecorationUpdateThemeInfo.dataInfo();
                info1.setValue(templatesInfo.getId());
                data1.add(info1);
                current_template.setData(data1);
                multi.add(current_template);


                DecorationUpdateThemeInfo.FieldInfo theme_color_template = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path2 = new ArrayList<>();
                path2.add("theme_color_template");
                theme_color_template.setPath(path2);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> data2 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo info2 = new DecorationUpdateThemeInfo.dataInfo();
                info2.setValue(templatesInfo.getTheme_color());
                data2.add(info2);
                theme_color_template.setData(data2);
                multi.add(theme_color_template);


                DecorationUpdateThemeInfo.FieldInfo tabbar_color_template = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path3 = new ArrayList<>();
                path3.add("tabbar_color_template");
                tabbar_color_template.setPath(path3);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> data3 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo info3 = new DecorationUpdateThemeInfo.dataInfo();
                info3.setValue(templatesInfo.getTabbar_color());
                data3.add(info3);
                tabbar_color_template.setData(data3);
                multi.add(tabbar_color_template);


                DecorationUpdateThemeInfo.FieldInfo navi_color = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path4 = new ArrayList<>();
                path4.add("navi_color");
                navi_color.setPath(path4);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> data4 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo info4 = new DecorationUpdateThemeInfo.dataInfo();
                info4.setValue(templatesInfo.getNavi_color());
                data4.add(info4);
                navi_color.setData(data4);
                multi.add(navi_color);


                updateThemeInfo.setMulti(multi);
                // On this path the presenter's callbacks are expected to hide the loading progress
                // shown by submitTemplate.
                mPresenter.updateTheme(templatesInfo.getId(), updateThemeInfo
                        , currentTemplateInfo.getSiteId(), currentTemplateInfo.getPageId());

            } catch (Exception e) {
                // The progress is hidden here because no presenter call was made that could hide
                // it.
                hideLoadingProgress();
                ErrorHandler.handle(getActivity(), e);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_cms_edit_fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * Storing the id as "current_id" makes later submitTemplate and loadCmsData calls treat this
     * template as current, so a second publish goes through publishPage instead of switchTemplate.
     * The flags are then reset so that leaving no longer asks for confirmation.
     */
    @Override
    public void onUpdateThemeSuccess(String id) {
        hideLoadingProgress();
        ToastUtils2.show(getActivity(), "发布成功");
        ThemeUpdateEvent event = new ThemeUpdateEvent();
        SpHelper.putString("current_id", id);
        EventBusHelper.post(event);
        isModified = false;
        getAdapter().setIsChange(false);
    }

    /**
     * Same reset as onUpdateThemeSuccess, but "current_id" and the theme event are left unchanged
     * because only the page was saved.
     */
    @Override
    public void onSavePageSuccess() {
        hideLoadingProgress();
        ToastUtils2.show(getActivity(), "发布成功");
        isModified = false;
        getAdapter().setIsChange(false);
    }

    @Override
    public void showPublishError(String error) {
        hideLoadingProgress();
        ToastUtils2.show(getActivity(), error);
    }

    @Override
    public void showSaveError(String errorMsg) {
        hideLoadingProgress();
        ToastUtils2.show(getActivity(), errorMsg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            templatesInfo = (DecorationTemplatesInfo) getArguments().getSerializable("info");
            // Read with getInt although newInstance stored it with putSerializable; both use the
            // same "postion" key.
            position = getArguments().getInt("postion", -1);
            pageInfo = templatesInfo.getPages().get(position);
            effectSubpath = pageInfo.getEffect_subpath();
        }
        /**页面数据有误，关闭当前界面*/
        boolean isCurrentId = TextUtils.equals(templatesInfo.getId(), SpHelper.getString("current_id"));
        // An empty address for the edited page closes the host activity before the title bar is
        // set up or any request is made.
        if (TextUtils.isEmpty(pageInfo.getTrueAddress(isCurrentId))) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                return;
            }
        }
        TitleBarHelper.setupTitleBar(titleBar, getActivity(), pageInfo.getName());
        StatusBarUtil.setStatusBarBackground(getActivity(), titleBar,
                R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, getActivity(),
                pageInfo.getName(), null, true);
        mPresenter.loadPageConfig(templatesInfo.getId(), BSInternal.getInstance().getPlatformNum());
        // The navigation icon goes through the same unsaved-changes check as the hardware back
        // key.
        titleBar.setNavigationOnClickListener(v -> onBackClick(v));

        titleBar.addAction(new TitleBarTextAction("预览") {

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // The preview gets the page info and the same effectSubpath key under which
                // loadCmsData cached the page JSON.
                Router.getInstance().build("decoration_cms_single_preview").withSerializable("info", pageInfo)
                        .withString("key", effectSubpath)
                        .navigation(recyclerGoodsList);
            }
        });
        // The first load shows the loading state; afterwards onClick reloads through the retry
        // listener.
        loadCmsData(true);
    }


    /**
     * Receives retry taps from stateLayout, registered in onViewCreated, and reloads with the
     * loading state shown.
     */
    @Override
    public void onClick(View v) {
        loadCmsData(true);
    }

    /**
     * These click, close and report callbacks from CMS views do nothing in the editor.
     */
    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String url, boolean isNoExpose) {

    }

    @Override
    public void closeFloatView(View v, CmsModel cmsModel) {

    }

    @Override
    public void onCmsReportEvent(Object sender, int layer, String data1, String data2, String data3) {

    }

    @Override
    public void onCmsFloatViewReportEvent(Object sender, int layer, String data1, String data2) {

    }

    /**
     * An empty URL applies the caller's visibility, and any other URL forces VISIBLE. The
     * placeholder is the horizontal icon for HORIZONTAL_LARGE, the empty-menu icon for MENU and
     * the default icon otherwise.
     */
    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String imgUrl, ImageSizeType imageSizeType, int visibility) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        int resId = R.drawable.ls_default_icon;
        if (imageSizeType == ImageSizeType.HORIZONTAL_LARGE) {
            resId = R.drawable.ls_default_icon_horizontal;
        } else if (imageSizeType == ImageSizeType.MENU) {
            resId = R.drawable.ls_empty_menu;
        }
        final int finalResid = resId;
        // DiskCacheStrategy.DATA caches the original source data on disk, and dontAnimate drops
        // Glide's transition.
        Glide.with(recyclerGoodsList)
                .load(imgUrl)
                .placeholder(finalResid)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The placeholder is stretched with FIT_XY, while the loaded image below
                        // uses CENTER_CROP; each callback sets its own scale type because the
                        // ImageView may be reused.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageResource(finalResid);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout, and the views are looked up in it here, before
        // onActivityCreated uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        rootView = (ViewGroup) view.findViewById(R.id.rl_root);
        rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        stateLayout = (EmptyStateLayout) view.findViewById(R.id.st_state_layout);
        view.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTemplate();
            }
        });
        // Registered here and unregistered in onDestroyView, so CmsDataChangeEvent is received
        // only while the view exists.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CmsDataChangeEvent event) {
        // An event without a cache key is ignored and does not mark the page modified.
        if (event == null || TextUtils.isEmpty(event.getCmsDataKey())) {
            return;
        }
        // Marked modified as soon as a key arrives, before the cached JSON has been read or
        // parsed.
        isModified = true;
        // Cleared first so that the rebuilt list does not repeat modules already added by an
        // earlier load or event.
        cmsPackingModels.clear();
        Observable.just(event.getCmsDataKey())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Reads the JSON that was cached under the event's key, for example
                        // effectSubpath.
                        return SpHelper.getString(s);
                    }
                })
                .subscribeOn(Schedulers.io()).map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(s, false, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        // Unlike loadCmsData, this path does not update siteId, pageId or the page
                        // background.
                        if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
                            for (int i = 0; i < cmsData.getList().size(); i++) {
                                cmsPackingModels.add(toPackingModel(cmsData.getList().get(i)));
                            }
                            addTitleModule(cmsPackingModels, cmsData.getPageInfoEntity());
                            addBackgroundModule(cmsPackingModels, cmsData.getPageInfoEntity());
                            setCmsData(cmsPackingModels);
                            stateLayout.showContent();
                            getAdapter().setRefreshFloatButton(false);
                        } else if (recyclerView.getChildCount() == 0) {
                            stateLayout.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (recyclerView.getChildCount() == 0) {
                            stateLayout.showError();
                        }
                        ErrorHandler.handle(getActivity(), throwable);
                    }
                });
    }

    /**
     * The root view is made focusable and given focus so that its key listener receives the back
     * key.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of BACK is handled; returning true consumes it, so the
                // activity's default back handling does not run.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isModified || getAdapter().getIsChange()) {
                        showUnsavedDialog();
                    } else {
                        finishActivity();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Confirming calls getActivity().finish() and drops the unsaved edits, while cancelling leaves
     * the page open unchanged.
     */
    public void showUnsavedDialog() {
        CancelCallback callback = new CancelCallback() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {

            }
        };
        showErrorDialog(BaseConfirmDialog.createMessage(
                getActivity().getResources().getString(R.string.decoration_edit_modify_un_save_warning),
                false, callback));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is the retry listener, so a retry goes to onClick and reloads the
        // page.
        stateLayout.setRetryListener(this);
    }

    @Override
    public void showUpdateError(String error) {
        hideLoadingProgress();
        ToastUtils2.show(getActivity(), error);
    }
}
