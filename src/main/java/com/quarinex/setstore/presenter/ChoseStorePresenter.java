/*
 * Holds the store selection state behind the store chooser screen. loadAuthStores fetches the
 * authorized city, district and store tree and restores the last saved codes from preferences,
 * falling back to the first entry at each level. selectCity and selectDistrict reset every level
 * below them to its first child, and each change redraws the view when one is attached.
 * saveSelection writes the chosen codes back to preferences, and publishSelection posts the chosen
 * store as an event.
 */
package com.quarinex.setstore.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import storage.SpHelper;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.setstore.model.AuthStoreModel;

import constants.MenuConstants;
import network.ServiceFactory;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import constants.ApiUrls;
import shopevent.ShopSelectedEvent;
import service.StoreApi;

public class ChoseStorePresenter extends BSBasePresenterImpl<ChoseStoreContract.View> implements ChoseStoreContract.Presenter {

    /**
     * Null until a load delivers content; until then getCitys returns null and the activity shows
     * its no-data toast.
     */
    private AuthStoreModel authModel;

    private AuthStoreModel.ResultBean chosenCity;

    private AuthStoreModel.ResultBean.DistrictListBean chosenDistrict;

    private AuthStoreModel.ResultBean.DistrictListBean.StoreListBean chosenStore;

    /**
     * Set by the activity's radio buttons and read only by saveSelection.
     */
    public boolean allStoresSelected = false;

    public StoreApi api = ServiceFactory.create(StoreApi.class);

    /**
     * Leaves the chosen city unchanged and resets the store to the new district's first store.
     */
    @Override
    public void selectDistrict(AuthStoreModel.ResultBean.DistrictListBean districtDataBean) {
        chosenDistrict = districtDataBean;
        // A null or empty store list leaves no chosen store, matching the checks in loadAuthStores.
        if (chosenDistrict.getStoreList() != null && chosenDistrict.getStoreList().size() > 0) {
            chosenStore = chosenDistrict.getStoreList().get(0);
        } else {
            chosenStore = null;
        }
        if (isViewAttached()) {
            getView().refreshChosenText();
        }
    }

    @Override
    public void setAllStoresSelected(boolean isAll) {
        allStoresSelected = isAll;
    }

    @Override
    public void publishSelection(String callback, String from) {
        // With no chosen store, nothing is posted.
        if (chosenStore==null) {
            return;
        }
        // When there is a callback, a menu event is posted, holding the bare store code for
        // from="0" and the store as JSON otherwise; with no callback, a shop selected event
        // carries the code and name instead.
        if (!TextUtils.isEmpty(callback)) {
            LSMenuAddEvent addEvent = new LSMenuAddEvent(MenuConstants.STORE_MENU,
                    callback,
                    TextUtils.equals(from, "0") ? chosenStore.getStoreCode() : new Gson().toJson(chosenStore));
            EventBusHelper.post(addEvent);
        }else {
            ShopSelectedEvent shopSelectedEvent = new ShopSelectedEvent();
            shopSelectedEvent.setCode(chosenStore.getStoreCode());
            shopSelectedEvent.setName(chosenStore.getStoreName());
            EventBusHelper.post(shopSelectedEvent);
        }
    }

    @Override
    public AuthStoreModel.ResultBean getChoseCity() {
        return chosenCity;
    }

    @Override
    public AuthStoreModel.ResultBean.DistrictListBean getChoseDistrict() {
        return chosenDistrict;
    }

    @Override
    public AuthStoreModel.ResultBean.DistrictListBean.StoreListBean getChoseStores() {
        return chosenStore;
    }

    @Override
    public List<AuthStoreModel.ResultBean> getCitys() {
        return authModel == null ? null : authModel.getResult();
    }

    @Override
    public List<AuthStoreModel.ResultBean.DistrictListBean> getDistrict() {
        return chosenCity == null ? null : chosenCity.getDistrictList();
    }

    @Override
    public List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> getStores() {
        return chosenDistrict == null ? null : chosenDistrict.getStoreList();
    }

