/*
 * Ties the single-SPU spec screen to its presenter: the presenter pushes the SKU list through
 * showSkuList; ActionCallback declares no actions.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.SpuDetailBean;

import java.util.List;

/** Spec choice (商品规格选择) of goods sold under one SPU with several SKUs. */
public interface PosProductVariousSpecificationContract {

    /**
     * Adds only the SKU list to the base view's toast and finish calls.
     */
    interface View extends BSBaseView {
        /** The SPU's SKUs to choose from (none: the goods are off sale). */
        void showSkuList(List<SpuDetailBean.SpuSkulistBean> skuList);
    }

    /** The screen's own actions. */
    interface ActionCallback {
    }
}
