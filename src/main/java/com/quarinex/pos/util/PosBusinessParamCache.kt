/*
 * Keeps business-parameter values in a process-wide map keyed by PosBusinessParam and builds the
 * remote request that fetches them. The calls run in order: queryBusinessParams returns an
 * Observable for one business, findParamValue picks a value out of its response, and
 * cacheParamValue stores that value. After that, isZeroValue reads it. Nothing is fetched or
 * cached automatically, and any param not yet stored reads as "0".
 */
package com.quarinex.pos.util

import android.text.TextUtils
import pos.api.PosApi
import com.quarinex.common.function.BSInternal
import com.quarinex.common.model.BaseDataEntity3
import network.ServiceFactory
import com.quarinex.pos.model.PosBusinessParamListItemResponseModel
import com.quarinex.pos.model.PosBusinessParamRequestListItem
import com.quarinex.pos.model.PosBusinessParamRequestModel
import com.quarinex.pos.model.PosBusinessParamResponseModel
import pos.api.ApiPaths
import io.reactivex.Observable

object PosBusinessParamCache {
    /** The cache itself, as Java callers name it. */
    @JvmField
    val instance = this

    /**
     * Shared by every caller of the object and publicly replaceable. Entries are only added or
     * overwritten, never removed here.
     */
    var cache: HashMap<PosBusinessParam, String> = hashMapOf()
    
    private fun getCachedValue(param: PosBusinessParam): String {
        return cache.getOrDefault(param, "0")
    }
    
    // Falls back to "0" when the business, the param or its value is missing
    fun findParamValue(
        data: List<PosBusinessParamResponseModel>?,
        businessCode: String,
        paramCode: String
    ): String? {
        // Takes only the first matching business and then its first matching param. A null data
        // list, absent codes or a null value all end in "0", so the result is never null.
        val paramList = data?.find { it.businessCode == businessCode }?.paramList
        return paramList?.find { it.paramCode == paramCode }?.paramValue ?: "0"
    }

    fun cacheParamValue(param: PosBusinessParam, paramValue: String) {
        cache[param] = paramValue
    }
    
    fun queryBusinessParams(
        deptCode: String,
        businessCode: String,
        paramList: List<String>? = null
    ): Observable<BaseDataEntity3<List<PosBusinessParamResponseModel>>> {
        // The request always holds exactly one business entry, carrying the given param codes or
        // null.
        val requestModel = PosBusinessParamRequestModel()
        // The tenant comes from the global BSInternal instance, not from the caller.
        requestModel.tenantId = BSInternal.getInstance().platformNum
        requestModel.deptCode = deptCode

        val list = ArrayList<PosBusinessParamRequestListItem>()
        val item = PosBusinessParamRequestListItem()
        item.businessCode = businessCode
        item.paramList = paramList
        list.add(item)
        requestModel.businessList = list

        // Only builds the call. The caller must subscribe, extract a value and store it with
        // cacheParamValue.
        return ServiceFactory.create(PosApi::class.java).listBusinessParams(ApiPaths.QUERY_BUSINESS_PARAM, requestModel)
    }

    // True when the cached value is "0" or nothing is cached
    fun isZeroValue(param: PosBusinessParam): Boolean {
        return TextUtils.equals("0", getCachedValue(param))
    }
}
