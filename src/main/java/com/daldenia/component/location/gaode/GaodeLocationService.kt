/*
 * Wraps a map SDK for device location and search behind the app's location service interface,
 * turning SDK results into the app's own location, district and POI models. One client, one option
 * object and one handler object are built when the service is constructed, and every location
 * request reuses them. A request sets the handler's listener and single/continuous flag, adjusts
 * the shared option and starts the client, and the handler then reports each fix back. District
 * and POI searches each build a fresh SDK search object, run it asynchronously and answer through
 * the success or error lambdas.
 */
package com.daldenia.component.location.gaode

import android.app.Application
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.blankj.utilcode.util.Utils
import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.model.AppLocationPoiInfo
import com.daldenia.component.location.server.BaseLocationService
import locationapi.LocationConfig
import locationapi.LocationResultListener
import locationapi.LocationService
import locationclient.GaodeLocationClient
import app.location.LocationCallback
import org.json.JSONException

/**
 * The constructor config supplies the location interval used in init and the radius used by
 * coordinate-bounded POI searches.
 */
class GaodeLocationService(var config: LocationConfig) : BaseLocationService(),
    LocationService {

    companion object {
        const val MAX_RETRIES = 3
    }

    /**
     * Only one instance exists, via listenerHolder. Each request method overwrites its listener
     * and isSingle, so a new request takes over the callbacks from the previous caller. It is an
     * inner class so it can reach the service's client to stop it.
     */
    inner class LocationHandler(
        var listener: LocationResultListener? = null,
        // 是否是单次定位
        var isSingle: Boolean = false
    ) : LocationCallback {
        @Throws(JSONException::class)
        override fun onLocation(location: AMapLocation?) {
            // A missing fix and a coordinate whose longitude or latitude is exactly 0.0 are
            // handled alike: the listener gets the failure message. A single request is then
            // stopped, while a continuous one keeps running.
            if(location == null || location.longitude == 0.0 || location.latitude == 0.0) {
                listener?.onFailure("定位失败")
                if (isSingle) {
                    client.stopLocation()
                }
                return
            }
            // The first six arguments are positional (country through street number), and the
            // remaining ones are named. AppLocationCoordinate takes longitude first.
            listener?.onSuccess(
                AppLocationInfo(
                    location.country,
                    location.province,
                    location.city,
                    location.district,
                    location.street,
                    location.streetNum,
                    address = location.address,
                    location = AppLocationCoordinate(location.longitude, location.latitude),
                    accuracy = location.accuracy,
                    altitude = location.altitude,
                    speed = location.speed
                )
            )
            // Only a single request stops the client after a good fix. Continuous mode leaves it
            // running until another call stops or destroys it.
            if (isSingle) {
                client.stopLocation()
            }
        }
    }

    /**
     * The lazy delegate makes every getLocationListener call return the same handler, which the
     * client registers once in init.
     */
    private val listenerHolder: LocationHandler by lazy { LocationHandler() }

    private fun getLocationListener(): LocationHandler {
        return listenerHolder
    }

    private val applicationHolder: Application by lazy { Utils.getApp() }

    private fun getApplication(): Application {
        return applicationHolder
    }

    /**
     * Properties and init run in textual order. applicationHolder and listenerHolder must stay
     * declared above this line and the init block, or getApplication and getLocationListener would
     * run before their delegates exist.
     */
    private var client: GaodeLocationClient = GaodeLocationClient(getApplication())
    /**
     * The request methods later change flags on this same object without calling setLocationOption
     * again.
     */
    private val locationOption: AMapLocationClientOption = AMapLocationClientOption()

    init {
        val option = locationOption
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // 设置返回地址信息
        option.setNeedAddress(true)
        // 设置主动刷新WiFi扫描
        option.setWifiActiveScan(true)
        // 不允许模拟位置
        option.setMockEnable(false)
        // 设置定位间隔
        option.setInterval(config.interval)
        // 关闭定位缓存
        option.setLocationCacheEnable(false)

        client.setLocationOption(option)

        client.setLocationListener(getLocationListener())
    }

    /**
     * Queries the fixed keyword for the whole country with boundaries enabled. Each top-level
     * result becomes an AppLocationDistrict whose list holds its direct sub-districts, so the
     * output is two levels deep.
     */
    override fun searchDistricts(
        success: (List<AppLocationDistrict>) -> Unit,
        error: (String) -> Unit
    ) {
        val query = DistrictSearchQuery()
        query.setKeywords("中国")
        query.setShowBoundary(true)
        DistrictSearch(getApplication()).apply {
            setQuery(query)
            setOnDistrictSearchListener { res ->
                val searchError = res?.aMapException
                // Error is reported only when an exception object is present and its code differs
                // from the success code. An empty message is passed as an empty string.
                if (searchError != null && searchError.errorCode != AMapException.CODE_AMAP_SUCCESS) {
                    error(searchError.errorMessage ?: "")
                    return@setOnDistrictSearchListener
                }
                val list = ArrayList<AppLocationDistrict>()
                // Without a search error, a null district list yields an empty list passed to
                // success, not a call to error.
                res.district?.forEach { item ->
                    if (item != null) {
                        val appDistrict = AppLocationDistrict()
                        appDistrict.id = item.adcode
                        appDistrict.name = item.name
                        // A district without a center gets the coordinate (0.0, 0.0) instead of
                        // being skipped.
                        val latitude = item.center?.latitude ?: 0.0
                        val longitude = item.center?.longitude ?: 0.0
                        appDistrict.location = AppLocationCoordinate(longitude, latitude)
                        appDistrict.list = convertDistricts(item.subDistrict)
                        list.add(appDistrict)
                    }
                }
                success(list)
            }
            searchDistrictAsyn()
        }
    }

    // 转换行政区列表，不再包含下级行政区
    fun convertDistricts(array: List<DistrictItem?>?): List<AppLocationDistrict> {
        val list = ArrayList<AppLocationDistrict>()
        // A null list yields an empty result, and null entries are dropped, so the output can be
        // shorter than the input.
        array?.forEach { item ->
            if (item != null) {
                val appDistrict = AppLocationDistrict()
                appDistrict.id = item.adcode
                appDistrict.name = item.name
                val latitude = item.center?.latitude ?: 0.0
                val longitude = item.center?.longitude ?: 0.0
                appDistrict.location = AppLocationCoordinate(longitude, latitude)
                list.add(appDistrict)
            }
        }
        return list
    }

    override fun searchPoi(
        keyword: String,
        page: Int,
        coordinate: AppLocationCoordinate,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // The category is empty and the city is null, so only the keyword and the circular bound
        // below limit the search. The page argument is used as the page size, and the page number
        // is always 0. For example, page = 20 returns at most the first 20 matches.
        val query = PoiSearchV2.Query(keyword, "", null)
        query.setPageSize(page)
        query.setPageNum(0)
        PoiSearchV2(getApplication(), query).apply {
            // The circle is centred on the given coordinate with the configured radius.
            // LatLonPoint takes latitude first, unlike AppLocationCoordinate.
            bound = PoiSearchV2.SearchBound(
                com.amap.api.services.core.LatLonPoint(
                    coordinate.lat, coordinate.lng
                ), config.poiradius, true
            )
            setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResultV2?, code: Int) {
                    // The error lambda receives the numeric SDK code as text, not a message.
                    if (code != AMapException.CODE_AMAP_SUCCESS) {
                        error(code.toString())
                        return
                    }
                    val list = ArrayList<AppLocationPoiInfo>()
                    // On a successful code, a null result or null pois still reaches success with
                    // an empty list.
                    result?.pois?.forEach {
                        val latitude = it.latLonPoint.latitude
                        val longitude = it.latLonPoint.longitude
                        list.add(
                            AppLocationPoiInfo(
                                it.poiId,
                                it.title,
                                it.snippet,
                                it.typeDes,
                                tel = it.business.tel,
                                typeCode = it.typeCode.toIntOrNull() ?: 0,
                                coordinate = AppLocationCoordinate(longitude, latitude)
                            )
                        )
                    }
                    success(list)
                }

                // Only page searches are issued here, so the single-item callback has nothing to
                // do.
                override fun onPoiItemSearched(item: PoiItemV2?, code: Int) {}
            })
            searchPOIAsyn()
        }
    }

    override fun searchPoiInCity(
        keyword: String,
        city: String,
        page: Int,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // This query is limited by city name instead of a coordinate bound. Page size and page
        // number follow the same rule as searchPoi.
        val query = PoiSearchV2.Query(keyword, null, city)
        query.setPageSize(page)
        query.setPageNum(0)
        PoiSearchV2(getApplication(), query).apply {
            setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResultV2?, code: Int) {
                    if (code != AMapException.CODE_AMAP_SUCCESS) {
                        error(code.toString())
                        return
                    }
                    val list = ArrayList<AppLocationPoiInfo>()
                    // On a successful code, a null result or null list still reaches success with
                    // an empty list, and a non-numeric type code again maps to 0.
                    result?.pois?.forEach {
                        val latitude = it.latLonPoint.latitude
                        val longitude = it.latLonPoint.longitude
                        list.add(
                            AppLocationPoiInfo(
                                it.poiId,
                                it.title,
                                it.snippet,
                                it.typeDes,
                                tel = it.business.tel,
                                typeCode = it.typeCode.toIntOrNull() ?: 0,
                                coordinate = AppLocationCoordinate(longitude, latitude)
                            )
                        )
                    }
                    success(list)
                }

                override fun onPoiItemSearched(item: PoiItemV2?, code: Int) {}
            })
            searchPOIAsyn()
        }
    }

    override fun searchNearby(
        page: Int,
        coordinate: AppLocationCoordinate,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // A nearby search is a coordinate-bounded POI search with an empty keyword.
        searchPoi("", page, coordinate, success, error)
    }

    override fun requestSingleLocation(listener: LocationResultListener) {
        val option = locationOption
        // Both once flags are set on the shared option before the client starts, so the next start
        // delivers a single fix.
        option.setOnceLocationLatest(true)
        option.setOnceLocation(true)
        getLocationListener().apply {
            this.listener = listener
            // This replaces any listener from an earlier request. The handler then stops the
            // client after the first fix or failure.
            this.isSingle = true
        }
        // 开始定位
        client.startLocation()
    }

    override fun requestContinuousLocation(listener: LocationResultListener) {
        val option = locationOption
        // Both flags are cleared explicitly because a previous single request leaves them set on
        // the shared option.
        option.setOnceLocation(false)
        option.setOnceLocationLatest(false)
        getLocationListener().apply {
            this.listener = listener
            this.isSingle = false
        }
        // 开始定位
        client.startLocation()
    }

    /**
     * Base cleanup runs before the client is destroyed. Both steps act on state shared by every
     * request on this instance.
     */
    override fun release() {
        releaseBase()
        client.destroy()
    }
}
