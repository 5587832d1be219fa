/*
 * Shows a CMS page, fetched from a URL in the arguments, in a pull-to-refresh list. The URL passes
 * from initData into this fragment, then into AppCmsViewModel in initViewModel, and CmsRequest
 * reads it when a refresh calls loadCmsData. The parsed CmsData comes back through the cmsData
 * LiveData. The observer set in bindData feeds it to AppCmsAdapter, sets the title and republishes
 * the models as cmsResult. The fragment also acts as the adapter's callback for clicks, images,
 * float views and anchors.
 */
package com.quarinex.template.v3.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import databind.DataBindConfig;
import response.ListResponse;

import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.router.Router;
import binding.VariableIds;
import com.quarinex.template.R;
import com.quarinex.template.databinding.AppCmsLayoutBinding;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.adapter.AppCmsAdapter;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;
import com.quarinex.template.v3.core.auchor.IAnchorClickListener;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;
import com.quarinex.template.view.ImageSizeType;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.util.image.AppImageSize;
import com.daldenia.component.util.image.ImageLoader;

import app.cms.CmsFloatHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import route.Route;

@Route(path = "cms_page_v3")
public class AppCmsFragment extends JPBaseFragment<AppCmsLayoutBinding> implements IAnchorClickListener {

    private AppCmsViewModel viewModel;
    /**
     * Set from the arguments in initData and copied to the view model in initViewModel; a value
     * set after that copy is not passed on.
     */
    private String requestUrl;
    private AppCmsAdapter adapter;

    private void loadCmsData() {
        viewModel.request.requestCmsData();
    }

    public static AppCmsFragment newInstance(Context context, String url) {
        // Built by the router under the same path as the @Route annotation; the URL is stored
        // under the key that initData reads first.
        AppCmsFragment result = (AppCmsFragment) Router.getInstance().build("cms_page_v3").skip().navigation(context);
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", url);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        viewModel.title.set("");
        observeLiveData(viewModel.cmsData, new Observer<CmsData>() {
            @Override
            public void onChanged(CmsData data) {
                // Data that arrives before initView has built the adapter is dropped.
                if (adapter != null) {
                    adapter.setCmsData(data, false);
                    if (data != null) {
                        CmsPageInfo pageInfo = data.pageInfo;
                        if (pageInfo != null) {
                            viewModel.title.set(pageInfo.getTitle());
                        }
                        viewModel.cmsResult.setValue(new ListResponse<>(data.contentModels, true, false));
                    } else {
                        // A null payload, which CmsRequest sets on failure, becomes an empty list
                        // instead of leaving the previous models in cmsResult.
                        viewModel.cmsResult.setValue(new ListResponse<>(new ArrayList<CmsModel>(), true, true));
                    }
                    adapter.refreshFloatButton();
                }
            }
        });
        ListResponse<CmsModel> value = viewModel.cmsResult.getValue();
        // Starts the first load only when cmsResult is null or empty; models already held are
        // shown without a new request.
        if (value == null || value.getList() == null || value.getList().isEmpty()) {
            getBinding().recyclerCateList.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_cms_layout;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle arguments) {
        super.initData(bundle, arguments);
        if (bundle != null) {
            // Reads the first bundle parameter under the key newInstance writes; an empty value
            // falls back to a second key.
            String url = bundle.getString("requestUrl");
            if (TextUtils.isEmpty(url)) {
                url = bundle.getString("UkFXX1BBVEg");
            }
            this.requestUrl = url;
        }
    }

    @Override
    public DataBindConfig initDataBindConfig() {
        // viewModel must already be assigned by initViewModel, or the layout's viewModel variable
        // is bound to null.
        return new DataBindConfig(getLayoutId()).addBindingParam(VariableIds.viewModel, viewModel);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ViewGroup cmsContText = rootView.findViewById(R.id.cms_content_container);
        adapter = new AppCmsAdapter(mContext, this, cmsContText);
        // Only pull-to-refresh is on. Every refresh calls loadCmsData, and load-more does nothing,
        // since one response carries the whole page.
        getBinding().recyclerCateList
                .setBBSAdapter(adapter)
                .setEnableRefresh(true)
                .setEnableLoadMore(false)
                .setPageStartIndex(1)
                .setOnRequestListener(new AbsBBSRecyclerView.OnRequestListener() {
                    @Override
                    public void sendRequestData(boolean isReload, int loadStatus) {
                        loadCmsData();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {

                    }
                })
                .build();
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = getViewModel(AppCmsViewModel.class);
        viewModel.requestUrl = requestUrl;
        return viewModel;
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String target, boolean toH5) {
        // Navigates by target alone; cmsModel and toH5 are not used.
        Router.getInstance().build(target).navigation(mContext);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int visible) {
        // An empty URL gets the visibility the caller passes; any other URL shows the view.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(visible);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // Both large types load the original size, MIDDLE loads the middle size, and any other
        // type, null included, loads the small size.
        if (sizeType == ImageSizeType.LARGE || sizeType == ImageSizeType.HORIZONTAL_LARGE) {
            ImageLoader.loadImage(this, imageView, url, AppImageSize.ORIGINAL);
        } else if (sizeType == ImageSizeType.MIDDLE) {
            ImageLoader.loadImage(this, imageView, url, AppImageSize.MIDDLE);
        } else {
            ImageLoader.loadImage(this, imageView, url, AppImageSize.SMALL);
        }
    }

    @Override
    public void closeFloatView(View closeView, CmsModel cmsModel) {
        CmsFloatHelper.bindFloatView(this, closeView, cmsModel);
    }

    @Override
    public void onCmsFloatViewReportEvent(Object cmsModel, int requestCode, String eventId, String moduleName) {
        CmsFloatHelper.notifyFloatClick(this, cmsModel, requestCode, eventId, moduleName);
    }

    @Override
    public void onCmsReportEvent(Object cmsModel, int requestCode, String eventId, String moduleName, String extras) {
    }

    @Override
    public void onAnchorClick(String id) {
        adapter.onAnchorClick(id);
    }
}
