/*
 * Loads the LS mine page as a refreshable list. A refresh requests the LS CMS list, and
 * unsuccessful responses or responses without data are rejected as KResultException. A good
 * response is turned back into JSON and parsed into CmsModel items for the callback. Load-more is
 * switched off.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;

import app.mine.MineApi;
import callback.DataCallback;
import urls.MineUrls;
import network.ServiceFactory;

import com.alibaba.fastjson.JSON;
import com.quarinex.adapter.adapters.CMSAdapter;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class LSCmsMinePresenter extends BaseRecyclerRefreshPresenter<LSCmsMineContract.View, CmsModel> implements LSCmsMineContract.Presenter {

    public MineApi apiService;

    public LSCmsMinePresenter() {
        apiService = ServiceFactory.create(MineApi.class);
    }


    /**
     * Clears the view's CMSAdapter, then reports either the parsed list or an error when the list
     * is null or empty. If the view has no adapter, nothing is cleared and the callback is never
     * called.
     */
    @Override
    public void parseCmsList(String cmsJson, DataCallback<CmsModel> callback) {
        CmsData cmsData;
        List<CmsModel> list;
        cmsData = CmsDataParser2.parse(cmsJson, "");
        list = cmsData.getList();

        if (getView().getRecyclerAdapter() != null) {
            CMSAdapter adapter = (CMSAdapter) getView().getRecyclerAdapter();
            adapter.clear();
            if (list == null || list.size() <= 0) {
                callback.onError("暂无数据");
                return;
            }
            callback.onSuccess(list);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCmsData(DataCallback<CmsModel> callback) {
        apiService.getStatusData(MineUrls.LS_CMS_LIST).compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<Object>>() {
                    @Override
                    public boolean test(BaseDataEntity<Object> jsonObjectBaseDataEntity) throws Exception {
                        if (jsonObjectBaseDataEntity.isSuccessful() && jsonObjectBaseDataEntity.getData() != null) {
                            return true;
                        }
                        throw new KResultException(jsonObjectBaseDataEntity.getCode(), jsonObjectBaseDataEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<Object>>() {
            @Override
            public void accept(BaseDataEntity<Object> jsonObjectBaseDataEntity) throws Exception {
                // The whole response entity, code and message included, is serialized back to JSON
                // text because parseCmsList takes JSON.
                String cmsJson = JSON.toJSONString(jsonObjectBaseDataEntity);
                parseCmsList(cmsJson, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A KResultException thrown by the filter carries the server message, which is
                // shown; any other error shows a generic network-failure text. In both cases the
                // callback then gets a reload label.
                getView().showToast(throwable instanceof KResultException ? throwable.getMessage() :
                        "网络请求失败");
                callback.onError("重新加载");
            }
        });
    }

    @Override
    public void onRefresh(DataCallback<CmsModel> callback) {
        loadCmsData(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore(DataCallback<CmsModel> callback) {

    }
}
