/*
 * Adds to the goods-list view the one callback that receives a virtual-service search result,
 * which may be null.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.VirtualServiceSalableListModel

/** The virtual-service sale cart (PosVSSaleFragment): the services found for what was typed. */
interface PosVirtualServiceSaleSearchView : PosGoodsListContract.View {
    fun onSearchResult(list: ArrayList<VirtualServiceSalableListModel>?)
}
