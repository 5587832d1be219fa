/*
 * Fetches the tenant's poster style on each loadPosterStyle call and turns every outcome into one
 * showPosterStyle call. A success passes the reply's data, which may be null, and any error passes
 * null.
 */
package com.daldenia.onlineops.mvp;

import com.daldenia.onlineops.model.OnlinePosterStyleModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.net.host.HostConfig;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The poster page: the tenant's poster style. The code names no path for it:
 * {@link #POSTER_STYLE_URL}. A failed or empty answer leaves the default layout.
 */
public class OnlineSharePresenter extends BSBasePresenterImpl<OnlineShareContract.View> {

    static final String POSTER_STYLE_URL = HostConfig.BASE_URL + "bsmApp/api/poster/queryPosterStyle.do";

    interface Api {
        @GET
        Observable<BaseDataEntity3<OnlinePosterStyleModel>> posterStyle(@Url String url, @Query("_platform_num") String platformNum);
    }

    /**
     * Both branches call getView() directly, so the view must still be attached when the reply or
     * the error arrives.
     */
    public void loadPosterStyle() {
        addDisposable(ServiceFactory.create(Api.class).posterStyle(POSTER_STYLE_URL, BSInternal.getInstance().getPlatformNum())
                .compose(this.<BaseDataEntity3<OnlinePosterStyleModel>>handleEverythingResult())
                .subscribe(response -> getView().showPosterStyle(response.getData()),
                        throwable -> getView().showPosterStyle(null)));
    }
}
