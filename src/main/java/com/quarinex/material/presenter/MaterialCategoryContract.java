/*
 * Defines how a library screen receives its category tabs and tells the presenter which library
 * type it shows.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.MaterialTab;

import java.util.ArrayList;

/** A material library: its category tabs. */
public interface MaterialCategoryContract {
    interface View extends BSBaseView {
        void setCategoryList(ArrayList<MaterialTab> categoryList);

        void setCategoryListError(String msg);

        /** 1001 the material library, 1002 the product material stock. */
        String getMaterialCategoryType();
    }
}
