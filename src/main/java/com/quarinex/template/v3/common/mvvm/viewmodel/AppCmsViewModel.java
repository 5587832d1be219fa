/*
 * Holds the CMS page state shared by AppCmsFragment and CmsRequest: the title, the cmsData set by
 * the request, and the cmsResult the fragment derives from it.
 */
package com.quarinex.template.v3.common.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import response.ListResponse;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.RequestDelegate;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.common.mvvm.request.CmsRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AppCmsViewModel extends JPBaseViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<ListResponse<CmsModel>> cmsResult = new MutableLiveData<>();
    /**
     * cms建模型之后，cms数据都应该通过这个数据实体管理起来
     */
    public final MutableLiveData<CmsData> cmsData = new MutableLiveData<>();
    /**
     * Built with this view model during field setup; it reads requestUrl only when a request runs,
     * so setting the URL later still takes effect.
     */
    public final CmsRequest request = new CmsRequest(this);
    public String requestUrl;

    @Override
    @Nullable
    public List<RequestDelegate> getRequests() {
        // Reports the single CmsRequest as this view model's request delegate.
        List<RequestDelegate> delegates = new ArrayList<>(1);
        delegates.add(request);
        return delegates;
    }
}
