/*
 * Extends the goods-choice callbacks with showPresetGoods, which receives the store's preset list,
 * empty when none came back.
 */
package com.quarinex.pos.presenter;

import com.quarinex.pos.model.QueryGoodsResponse;

import java.util.List;

/** 预设商品: the store's preset goods; the one chosen goes into the return cart as the goods choice does. */
public interface PosPresetGoodsContract {

    interface View extends PosNormalSelectProductContract.View {
        void showPresetGoods(List<QueryGoodsResponse.ProductsBean.RowsBean> goods);
    }
}
