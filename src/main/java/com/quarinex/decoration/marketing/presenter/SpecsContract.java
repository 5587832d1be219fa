/*
 * Declares what the spec picker's presenter reports back: the specs or their absence, goods
 * details and which preset SKUs the store has. It also reports import results and the SKU of a
 * goods saved to a channel.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;
import java.util.List;

/** The spec picker of a campaign goods (route "specschoice"). */
public interface SpecsContract {

    interface View extends BSBaseView {
        void showToastMessage(String message);

        /**
         * Receives the failure messages of every spec presenter call except the preset SKU query.
         */
        void showToastText(String message);

        /** The chosen goods has no specs. */
        void showNoDataDialog(String skuId);

        void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> categories);

        void onSpecsLoaded(ArrayList<SpecsProductInfo> specsProducts);

        void onGoodsDetailsLoaded(GoodsDetails.ResultBean goodsDetails);

        /** Which of the preset SKU ids the store has (type 1). */
        void onQueryGoodsResult(QueryGoodsResponse.QueryGoodsResult result);

        void onImportGoodsResult(ArrayList<ImportGoodsResponse.ImportGoodsInfo> dataList);

        /**
         * Gets the SKU id of the first imported goods, or null when the import returned none.
         */
        void onSaveSuccess(String skuId);
    }
}
