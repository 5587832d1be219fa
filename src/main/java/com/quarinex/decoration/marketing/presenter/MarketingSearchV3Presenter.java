/*
 * Builds the tab list for the goods search. setBundle must run first: it reads the keyword and
 * whether a service tab is wanted. getPosterTemplateList then creates one search page per tab,
 * each seeded with the same keyword, and hands the list to the view.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.decoration.marketing.activity.MarketingSearchV2Fragment;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The marketing goods search's tabs: the store's own goods, and its services when the caller shows
 * them (not for business type "1"); each page searches by the caller's keyword.
 */
public class MarketingSearchV3Presenter extends BSBasePresenterImpl<MarketingSearchV3Contract.View> {
    /**
     * Stays a non-null string, because getString with a default also returns the default when the
     * key maps to null.
     */
    private String keyword = "";
    private boolean showService = true;

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            keyword = bundle.getString("keyword", "");
            showService = bundle.getBoolean("showService", true);
        }
        // Runs after the bundle is read, so business type "1" turns the service tab off even when
        // the caller asked for it or passed no bundle.
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            showService = false;
        }
    }

    /** The tabs (the screen calls this to load and to retry). */
    public void getPosterTemplateList() {
        List<ServiceTypeItem> types = new ArrayList<>();
        // The goods tab is always present and first; the service tab, when shown, is the second
        // entry.
        types.add(new ServiceTypeItem("商品", MarketingSearchV2Fragment.newInstance(false, keyword)));
        if (showService) {
            types.add(new ServiceTypeItem("服务", MarketingSearchV2Fragment.newInstance(true, keyword)));
        }
        getView().onServiceTypesLoaded(types);
    }
}
