/*
 * Declares what the goods search screen gets back from its presenter: the tabs to show, or a
 * failure message.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import java.util.List;

/** The marketing goods search (decoration_search_product_v2): a tab per kind of goods. */
public interface MarketingSearchV3Contract {

    interface View extends BSBaseView {
        /**
         * Receives the tabs in display order; the presenter always sends at least the goods tab.
         */
        void onServiceTypesLoaded(List<ServiceTypeItem> serviceTypes);

        void onLoadFailed(String msg);
    }
}
