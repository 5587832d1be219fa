/*
 * Declares what the cart list screen must offer, a variant that also shows a product state flag,
 * and the callbacks each SKU row uses to pass checkbox, delete, sale man, price, subtract, value,
 * add, Dpzk and image-binding events back to its owner.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.view.DelView;

import java.util.List;

public interface PosGoodsListContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void showSkuList(List<QueryShopCarResponse.SkuListBean> list,String companyId,boolean success);

        void showMessage(String message, boolean enable);

        void showCashier();

        void clearInput();

        void showCode(String code);

        void showPrice(String templatename);

        void showSaleMan();

        boolean isShowSaleManDialog();

        void refreshList();

        void hideDialog();

        void showTip(String tip);

        void showEmptyView();

    }

    /**
     * ProductView inherits every View operation and adds only showProductState.
     */
    interface ProductView extends View {

        void showProductState(boolean stateInfoText);
    }

    interface SkuItemActionListener {
        void updateCartItemChecked(QueryShopCarResponse.SkuListBean skuListBean, boolean checked);

        void showDelete(DelView itemView , QueryShopCarResponse.SkuListBean item);

        void setSaleManClickListener(QueryShopCarResponse.SkuListBean item);

        void setPriceClickListener(QueryShopCarResponse.SkuListBean item);

        void setSubtractClickListener(QueryShopCarResponse.SkuListBean item);

        void setValueOnClickListener(QueryShopCarResponse.SkuListBean item);

        void setAddClickListener(QueryShopCarResponse.SkuListBean item);

        void setDpzkClickListener(QueryShopCarResponse.SkuListBean item);
        /**
         * bindImages is the only row callback that takes an Android View and a list of image URLs
         * instead of a SKU item.
         */
        void bindImages(android.view.View view, List<String> url);
    }

}
