/*
 * Fetches the CMS page at the view model's requestUrl and stores the parsed CmsData in its cmsData
 * LiveData. The network call and the JSON parsing both run on the io scheduler. Only the final
 * setValue runs on the main thread, as LiveData.setValue requires. A failure shows the throwable's
 * message as a toast and sets cmsData to null.
 */
package com.quarinex.template.v3.common.mvvm.request;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.base.jetpack.RequestDelegate;
import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.CmsDataParser;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;

import network.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CmsRequest extends RequestDelegate {
    private final AppCmsViewModel viewModel;

    public CmsRequest(AppCmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void requestCmsData() {
        // requestUrl is read here at call time, so a value assigned after construction is used.
        ServiceFactory.create(CmsApi.class).getCmsContent(viewModel.requestUrl)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<CmsResponse<Object>, CmsData>() {  //打开子线程，在子线程中解析cms
                    @Override
                    public CmsData apply(CmsResponse<Object> response) throws Exception {
                        // Converts the untyped data to a fastjson JSONObject for CmsDataParser; if
                        // the data is not a JSON object the cast throws, and the chain goes to the
                        // error consumer.
                        JSONObject jsonObject = (JSONObject) JSON.toJSON(response.getData());
                        return CmsDataParser.parseData(jsonObject);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        viewModel.cmsData.setValue(cmsData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                        viewModel.cmsData.setValue(null);
                    }
                });
    }
}
