/*
 * Fetches the label list, a page of goods and the board flag from the service, and passes each
 * result or error message to the attached MaterialProductListView. Every request goes through
 * handleEverythingResult() and then a pair of consumers: the success one calls a view method and
 * the error one shows the throwable's message. Subscriptions are not kept. storeCode is filled by
 * resolveStoreCode and later read by loadGoods, so goods requested before it resolves go out with
 * an empty shopCode.
 */
package com.quarinex.material.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import storage.SpHelper
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.function.BSInternal
import com.quarinex.material.model.MaterialLabelModel
import config.AppConfig
import network.ServiceFactory
import io.reactivex.functions.Consumer
import constants.ApiPaths
import service.BitmapDecoder

class MaterialProductListNewPresenter: BSBasePresenterImpl<MaterialProductListView>() {

    /**
     * One service instance per presenter, shared by all three requests.
     */
    private val apiService = ServiceFactory.create(BitmapDecoder::class.java)

    /**
     * Set only by resolveStoreCode; a null value is sent as "" for shopCode.
     */
    var storeCode:String? = null

    @SuppressLint("CheckResult")
    fun loadLabels(categoryId: String? = "2"){
        apiService.fetchLabels(ApiPaths.LABEL_LIST, categoryId)
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                // A synthetic entry with an empty elementId is put first, and only when the server
                // returned labels. Null or empty data gives the view an empty list, not a lone
                // "全部" entry.
                val model = MaterialLabelModel()
                model.elementId = ""
                model.elementName = "全部"
                val list = mutableListOf<MaterialLabelModel>()
                if (!it.data.isNullOrEmpty()){
                    list.add(model)
                    list.addAll(it.data)
                }
                view?.showLabels(list)
            }, Consumer {
                view?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun loadGoods(sortField: String? = "SHARE_COUNT",
                  sortMode: String? = "DESC",
                  elementId: String,
                  contentSubTYpe: String? = "",
                  pageIndex: Int,
                  categoryId: String? = "2"){
        // Nullable arguments go into the map unchanged, so a null sortField or categoryId reaches
        // the service as null. pageSize is fixed at "10", and pageIndex is stringified, for
        // example 3 becomes "3".
        val params = mutableMapOf<String, String?>()
        params["shopCode"] = storeCode?:""
        params["sortField"] = sortField
        params["sortMode"] = sortMode
        params["elementId"] = elementId
        params["contentSubType"] = contentSubTYpe
        params["pageSize"] = "10"
        params["pageIndex"] = "$pageIndex"
        params["categoryId"] = categoryId
        apiService.fetchGoods(ApiPaths.GOODS_LIST, params)
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                view?.showGoods(it.data)
            }, Consumer {
                view?.showError(it.message)
            })
    }

    /**
     * Picks the store code by precedence: the online store when the login is an online tab, then
     * the saved "storeCode" from SpHelper, then the login's deptCode. The callback's Boolean is
     * false only in the online case. When nothing applies, the callback gets (null, true).
     */
    fun resolveStoreCode(callback: (String?, Boolean) -> Unit) {
        val loginInfoModel = BSInternal.getInstance().lsLoginInfoModel
        if (loginInfoModel != null && loginInfoModel.isOnlineTabType) {
            storeCode = AppConfig.getOnlineStoreCode("")
            callback(AppConfig.getOnlineStoreName(), false)
            return
        }
        val strings = SpHelper.getString("storeCode")
        if (!TextUtils.isEmpty(strings)) {
            storeCode = strings
            callback(SpHelper.getString("storeName", ""), true)
            return
        }
        // A null loginInfoModel with no saved store falls through to the unresolved case.
        if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.deptCode) && !TextUtils.equals(loginInfoModel.deptCode, "000")) {
            // Reached only for a non-empty deptCode other than "000"; "000" is handled the same as
            // having no deptCode.
            storeCode = loginInfoModel.deptCode
            callback(loginInfoModel.deptName, true)
            return
        }
        // storeCode is not cleared here, so any value from an earlier call stays.
        callback(null, true)
    }

    @SuppressLint("CheckResult")
    fun loadShowBoard(){
        // The request is keyed by the platformNum held in BSInternal.
        apiService.fetchSupportEdit(ApiPaths.SUPPORT_EDIT, BSInternal.getInstance().platformNum)
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                if (it.data != null) {
                    // The board shows only when isShowBoard is exactly "1"; any other value, or
                    // null data, hides it.
                    view?.showBoard(TextUtils.equals(it.data!!.isShowBoard, "1"))
                } else {
                    view?.showBoard(false)
                }
            }, Consumer {
                view?.showToast(it.message)
            })
    }

}
