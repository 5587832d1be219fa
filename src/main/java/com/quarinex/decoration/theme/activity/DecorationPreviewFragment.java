/*
 * Shows a preview of a decorated CMS page in a fragment built on CmsCommonFragment. The factory
 * methods put their arguments in a Bundle. onActivityCreated reads them back, sets up the title
 * bar and calls loadCmsData, and the state layout's retry button calls it again. Page data comes
 * either from a string stored in SpHelper under the given key or, when there is no key, from
 * CmsApi, and is parsed into CmsData off the main thread. On the main thread, disabled modules are
 * dropped, the page background goes through applyBackground, and the rest is handed to setCmsData
 * while the state layout switches between loading, content, empty and error.
 */
package com.quarinex.decoration.theme.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.common.CmsCommonFragment;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;

import transform.ImageTransformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.concurrent.Callable;

import api.CmsApi;
import error.ErrorHandler;
import network.ServiceFactory;
import storage.SpHelper;
import com.bumptech.glide.request.target.CustomTarget;

public class DecorationPreviewFragment extends CmsCommonFragment implements View.OnClickListener {
    /**
     * Static entry point that the subscribers in loadCmsData use to reach the private
     * applyBackground.
     */
    public static void applyBackgroundFor(DecorationPreviewFragment fragment, PageInfoEntity pageInfoEntity) {
        fragment.applyBackground(pageInfoEntity);
    }

    /**
     * The view fields are looked up in onCreateView, so they stay null until that has run.
     */
    public TitleBarLayout titleBar;
    public ImageView backgroundImage;
    public EmptyStateLayout stateLayout;
    public RecyclerView recyclerView;
    public ViewGroup rootView;
    private boolean showTitleBar;
    /**
     * When non-empty, the page JSON is read from SpHelper under this key instead of being fetched
     * from CmsApi.
     */
    private String dataKey;
    private DecorationTemplatesInfo.TemplatePageInfo pageInfo;
    /**
     * Compared with the stored "current_id" to choose between the two CmsApi calls. It is only set
     * by newInstanceWithCurrentId.
     */
    private String currentId;
    /**
     * Holds only the subscription of the CmsApi branch, so onDestroy can cancel that request.
     */
    private Disposable disposable;


    /**
     * The String and Boolean are stored with putSerializable, and they come back unchanged through
     * getString and getBoolean in onActivityCreated.
     */
    public static DecorationPreviewFragment newInstance(DecorationTemplatesInfo.TemplatePageInfo pageInfo, String key, boolean showTitleBar) {

        Bundle args = new Bundle();
        args.putSerializable("info", pageInfo);
        args.putSerializable("key", key);
        args.putSerializable("show", showTitleBar);
        DecorationPreviewFragment fragment = new DecorationPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static DecorationPreviewFragment newInstanceWithCurrentId(String currentId, DecorationTemplatesInfo.TemplatePageInfo pageInfo, String key, boolean showTitleBar) {

        Bundle args = new Bundle();
        args.putSerializable("info", pageInfo);
        args.putSerializable("key", key);
        args.putSerializable("show", showTitleBar);
        args.putSerializable("currentId", currentId);
        DecorationPreviewFragment fragment = new DecorationPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_cms_preview_fragment;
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
    public void onCmsViewDisplayImage(ImageView imageView, String imageUrl, ImageSizeType imageSizeType, int visibility) {
        // An empty URL leaves the caller's visibility in place, while any non-empty URL forces the
        // view visible. Glide is asked to load in both cases.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(this).asBitmap().load(imageUrl).transform(new ImageTransformation()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String url, boolean isHideEventView) {


    }

    @Override
    public void closeFloatView(View view, CmsModel cmsModel) {

    }

    @Override
    public void onCmsReportEvent(Object item, int eventType, String viewNo, String clsName, String id) {

    }

    @Override
    public void onCmsFloatViewReportEvent(Object item, int eventType, String viewNo, String clsName) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            pageInfo = (DecorationTemplatesInfo.TemplatePageInfo) getArguments().getSerializable("info");
            dataKey = getArguments().getString("key");
            // A missing "show" entry defaults to showing the title bar.
            showTitleBar = getArguments().getBoolean("show", true);
            currentId = getArguments().getString("currentId");
        }
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        StatusBarUtil.setStatusBarDrawable(getActivity(), titleBar, R.drawable.decoration_icon_status_bg, 0xff, true);
        // pageInfo must have been supplied under "info", because getName is called on it without a
        // null check.
        TitleBarHelper.setupTitleBarBackPress(titleBar, getActivity(), pageInfo.getName(), null, true);
        loadCmsData(true);

    }

