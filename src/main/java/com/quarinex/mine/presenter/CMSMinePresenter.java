/*
 * Drives the mine page: on request it first shows a cached CMS layout, or a built-in default that
 * it saves to the cache. It then fetches the page layout and a function list in parallel, merges
 * them through MineCache and shows the result. After the fetch succeeds or fails, it requests the
 * logged-in user's store detail, copies it into the shared login model, and re-saves and re-shows
 * the layout the view holds. The MineCache field is shared by these steps, so loadMinePage has to
 * set it before the merge and the user-info step run. loadCmsData is a separate path that fetches
 * another CMS endpoint and shows it directly, with no cache and no user info.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.mine.MineApi;
import urls.MineUrls;
import network.ServiceFactory;
import service.ServiceRegistry;
import app.format.ConfigStore;
import app.format.FileUrlUtil;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.mine.app.MineCache;
import com.quarinex.mine.model.FunBean;
import com.quarinex.mine.model.StoreDetailNew;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CMSMinePresenter extends BSBasePresenterImpl<CMSMineContract.View> implements CMSMineContract.Presenter {

    /**
     * Created once in the constructor and used for every request here; being public and non-final,
     * it can be replaced from outside.
     */
    public MineApi apiService;

    /**
     * Cache for reading, saving and merging CMS layouts, shared by the cache load, the merge in
     * loadMinePage and the user-info callback.
     */
    private MineCache cmsService;

    public CMSMinePresenter() {
        apiService = ServiceFactory.create(MineApi.class);
    }

    /**
     * Shows the cached layout when the view is attached. When nothing is cached, it parses the
     * built-in JSON below, writes it back through toCmsJson and saveCmsJson, and shows it. If no
     * MineCache is registered, it returns without showing anything.
     */
    @SuppressLint("CheckResult")
    private void loadCmsFromCache() {
        // The cache is looked up here, not in the constructor, so it stays null until
        // loadCmsFromCache or loadMinePage runs; loadUserInfo and the zip merge both dereference it.
        cmsService = (MineCache) ServiceRegistry.getInstance().getService(MineCache.class.getName());
        if (cmsService == null) {
            return;
        }
        CmsData cmsData = cmsService.getCmsData();
        if (cmsData == null) {
            // built-in default layout, used when nothing is cached yet
            String cmsJson = "{\n" +
                    "\t\"siteId\": 998,\n" +
                    "\t\"pageId\": 23,\n" +
                    "\t\"data\": {\n" +
                    "\t\t\"content\": [{\n" +
                    "\t\t\t\"data\": {\n" +
                    "\t\t\t\t\"data\": {},\n" +
                    "\t\t\t\t\"style\": {\n" +
                    "\t\t\t\t\t\"container\": {\n" +
                    "\t\t\t\t\t\t\"backgroundColor\": \"#f6f6f6\"\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t},\n" +
                    "\t\t\t\"meta\": {\n" +
                    "\t\t\t\t\"code\": \"36011\",\n" +
                    "\t\t\t\t\"type\": \"B2B_USERHRADER\"\n" +
                    "\t\t\t}\n" +
                    "\t\t},{\n" +
                    "\t\t\t\"data\": {\n" +
                    "\t\t\t\t\"data\": [{\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://cms-images.example/e2e2cba0-01a0-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"收藏\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}, {\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://cms-images.example/8d729550-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"排名\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}, {\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://cms-images.example/aa730d60-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"奖金\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}],\n" +
                    "\t\t\t\t\"setting\": {},\n" +
                    "\t\t\t\t\"style\": {\n" +
                    "\t\t\t\t\t\"container\": {\n" +
                    "\t\t\t\t\t\t\"backgroundColor\": \"#ffffff\",\n" +
                    "\t\t\t\t\t\t\"height\": \"90\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
                    "\t\t\t\t\t\t\"paddingRight\": \"15\",\n" +
                    "\t\t\t\t\t\t\"marginTop\": \"0\",\n" +
                    "\t\t\t\t\t\t\"marginBottom\": \"0\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"image\": {\n" +
                    "\t\t\t\t\t\t\"cornerRadius\": \"3\",\n" +
                    "\t\t\t\t\t\t\"height\": \"48\",\n" +
                    "\t\t\t\t\t\t\"width\": \"48\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"text\": {\n" +
                    "\t\t\t\t\t\t\"font\": \"30\",\n" +
                    "\t\t\t\t\t\t\"subFont\": \"24\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
                    "\t\t\t\t\t\t\"textColor\": \"333333\",\n" +
                    "\t\t\t\t\t\t\"subTextColor\": \"333333\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"accessory\": {\n" +
                    "\t\t\t\t\t\t\"height\": \"24\",\n" +
                    "\t\t\t\t\t\t\"width\": \"13\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"divider\": {\n" +
                    "\t\t\t\t\t\t\"left\": \"15\",\n" +
                    "\t\t\t\t\t\t\"color\": \"#f7f7f7\"\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t},\n" +
                    "\t\t\t\"meta\": {\n" +
                    "\t\t\t\t\"code\": \"36012\",\n" +
                    "\t\t\t\t\"type\": \"B2B_TITLECARD\"\n" +
                    "\t\t\t}\n" +
                    "\t\t}]\n" +
                    "\t},\n" +
                    "\t\"errmsg\": [],\n" +
                    "\t\"start\": 0,\n" +
                    "\t\"expires\": 1800115200000,\n" +
                    "\t\"code\": 0,\n" +
                    "\t\"message\": \"成功\"\n" +
                    "}";
            // The one-argument parse is used here, while server data elsewhere in this class goes
            // through the two-argument form.
            CmsData object = CmsDataParser2.parse(cmsJson);
            // Saving the default means later cache loads find a layout and take the else branch,
            // showing the stored copy.
            cmsService.saveCmsJson(cmsService.toCmsJson(object));
            getView().showCmsData(object);
        } else {
            // show data
            if (isViewAttached()) {
                getView().showCmsData(cmsData);
            }

        }
    }

    /**
     * Runs only for a logged-in user with a non-empty mobile. It sends the platform number,
     * mobile, encoded user id and token to the store-detail endpoint, and any of these that is
     * missing goes out as an empty string.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {

        if (BSInternal.getInstance().getLsLoginInfoModel() == null) {
            return;
        }
        LSLoginInfoModel lsLoginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
        if (lsLoginInfoModel != null && !TextUtils.isEmpty(lsLoginInfoModel.getMobile())) {
            String platformId = lsLoginInfoModel.getPlatformNum();
            platformId = TextUtils.isEmpty(platformId) ? "" : platformId;
            String userId = lsLoginInfoModel.getUserId();
            userId = TextUtils.isEmpty(userId) ? "" : userId;
            String accessToken = lsLoginInfoModel.getToken();
            accessToken = TextUtils.isEmpty(accessToken) ? "" : accessToken;
            Map<String, String> params = new HashMap<>();
            params.put("_platform_num", platformId);
            params.put("mobile", lsLoginInfoModel.getMobile());
            // The user id's bytes, taken in the platform default charset, are encoded by
            // FileUrlUtil, and every newline character is stripped so the parameter is a single
            // line.
            params.put("siteUserId", FileUrlUtil.encode(userId.getBytes()).replaceAll("\\n", ""));
            params.put("siteToken", accessToken);
            apiService.getStoreDetail(MineUrls.STORE_DETAIL, params).compose(handleEverythingResult(false)).subscribe(new Consumer<BaseContentEntity<StoreDetailNew>>() {
                @Override
                public void accept(BaseContentEntity<StoreDetailNew> data) throws Exception {

                    if (!isViewAttached()) {
                        return;
                    }

                    // A response without content or without a result changes nothing, neither the
                    // login model nor the view.
                    if (data.getContent() == null || data.getContent().getResult() == null) {
                        return;
                    }

                    // The shared login model from BSInternal is updated in place, so later readers
                    // of it see the new company name, name, mobile and picture URL.
                    LSLoginInfoModel lsLoginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
                    StoreDetailNewResult result = data.getContent().getResult();
                    lsLoginInfoModel.setCompanyName(result.getCompanyName());
                    lsLoginInfoModel.setName(result.getName());
                    lsLoginInfoModel.setMobile(result.getMobile());
                    lsLoginInfoModel.setPicUrl(result.getHeadPicUrl());

                    // The layout the view currently holds is written back to the cache and shown
                    // again before setUserInfo, so the cached copy matches what is on screen.
                    CmsData object = getView().getCmsData();
                    cmsService.saveCmsJson(cmsService.toCmsJson(object));
                    getView().showCmsData(object);
                    getView().setUserInfo(result);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().error(throwable);
                }
            });
        }

    }

    /**
     * Fetches the CMS_DATA endpoint, rewraps its raw data under a "data" key, parses that with
     * CmsDataParser2 and shows it, copying code and message unchanged. Unlike loadMinePage, it
     * neither touches the cache nor loads user info.
     */
    @SuppressLint("CheckResult")
    public void loadCmsData() {
        apiService.getCmsData(MineUrls.CMS_DATA)
                .compose(handleEverythingResult())
                .map(new Function<CMSBaseDataEntity<Object>, BaseDataEntity<CmsData>>() {
                    @Override
                    public BaseDataEntity<CmsData> apply(CMSBaseDataEntity<Object> baseDataEntity) throws Exception {
                        BaseDataEntity<CmsData> data = new BaseDataEntity<>();
                        data.setCode(baseDataEntity.getCode());
                        data.setMsg(baseDataEntity.getMsg());
                        // Example: a payload [a, b] becomes the JSON text {"data":[a,b]}, which is
                        // then parsed with an empty second argument.
                        JSONObject object = new JSONObject();
                        object.put("data", baseDataEntity.getData());
                        data.setData(CmsDataParser2.parse(object.toJSONString(), ""));
                        return data;
                    }
                })
                .doOnNext(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingProgress();
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> data) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showCmsData(data.getData());
                        getView().hideLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().error(throwable);
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * With cache true, the cached or default layout is shown first, which also looks up MineCache;
     * otherwise MineCache is looked up only if it is not yet set. The page layout and the function
     * list are then requested in parallel on io threads. zip pairs one item from each before
     * merging, so if either request fails the merge is skipped and the error consumer runs.
     */
    @SuppressLint("CheckResult")
    public void loadMinePage(boolean cache) {
        if (cache) {
            loadCmsFromCache();
        } else if (cmsService == null) {
            cmsService = (MineCache) ServiceRegistry.getInstance().getService(MineCache.class.getName());
        }
        // The tab page URL is built by filling MineUrls.CMS_TAB_URL_FORMAT with the configured
        // "cms_tabMine" value.
        String url = String.format(MineUrls.CMS_TAB_URL_FORMAT, ConfigStore.getValue("cms_tabMine"));
        Observable.zip(apiService.getDataObject(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                apiService.getFunList(MineUrls.FUN_LIST).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                new BiFunction<BaseDataEntity<Object>, BaseDataEntity2<FunBean>, BaseDataEntity<CmsData>>() {
                    @Override
                    public BaseDataEntity<CmsData> apply(BaseDataEntity<Object> data1, BaseDataEntity2<FunBean> data2) throws Exception {
                        // Merging needs cmsService, which loadCmsFromCache or the lookup above sets;
                        // it is null only when no MineCache is registered.
                        return cmsService.mergeMineData(data1, data2);
                    }
                })
                .compose(handleEverythingResult(false))
                .doOnNext(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> data) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> data) throws Exception {

                        if (isViewAttached()) {
                            getView().showCmsData(data.getData());
                            getView().hideLoadingProgress();
                        }
                        // User info is loaded on success and on failure alike, even when the view
                        // is detached, because loadUserInfo checks attachment itself inside its
                        // callbacks.
                        loadUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (isViewAttached()) {
                            getView().error(throwable);
                            getView().hideLoadingProgress();
                        }
                        loadUserInfo();
                    }
                });
    }

    public void refresh() {

    }

}
