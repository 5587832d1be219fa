/*
 * Presents a paged list with tag filters and a uuid submit action, each through one request to an
 * ActiveApi client. Refresh and load-more both funnel into loadActiveList, which reads the filters
 * from the view and the page from the base class, then hands the unwrapped list to the caller's
 * DataCallback. Tag and submit results go straight to the view instead of through a callback.
 */
package com.daldenia.app.activitybar.mvp;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.ActiveListResponse;
import com.daldenia.app.activitybar.model.TagResponse;

import callback.DataCallback;
import network.ServiceFactory;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import api.ActiveApi;
import constants.ApiPaths;

public class ActiveBarPresenter extends BaseRecyclerRefreshPresenter<ActiveBarContract.View, ActiveListInfo>
        implements ActiveBarContract.Presenter {
    /**
     * One API client per presenter, built when the presenter is constructed and shared by all
     * three requests.
     */
    private ActiveApi api = ServiceFactory.create(ActiveApi.class);

    @Override
    public void submitUuid(String uuid) {
        Map<String, String> params = new HashMap<>();
        // The request body carries only this single uuid entry.
        params.put("uuid", uuid);
        api.submit(ApiPaths.SUBMIT, params)
                .compose(this.<BaseDataEntity3>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        // Submit reports no message either way; the view only learns success or
                        // failure.
                        getView().showSubmitSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showSubmitError();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadActiveList(final DataCallback<ActiveListInfo> callback) {
        // Filters are read from the view on every call, so changing type, label or topic and then
        // refreshing fetches the new selection; the page size is fixed at 20 and the page number
        // comes from getCurrentPage.
        api.getActiveList(ApiPaths.ACTIVE_LIST, getView().getType(), getView().getLabel(),
                getView().getTopic(), getCurrentPage(), 20)
                .compose(this.<BaseDataEntity3<ActiveListResponse>>handleEverythingResult())
                .map(new Function<BaseDataEntity3<ActiveListResponse>, ActiveListResponse>() {
                    @Override
                    public ActiveListResponse apply(BaseDataEntity3<ActiveListResponse> baseDataEntity3) throws Exception {
                        // A response is accepted only when it reports success and carries data;
                        // otherwise its code and message become a KResultException, which the map
                        // operator turns into an error signal so the error consumer below runs
                        // instead.
                        if (baseDataEntity3.isSuccessful() && baseDataEntity3.getData() != null) {
                            return baseDataEntity3.getData();
                        } else {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                    }
                }).subscribe(new Consumer<ActiveListResponse>() {
            @Override
            public void accept(ActiveListResponse activeListResponse) throws Exception {
                // Only the list inside the response is passed on; any other fields of
                // ActiveListResponse are dropped.
                callback.onSuccess(activeListResponse.getList());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The callback receives only the message text, which may be null for throwables
                // created without one.
                callback.onFail(throwable.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore(final DataCallback<ActiveListInfo> callback) {
        // Load-more and refresh send the same request; which page they get depends only on
        // getCurrentPage at the moment of the call.
        loadActiveList(callback);
    }

    @Override
    public void onRefresh(final DataCallback<ActiveListInfo> callback) {
        loadActiveList(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void getTagList() {
        api.getTagList(ApiPaths.TAG_LIST)
                .compose(this.<BaseDataEntity3<TagResponse>>handleEverythingResult())
                .map(new Function<BaseDataEntity3<TagResponse>, TagResponse>() {
                    @Override
                    public TagResponse apply(BaseDataEntity3<TagResponse> baseDataEntity3) throws Exception {
                        // Same acceptance rule as the list request: a failed or empty response is
                        // turned into a KResultException and ends up in showTagError.
                        if (baseDataEntity3.isSuccessful() && baseDataEntity3.getData() != null) {
                            return baseDataEntity3.getData();
                        } else {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<TagResponse>() {
                    @Override
                    public void accept(TagResponse tagResponse) throws Exception {
                        getView().showTags(tagResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showTagError(throwable.getMessage());
                    }
                });
    }
}