    @Override
    public void onClick(View v) {
        // Retry from the state layout, wired in onViewCreated, reloads with the loading indicator.
        loadCmsData(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = view.findViewById(R.id.tbl_title);
        rootView = view.findViewById(R.id.rl_root);
        backgroundImage = view.findViewById(R.id.iv_background_image);

        recyclerView = view.findViewById(R.id.rv_content);
        stateLayout = view.findViewById(R.id.st_state_layout);
        return view;
    }

    @SuppressLint("CheckResult")
    public void loadCmsData(boolean showLoad) {
        // Passing false skips the loading indicator, so whatever is on screen stays until the
        // result arrives.
        if (showLoad) {
            stateLayout.showLoading();
        }
        if (!TextUtils.isEmpty(dataKey)) {
            // SpHelper.getString runs inside fromCallable on the io scheduler, together with the
            // parsing, so a missing value reaches the error consumer.
            Observable.fromCallable(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            return SpHelper.getString(dataKey);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, CmsData>() {
                        @Override
                        public CmsData apply(String s) throws Exception {
                            return CmsDataParser2.parse(s);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CmsData>() {
                        @Override
                        public void accept(CmsData cmsData) throws Exception {
                            // The background is applied before the list check, so a page with no
                            // modules still gets its background.
                            if (cmsData.getPageInfoEntity() != null) {
                                applyBackgroundFor(DecorationPreviewFragment.this, cmsData.getPageInfoEntity());
                            }
                            if (cmsData.getList() != null && cmsData.getList().size() > 0) {
                                // Disabled modules are removed in place through the iterator,
                                // which avoids a ConcurrentModificationException from removing
                                // inside a for-each loop.
                                Iterator<CmsModel> it = cmsData.getList().iterator();
                                while (it.hasNext()) {
                                    if (!((CmsBaseModel) it.next()).isEnable()) {
                                        it.remove();
                                    }
                                }
                                // Float buttons are filtered only when the main list was
                                // non-empty. An empty list skips this and ends in the empty state
                                // instead.
                                if (cmsData.getFloatButton() != null && cmsData.getFloatButton().size() > 0) {
                                    Iterator<CmsModel> it2 = cmsData.getFloatButton().iterator();
                                    while (it2.hasNext()) {
                                        if (!((CmsBaseModel) it2.next()).isEnable()) {
                                            it2.remove();
                                        }
                                    }
                                }
                                setCmsData(cmsData);
                                stateLayout.showContent();
                                // setRefreshFloatButton is called only after setCmsData, so
                                // getAdapter is asked for after the new data has been set.
                                getAdapter().setRefreshFloatButton(false);
                            } else {
                                //显示空
                                if (recyclerView.getChildCount() == 0) {
                                    stateLayout.showEmpty();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The same rule as the empty case applies: the error view replaces the
                            // list only when nothing is shown, and ErrorHandler is told in every
                            // case.
                            if (recyclerView.getChildCount() == 0) {
                                stateLayout.showError();

                            }
                            ErrorHandler.handle(getActivity(), throwable);
                        }
                    });
        } else {

            CmsApi cmsApi = ServiceFactory.create(CmsApi.class);
            // TextUtils.equals counts two nulls as equal, so a null currentId matches a missing
            // stored id if getString returns null for it.
            boolean isOnlinePreview = TextUtils.equals(currentId, SpHelper.getString("current_id"));
            String trueAddress = pageInfo.getTrueAddress(isOnlinePreview);
            // For an online preview, getCmsData is called with the platform number. Otherwise
            // getCmsContent is called with the address alone.
            Observable<KWKeepRespModel> m = isOnlinePreview
                    ? cmsApi.getCmsData(trueAddress, BSInternal.getInstance().getPlatformNum()) :
                    cmsApi.getCmsContent(trueAddress);
            disposable = m.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new ResultTransformers.ErrorResumeFunction())
                    .map(new Function<KWKeepRespModel, String>() {
                        @Override
                        public String apply(KWKeepRespModel kwKeepRespModel) throws Exception {
                            // string() reads the whole response body on the io thread, before the
                            // result moves to the main thread.
                            return kwKeepRespModel.getBody().string();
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
                            if (cmsData.getPageInfoEntity() != null) {
                                applyBackgroundFor(DecorationPreviewFragment.this, cmsData.getPageInfoEntity());
                            }
                            // This subscriber repeats the filtering, empty and error handling of
                            // the SpHelper branch step for step.
                            if (cmsData.getList() != null && cmsData.getList().size() > 0) {
                                Iterator<CmsModel> it = cmsData.getList().iterator();
                                while (it.hasNext()) {
                                    if (!((CmsBaseModel) it.next()).isEnable()) {
                                        it.remove();
                                    }
                                }
                                if (cmsData.getFloatButton() != null && cmsData.getFloatButton().size() > 0) {
                                    Iterator<CmsModel> it2 = cmsData.getFloatButton().iterator();
                                    while (it2.hasNext()) {
                                        if (!((CmsBaseModel) it2.next()).isEnable()) {
                                            it2.remove();
                                        }
                                    }
                                }
                                setCmsData(cmsData);
                                stateLayout.showContent();
                                getAdapter().setRefreshFloatButton(false);
                            } else {
                                //显示空
                                if (recyclerView.getChildCount() == 0) {
                                    stateLayout.showEmpty();
                                }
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

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateLayout.setRetryClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the CmsApi chain from calling back into a destroyed fragment's views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void applyBackground(PageInfoEntity pageInfo) {
        // With no background block, the root view's color and image are left as they are.
        if (pageInfo.getBackground() == null) {
            return;
        }
        getRootView().setBackgroundColor(CmsUtil.convertColor(pageInfo.getBackground().getColor(), "#F4F4F4"));
        String imageUrl = pageInfo.getBackground().getImage();
        // Read before the asynchronous load and captured as final for use in the Glide callback.
        final String repeat = pageInfo.getBackground().getRepeat();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Drawable drawable = new BitmapDrawable(resource);
                            // Boolean.valueOf yields true only for the string "true", ignoring
                            // case, so null or any other value takes the else branch.
                            if (Boolean.valueOf(repeat)) {
                                // The bitmap is redrawn at screen width before tiling, so repeated
                                // copies span the full width and stack vertically on the root
                                // view.
                                resource = scaleToScreenWidth((BitmapDrawable) drawable);
                                drawable = new BitmapDrawable(resource);
                                ((BitmapDrawable) drawable).setTileModeY(Shader.TileMode.REPEAT);  //设置Y轴重复填充拉伸
                                rootView.setBackground(drawable);
                            } else {
                                // Without repeat, the image goes to the dedicated background
                                // ImageView, and the root keeps only its color.
                                backgroundImage.setImageDrawable(drawable);
                            }

                        }
                    });
        }
    }

    //    背景是大图且repeat为true时，图片铺满屏幕宽形成长图
    public Bitmap scaleToScreenWidth(BitmapDrawable backgroundImage) {
        // Example: a 1080-pixel screen and a 540 x 2001 drawable give a height of 2001 * 1080 /
        // 540 = 4002. Integer division drops any fraction, so 300 x 1001 gives 1081080 / 300 =
        // 3603.
        int with = DensityUtil.getScreenWidth(getContext());

        // 获取目标宽度
        int widthDrawable = with;

        // 获取当前Drawable的宽
        int drawableWidth = backgroundImage.getIntrinsicWidth();

        // 按目标宽度等比计算目标高度
        int heightDrawable = backgroundImage.getIntrinsicHeight() * widthDrawable / drawableWidth;

        // The new bitmap uses the source bitmap's config, so the pixel format stays the same.
        Bitmap bitmap = Bitmap.createBitmap(widthDrawable
                , heightDrawable, backgroundImage.getBitmap().getConfig());

        Canvas canvas = new Canvas(bitmap);
        // setBounds to the target size makes draw scale the drawable to fill the new bitmap.
        backgroundImage.setBounds(0, 0, widthDrawable, heightDrawable);
        backgroundImage.draw(canvas);

        return bitmap;

    }

}
