/*
 * Fetches the rows of each online-ops tab. Every public method builds one GET against BASE plus
 * the tab's list path, with the tenant number and, except for the goods pool, the page and
 * PAGE_SIZE, and passes it to load. load runs the request through the base class's result handling
 * and sends the data or the error message to the view if it is still attached. A view receives
 * whatever list its own call asked for, so a tab must call only the method that matches its row
 * type.
 */
package com.daldenia.onlineops.mvp;

import com.daldenia.onlineops.model.OnlineOpsGoodsPoolDetail;
import com.daldenia.onlineops.model.OnlineOpsHotArticlesModel;
import com.daldenia.onlineops.model.OnlineOpsHotWearModel;
import com.daldenia.onlineops.model.OnlineOpsLiveModel;
import com.daldenia.onlineops.model.OnlineOpsSeckillModel;
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.net.host.HostConfig;

import java.util.List;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The online-ops tab lists, 20 rows a page (the goods pool: all of a column at once). The code names
 * no paths for them: {@link #BASE} + the tab's list.
 */
public class OnlineOpsTabsPresenter extends BSBasePresenterImpl<OnlineOpsTabsContract.View> {

    /**
     * Each list path is appended to this, so loadSeckillList(2) asks BASE + "seckill/list.do" with
     * page=2 and page_size=20 alongside the tenant number.
     */
    static final String BASE = HostConfig.BASE_URL + "onlineops/api/";
    private static final int PAGE_SIZE = 20;

    interface Api {
        @GET
        Observable<BaseDataEntity3<List<OnlineOpsShareProfitsModel>>> profits(@Url String url, @Query("_platform_num") String platformNum,
                                                                              @Query("page") int page, @Query("page_size") int pageSize);

        @GET
        Observable<BaseDataEntity3<List<OnlineOpsSeckillModel>>> seckill(@Url String url, @Query("_platform_num") String platformNum,
                                                                         @Query("page") int page, @Query("page_size") int pageSize);

        @GET
        Observable<BaseDataEntity3<List<OnlineOpsHotWearModel>>> hotWear(@Url String url, @Query("_platform_num") String platformNum,
                                                                         @Query("page") int page, @Query("page_size") int pageSize);

        @GET
        Observable<BaseDataEntity3<List<OnlineOpsLiveModel>>> live(@Url String url, @Query("_platform_num") String platformNum,
                                                                   @Query("page") int page, @Query("page_size") int pageSize);

        @GET
        Observable<BaseDataEntity3<List<OnlineOpsHotArticlesModel>>> articles(@Url String url, @Query("_platform_num") String platformNum,
                                                                              @Query("page") int page, @Query("page_size") int pageSize,
                                                                              @Query("column_id") String columnId);

        /**
         * No page parameters here: the whole column comes back in one reply.
         */
        @GET
        Observable<BaseDataEntity3<List<OnlineOpsGoodsPoolDetail>>> goodsPool(@Url String url, @Query("_platform_num") String platformNum,
                                                                              @Query("column_id") String columnId);
    }

    private Api api() {
        return ServiceFactory.create(Api.class);
    }

    /**
     * Read on every request, so a change of tenant applies to the next load.
     */
    private String platformNum() {
        return BSInternal.getInstance().getPlatformNum();
    }

    public void loadShareProfitsList(int page) {
        load(api().profits(BASE + "shareProfits/list.do", platformNum(), page, PAGE_SIZE));
    }

    public void loadSeckillList(int page) {
        load(api().seckill(BASE + "seckill/list.do", platformNum(), page, PAGE_SIZE));
    }

    public void requestHotWear(int page) {
        load(api().hotWear(BASE + "hotWear/list.do", platformNum(), page, PAGE_SIZE));
    }

    public void requestLiveList(int page) {
        load(api().live(BASE + "live/list.do", platformNum(), page, PAGE_SIZE));
    }

    public void requestHotArticles(int page, String columnId) {
        load(api().articles(BASE + "hotArticles/list.do", platformNum(), page, PAGE_SIZE, columnId));
    }

    /** The stored-value cards (rows of the share-profits form). */
    public void loadStoredValueCards(int page) {
        // Same Api method and PAGE_SIZE as loadShareProfitsList; only the path differs.
        load(api().profits(BASE + "storedValueCard/list.do", platformNum(), page, PAGE_SIZE));
    }

    /** The goods pool of a column, whole (the tab does not page). */
    public void db(String columnId) {
        load(api().goodsPool(BASE + "goodsPool/list.do", platformNum(), columnId));
    }

    /**
     * The view is the raw contract type, so the typed list reaches onDataLoaded unchecked. A
     * mismatch shows up only where the view casts its rows.
     */
    @SuppressWarnings("unchecked")
    private <T> void load(Observable<BaseDataEntity3<List<T>>> request) {
        addDisposable(request.compose(this.<BaseDataEntity3<List<T>>>handleEverythingResult(false))
                .subscribe(response -> {
                    // A reply that arrives after the view detaches is dropped. The data may be
                    // null and is passed on as it is, and showError may receive a null message.
                    if (isViewAttached()) {
                        getView().onDataLoaded(response.getData());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable.getMessage());
                    }
                }));
    }
}