    /**
     * Cascades to the first district and its first store. For example, districts [A, B] with A
     * holding stores [s1, s2] give district A and store s1, while an empty district list clears
     * both.
     */
    @Override
    public void selectCity(AuthStoreModel.ResultBean cityEntity) {
        chosenCity = cityEntity;
        if (chosenCity.getDistrictList() != null && chosenCity.getDistrictList().size() > 0) {
            chosenDistrict = chosenCity.getDistrictList().get(0);

            if (chosenDistrict.getStoreList() != null && chosenDistrict.getStoreList().size() > 0) {
                chosenStore = chosenDistrict.getStoreList().get(0);
            } else {
                chosenStore = null;
            }
        } else {
            chosenDistrict = null;
            chosenStore = null;
        }
        if (isViewAttached()) {
            getView().refreshChosenText();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadAuthStores(String from) {
        // The request is sent with no extra parameters.
        HashMap<String, String> map = new HashMap<>();
        api.getAuthStores(ApiUrls.AUTH_STORE, map).compose(this.<BaseAppEntity<AuthStoreModel>>handleEverythingResult())
        .subscribe(new Consumer<BaseAppEntity<AuthStoreModel>>() {
            @Override
            public void accept(BaseAppEntity<AuthStoreModel> modelBaseAppEntity) throws Exception {
                // Null content leaves every selection unchanged and skips the redraw.
                authModel = modelBaseAppEntity.getContent();
                if (authModel != null) {
                    // Restore the saved city, district and store, falling back to the first entry
                    String cityCode = SpHelper.getString("cityCode");
                    String districtCode = SpHelper.getString("districtCode");
                    String storeCode = SpHelper.getString("storeCode");
                    // The loop does not break, so if several cities share the saved code the last
                    // one wins. The fallback to the first city only applies while chosenCity is
                    // still null, as it is on the first load.
                    if (authModel.getResult()!=null&&authModel.getResult().size()>0) {
                        if (TextUtils.isEmpty(cityCode)) {
                            chosenCity = authModel.getResult().get(0);
                        }else {
                            for (AuthStoreModel.ResultBean result : authModel.getResult()) {
                                if (TextUtils.equals(cityCode, result.getCityCode())) {
                                    chosenCity = result;
                                }
                            }
                            if (chosenCity==null){
                                chosenCity = authModel.getResult().get(0);
                            }
                        }
                    }

                    // The saved district is looked up only inside the chosen city, so a code from
                    // another city matches nothing and the first district is used.
                    if (chosenCity!=null&&chosenCity.getDistrictList()!=null&&chosenCity.getDistrictList().size()>0) {
                        if (TextUtils.isEmpty(districtCode)) {
                            chosenDistrict = chosenCity.getDistrictList().get(0);
                        }else {
                            for (AuthStoreModel.ResultBean.DistrictListBean districtListBean : chosenCity.getDistrictList()) {
                                if (TextUtils.equals(districtCode, districtListBean.getDistrictCode())) {
                                    chosenDistrict = districtListBean;
                                }
                            }

                            if (chosenDistrict==null){
                                chosenDistrict = chosenCity.getDistrictList().get(0);
                            }
                        }
                    }

                    // Restores the store the same way, inside the chosen district.
                    if (chosenDistrict!=null&&chosenDistrict.getStoreList()!=null&&chosenDistrict.getStoreList().size()>0) {
                        if (TextUtils.isEmpty(storeCode)) {
                            chosenStore = chosenDistrict.getStoreList().get(0);
                        }else {
                            for (AuthStoreModel.ResultBean.DistrictListBean.StoreListBean storeListBean : chosenDistrict.getStoreList()) {
                                if (TextUtils.equals(storeCode, storeListBean.getStoreCode())) {
                                    chosenStore = storeListBean;
                                }
                            }
                            if (chosenStore==null){
                                chosenStore = chosenDistrict.getStoreList().get(0);
                            }
                        }
                    }
                    // The response can arrive after the view has detached, so the redraw is
                    // skipped then.
                    if (isViewAttached()) {
                        getView().refreshChosenText();
                    }
                }
            }
        }, this.<Throwable>handleThrowableConsumer("网络异常，请检查您的网络状态"));
    }


    @Override
    public void selectStore(AuthStoreModel.ResultBean.DistrictListBean.StoreListBean store) {
        chosenStore = store;
        if (isViewAttached()) {
            getView().refreshChosenText();
        }
    }

    /**
     * In all-stores mode only storeCode is blanked, so the next load finds it empty and picks the
     * first store of the restored district. The city and district codes are left as they were.
     */
    @Override
    public void saveSelection() {

        if (allStoresSelected) {
            SpHelper.putString("storeCode", "");
        }else {
            // Each code is written only when its level is set, so a null level keeps the
            // previously saved value.
            if (chosenCity!=null) {
                SpHelper.putString("cityCode", chosenCity.getCityCode());
            }
            if (chosenDistrict!=null) {
                SpHelper.putString("districtCode", chosenDistrict.getDistrictCode());
            }
            if (chosenStore!=null) {
                SpHelper.putString("storeCode", chosenStore.getStoreCode());
                SpHelper.putString("storeName", chosenStore.getStoreName());
            }
        }
    }
}
