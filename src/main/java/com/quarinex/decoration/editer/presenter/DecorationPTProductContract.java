/*
 * Declares the screen side of the platform product tab. Besides the refreshable list, it shows
 * levels of categories, a list of brands, and the success or failure of product pages.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import java.util.ArrayList;

/** The picker's tab of the platform's products ("平台商品"), filtered by keyword, category and brand. */
public interface DecorationPTProductContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** One level of categories (the top level, or the children of the chosen one). */
        void showCategories(ArrayList<ProductCategoryInfo> categories);

        /**
         * Category loading failed; no message is passed with it.
         */
        void getCategoryListFailed();

        /**
         * Shows one list of brands that products can be filtered by.
         */
        void showBrands(ArrayList<ProductBrandResponse.ProductBrand> brands);

        /** A page of products came. */
        void getDataSuccess();

        /** The first page failed. */
        void getDataFailed();

        /**
         * Shows a plain text message to the user.
         */
        void showMessage(String message);
    }
}
