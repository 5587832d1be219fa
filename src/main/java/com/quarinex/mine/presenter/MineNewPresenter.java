/*
 * Builds the mine tab's list by zipping two requests, the store detail (for the user card) and the
 * page configuration, into one list with the card first. Each request falls back to an empty value
 * on error, so the view almost always gets a list. Only after that list reaches the view is the
 * account balance requested and pushed separately through setAccountAmount. Without login data
 * nothing is requested and the view gets null.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.mine.MineApi;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.MineEmployeeInfoModel1;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.mine.model.StoreDetailNew;
import com.quarinex.mine.model.StoreDetailNewResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import urls.MineUrls;

/**
 * 我的页：用户卡片（姓名、头像、门店、店长标识）与页面配置（背景图、入口列表），再补上账户余额。
 */
public class MineNewPresenter extends BSBasePresenterImpl<TLRMineContract.View> implements TLRMineContract.Presenter {

    /**
     * Each presenter builds its own MineApi service, shared by both requests.
     */
    private final MineApi apiService = ServiceFactory.create(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void loadMineConfig() {
        final LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        // With no login the card can't be built, so the view gets null and no request goes out.
        if (login == null) {
            if (isViewAttached()) {
                getView().setMineConfig(null);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Missing mobile or platform number are sent as empty strings rather than omitted.
        params.put("mobile", login.getMobile() == null ? "" : login.getMobile());
        params.put("_platform_num", BSInternal.getInstance().getPlatformNum() == null ? "" : BSInternal.getInstance().getPlatformNum());

        // Either request may fail on its own: the card then falls back to the login data, the
        // configuration to none.
        Observable<StoreDetailNewResult> detail = apiService.getStoreDetail(MineUrls.STORE_DETAIL, params)
                .map(new Function<BaseContentEntity<StoreDetailNew>, StoreDetailNewResult>() {
                    @Override
                    public StoreDetailNewResult apply(BaseContentEntity<StoreDetailNew> entity) {
                        StoreDetailNew content = entity.getContent();
                        // An empty result instead of null keeps the stream going, since RxJava 2
                        // doesn't allow a map to return null; toMineModel then falls back to the
                        // login data.
                        return content != null && content.getResult() != null ? content.getResult() : new StoreDetailNewResult();
                    }
                })
                .onErrorReturn(new Function<Throwable, StoreDetailNewResult>() {
                    @Override
                    public StoreDetailNewResult apply(Throwable throwable) {
                        // Turning the error into a value lets zip still emit; otherwise one failed
                        // request would drop the whole page.
                        return new StoreDetailNewResult();
                    }
                });
        Observable<List<LTMineTaskList>> config = apiService.getTaskList(MineUrls.MINE_CONFIG, BSInternal.getInstance().getPlatformNum())
                .map(new Function<BaseDataEntity3<LTMineTaskList>, List<LTMineTaskList>>() {
                    @Override
                    public List<LTMineTaskList> apply(BaseDataEntity3<LTMineTaskList> entity) {
                        // A list of zero or one element, so an empty configuration leaves only the
                        // card in the page list.
                        List<LTMineTaskList> list = new ArrayList<>();
                        if (entity.getData() != null) {
                            list.add(entity.getData());
                        }
                        return list;
                    }
                })
                .onErrorReturn(new Function<Throwable, List<LTMineTaskList>>() {
                    @Override
                    public List<LTMineTaskList> apply(Throwable throwable) {
                        // A failed configuration request yields an empty list, and the page shows
                        // only the card.
                        return new ArrayList<>();
                    }
                });

        // zip waits for one value from each request and emits once; the error consumer below still
        // covers failures neither fallback catches, such as an exception in this function.
        Observable.zip(detail, config, new BiFunction<StoreDetailNewResult, List<LTMineTaskList>, List<Object>>() {
                    @Override
                    public List<Object> apply(StoreDetailNewResult result, List<LTMineTaskList> taskLists) {
                        List<Object> datas = new ArrayList<>();
                        // Uses the login captured at call time, not a later one, so the card
                        // matches the request parameters.
                        datas.add(toMineModel(login, result));
                        datas.addAll(taskLists);
                        return datas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> datas) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().setMineConfig(datas);
                        // The balance is fetched only after the list is set, so setAccountAmount
                        // has a card to write into.
                        loadAccountAmount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
                            // The view gets null here as well as for a missing login.
                            getView().setMineConfig(null);
                        }
                    }
                });
    }

    /**
     * The server's name and avatar win over the login data; the store is the user's department.
     */
    static SdeerMineModel toMineModel(LSLoginInfoModel login, StoreDetailNewResult result) {
        // For each field a non-empty server value wins: a result name that is empty with a login
        // name "A" gives "A". shopManagerFlag always comes from the login data, and account_amt is
        // left null.
        SdeerMineModel model = new SdeerMineModel();
        model.name = !TextUtils.isEmpty(result.getName()) ? result.getName() : login.getName();
        model.headPicUrl = !TextUtils.isEmpty(result.getHeadPicUrl()) ? result.getHeadPicUrl() : login.getPicUrl();
        model.storeName = !TextUtils.isEmpty(result.getBelongingDeptName()) ? result.getBelongingDeptName() : login.getDeptName();
        model.shopManagerFlag = login.isShopManagerFlag();
        return model;
    }

    @SuppressLint("CheckResult")
    private void loadAccountAmount() {
        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        // The store is the login's deptCode, sent as an empty string when missing.
        String storeId = login == null || login.getDeptCode() == null ? "" : login.getDeptCode();
        apiService.getEmployeeInfo(MineUrls.EMPLOYEE_INFO, storeId, BSInternal.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<MineEmployeeInfoModel1>>() {
                    @Override
                    public void accept(BaseDataEntity3<MineEmployeeInfoModel1> entity) {
                        // A null data or null amount leaves the card as it is; an empty string is
                        // still passed on.
                        if (isViewAttached() && entity.getData() != null && entity.getData().getAccountAmt() != null) {
                            getView().setAccountAmount(entity.getData().getAccountAmt());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The balance is an extra: without it the card shows no amount.
                    }
                });
    }
}
