/*
 * Keeps the virtual-service cart's lines in memory on the till and looks salable services up on
 * the server. Search results go straight to the view through onSearchResult and never enter the
 * cart. The cart changes only when refreshSaleList hands in a whole new list, which showGoodsList
 * stores and pushes to the last refresh callback. onCreate runs a refresh at once, so the list
 * shows the lines already kept.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.function.BSInternal
import com.quarinex.pos.model.VirtualServiceSalableListModel
import com.quarinex.pos.util.PosUtils
import callback.DataCallback
import pos.api.ApiPaths

/**
 * Presenter of the virtual-service sale cart (PosVSSaleFragment): looks the store's salable
 * services up by code or name (vs/salableList.do), and keeps the cart's lines, which live on the
 * till until the cashier takes them (no cart on the server).
 */
class PosVirtualServiceSaleSearchPresenter : BasePosGoodsListPresenter<PosVirtualServiceSaleSearchView, VirtualServiceSalableListModel>() {

    /**
     * The cart's lines. Only showGoodsList replaces them, and refreshes hand out a copy rather
     * than this list.
     */
    private val saleList = ArrayList<VirtualServiceSalableListModel>()

    override fun onCreate() {
        super.onCreate()
        onRefresh()
    }

    /** A refresh shows the lines kept (it does not empty the cart). */
    override fun onRefresh(callback: DataCallback<VirtualServiceSalableListModel>) {
        // Kept so that a later showGoodsList can push the new lines through the same callback.
        refreshCallback = callback
        callback.onSuccess(ArrayList(saleList))
    }

    /** giveFlag "1": gifts only; isMember: the member prices apply. */
    fun searchSalableList(key: String, giveFlag: String?, isMember: Boolean) {
        val map = HashMap<String, String>()
        // A missing login or store value is sent as an empty string rather than left out.
        map["_platform_num"] = BSInternal.getInstance().lsLoginInfoModel?.platformNum ?: ""
        map["deptCode"] = PosUtils.getPosSettingModel().deptCode ?: ""
        map["keyword"] = key
        map["giveFlag"] = giveFlag ?: ""
        map["isMember"] = if (isMember) "1" else "0"
        addDisposable(apiService.listVirtualServiceSalable(ApiPaths.VS_SALABLE_LIST, map)
            .compose(handleEverythingResult(true))
            .subscribe({
                getView()?.onSearchResult(it.data)
            }, {
                getView()?.showToast(it.message)
            }))
    }

    /** The cart's lines are now these (null: none). */
    fun refreshSaleList(list: List<VirtualServiceSalableListModel>?, type: String?) {
        showGoodsList(list ?: emptyList(), type)
    }

    override fun showGoodsList(data: List<VirtualServiceSalableListModel>, type: String?) {
        saleList.clear()
        saleList.addAll(data)
        refreshCallback?.onSuccess(ArrayList(saleList))
        // An empty cart also shows the empty view, after the callback has already been given the
        // empty list.
        if (saleList.isEmpty()) {
            getView()?.showEmptyView()
        }
    }
}
