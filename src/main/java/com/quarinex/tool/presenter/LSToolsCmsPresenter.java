/*
 * Loads the tools menu as template models for the list screen and drives its refresh. The
 * constructor registers the CmsModel51001 type, onCreate starts a refresh, and each refresh calls
 * fetchMenuList. fetchMenuList requests the menu, turns unsuccessful or empty responses into
 * errors, and serializes the entity back to JSON for handleMenuResponse. handleMenuResponse parses
 * the JSON, clears the adapter, and reports the list both to the refresh callback and to the
 * view's showCmsList. Paging is disabled, so onLoadMore does nothing.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.tool.model.CmsModel51001;

import callback.DataCallback;

import constants.ToolConstants;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import network.ServiceFactory;

import service.ToolService;

import java.util.List;

public class LSToolsCmsPresenter extends BaseRecyclerRefreshPresenter<LSToolsCmsContract.LSToolsCmsView, CmsModel> implements LSToolsCmsContract.LSToolsCmsPresenterApi {

    ToolService apiService = ServiceFactory.create(ToolService.class);

    public LSToolsCmsPresenter() {
        // Registering in the constructor guarantees it happens before the first fetch and parse.
        CmsModel51001.register();
    }

    /** The list is set up: the menu loads. */
    @Override
    public void onCreate() {
        onRefresh();
    }

    @Override
    public boolean isEnableLoadMore() {
        // With load-more disabled, the empty onLoadMore below is not expected to do any work.
        return false;
    }

    @Override
    public void onRefresh(DataCallback<CmsModel> callback) {
        fetchMenuList(callback);
    }

    @Override
    public void onLoadMore(DataCallback<CmsModel> callback) {
    }

    @Override
    @SuppressLint("CheckResult")
    public void fetchMenuList(DataCallback<CmsModel> callback) {
        apiService.getMenuList(ToolConstants.MENU_LIST)
                .compose(handleOnlyNetworkResult(false))
                .filter(new Predicate<BaseDataEntity<Object>>() {
                    @Override
                    public boolean test(BaseDataEntity<Object> entity) throws Exception {
                        // Throwing here routes a failed or data-less response to the error
                        // consumer below instead of silently dropping it, so this filter never
                        // returns false.
                        if (!entity.isSuccessful() || entity.getData() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<Object>>() {
                    @Override
                    public void accept(BaseDataEntity<Object> entity) throws Exception {
                        handleEntity(entity);
                    }

                    private void handleEntity(BaseDataEntity<Object> entity) throws Exception {

                        // The whole entity is serialized because CmsDataParser2.parse takes a JSON
                        // string, not the object.
                        String json = JSON.toJSONString(entity);
                        handleMenuResponse(json, callback);
                    }
                }, handleThrowableConsumer("获取菜单列表失败"));
    }

    @Override
    public void handleMenuResponse(String json, DataCallback<CmsModel> callback) {
        List<CmsModel> list = CmsDataParser2.parse(json).getList();

        // If the view has no adapter yet, nothing is shown and the callback is never invoked.
        if (getView().getRecyclerAdapter() != null) {
            // The view's adapter must be a KWBaseRecyclerAdapter, otherwise this cast throws.
            KWBaseRecyclerAdapter adapter = (KWBaseRecyclerAdapter) getView().getRecyclerAdapter();
            adapter.clear();

            // A null or empty list goes to onError with a no-data message. The adapter has already
            // been cleared, so the old items are gone in either case.
            if (list != null && list.size() > 0) {
                callback.onSuccess(list);
                getView().showCmsList(list);
            } else {
                callback.onError("暂无数据");
            }
        }
    }
}
