/*
 * Defines the product material list view: the page's materials, the total count text, whether
 * adding is allowed, and a failure message.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

import java.util.ArrayList;

/** The product material list: its page of materials, their count, the add button. */
public interface MaterialProductDetialContract {
    interface View extends BSBaseView {
        void showMaterials(ArrayList<Material> list);

        /** The page could not be had: msg says why. */
        void showMoreMaterials(String msg);

        /**
         * count is passed through as the server's total string; it is not counted from the list.
         */
        void setMaterialCount(String count);

        void setAddMaterialVisible(boolean isShow);
    }
}
