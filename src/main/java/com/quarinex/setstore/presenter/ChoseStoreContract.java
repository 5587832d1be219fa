/*
 * MVP contract for store selection: the view only has to redraw the chosen names, while the
 * presenter owns the loaded city, district and store tree, the current pick at each level, and
 * saving or publishing it.
 */
package com.quarinex.setstore.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.setstore.model.AuthStoreModel;

import java.util.List;

public interface ChoseStoreContract {

    interface View extends BSBaseView {

        void refreshChosenText();
    }

    interface Presenter extends BSBasePresenter<View> {

        void loadAuthStores(String from);

        void setAllStoresSelected(boolean isAll);

        /**
         * Each list getter returns null until the level above it is known: cities until the load
         * succeeds, districts until a city is chosen, stores until a district is chosen.
         */
        List<AuthStoreModel.ResultBean> getCitys();

        AuthStoreModel.ResultBean getChoseCity();

        List<AuthStoreModel.ResultBean.DistrictListBean> getDistrict();

        AuthStoreModel.ResultBean.DistrictListBean getChoseDistrict();

        List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> getStores();

        /**
         * Returns the single chosen store, or null.
         */
        AuthStoreModel.ResultBean.DistrictListBean.StoreListBean getChoseStores();

        void selectCity(AuthStoreModel.ResultBean cityEntity);

        void selectDistrict(AuthStoreModel.ResultBean.DistrictListBean districtListBean);

        void selectStore(AuthStoreModel.ResultBean.DistrictListBean.StoreListBean store);

        void saveSelection();

        void publishSelection(String callback, String from);
    }

}
