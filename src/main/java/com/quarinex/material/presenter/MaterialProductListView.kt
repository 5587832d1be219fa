/*
 * Callbacks through which MaterialProductListNewPresenter delivers labels, goods (possibly null),
 * error messages and the board flag to the screen.
 */
package com.quarinex.material.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.material.model.MaterialGoodsModel
import com.quarinex.material.model.MaterialLabelModel

interface MaterialProductListView: BSBaseView {
    fun showLabels(list: MutableList<MaterialLabelModel>)
    fun showGoods(data: MutableList<MaterialGoodsModel>?)

    fun showError(message: String?)
    fun showBoard(boolean: Boolean)
}
