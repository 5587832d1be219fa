/*
 * Puts a runtime permission request in front of every search and listener call of a
 * LocationService built by AppLocationServerFactory. Each call goes through
 * requestLocationWithCallbacks, which asks for permission from the application's top activity.
 * Once permission is granted, it forwards the same arguments and callbacks to the wrapped service.
 * On denial, it sends NO_PERMISSION_MESSAGE to the caller's error callback or listener instead.
 * release runs on ON_DESTROY when the instance is registered as a lifecycle observer.
 */
package com.daldenia.component.location

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.basic.app.UVBaseApplication
import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationPoiInfo
import com.daldenia.component.location.server.AppLocationServerFactory
import location.LocationConfig
import location.LocationResultListener
import location.LocationService

/**
 * 定位管理类。
 */
class AppLocationManager(
    var serverType: AppLocationServerFactory.ServerType = AppLocationServerFactory.ServerType.SERVER_TEN_CENT,
    var config: LocationConfig? = null
) : LocationService, LifecycleObserver {

    /**
     * Built once at construction, so later assignments to serverType or config do not change the
     * service in use; a null config falls back to a default built LocationConfig.
     */
    private val locationService: LocationService = AppLocationServerFactory.create(serverType, config ?: LocationConfig.Builder().build())

    companion object {
        /**
         * 没有定位权限提示。
         */
        const val NO_PERMISSION_MESSAGE = "没有定位权限，请开启权限"
    }

    /**
     * Reduces the library's result lists to one answer: a full grant, or at least one granted plus
     * at least one denied, counts as granted. Anything else, such as some granted with the rest
     * only denied forever, calls onDenied.
     */
    fun requestPermissions(context: Context, callback: PermissionUtils.SimpleCallback, vararg permissions: String) {
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SingleCallback {
            override fun callback(isAllGranted: Boolean, granted: List<String>, deniedForever: List<String>, denied: List<String>) {
                // 请求成功，
                if (isAllGranted) {
                    callback.onGranted()
                    return
                }

                // 有部分授权成功。
                if (granted.isNotEmpty() && denied.isNotEmpty()) {
                    callback.onGranted()
                    return
                }
                
                callback.onDenied()
            }
        }).request()
    }

    private fun doRequestPermissions(context: Context, callback: PermissionUtils.SimpleCallback, vararg permissions: String) {
        requestPermissions(context, callback, *permissions)
    }

    private fun requestLocationWithCallbacks(successCallback: () -> Unit, errorCallback: () -> Unit) {
        // The !! throws NullPointerException if the application has no top activity; the
        // permission request runs again on every wrapped call.
        doRequestPermissions(UVBaseApplication.getInstance().getTopActivity()!!, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                successCallback()
            }

            override fun onDenied() {
                errorCallback()
            }
        }, "LOCATION")
    }

    override fun searchPoi(keyword: String, page: Int, coordinate: AppLocationCoordinate, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit) {
        // With permission refused, the wrapped service is never called and error receives
        // NO_PERMISSION_MESSAGE.
        requestLocationWithCallbacks(
            successCallback = { locationService.searchPoi(keyword, page, coordinate, success, error) },
            errorCallback = { error.invoke(NO_PERMISSION_MESSAGE) }
        )
    }

    override fun queryDistricts(success: (List<AppLocationDistrict>) -> Unit, error: (String) -> Unit) {
        requestLocationWithCallbacks(
            successCallback = { locationService.queryDistricts(success, error) },
            errorCallback = { error.invoke(NO_PERMISSION_MESSAGE) }
        )
    }

    override fun searchNearby(radius: Int, coordinate: AppLocationCoordinate, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit) {
        requestLocationWithCallbacks(
            successCallback = { locationService.searchNearby(radius, coordinate, success, error) },
            errorCallback = { error.invoke(NO_PERMISSION_MESSAGE) }
        )
    }

    override fun searchPoiInCity(keyword: String, city: String, page: Int, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit) {
        requestLocationWithCallbacks(
            successCallback = { locationService.searchPoiInCity(keyword, city, page, success, error) },
            errorCallback = { error.invoke(NO_PERMISSION_MESSAGE) }
        )
    }

    /**
     * On denial the listener is not added and its onError gets NO_PERMISSION_MESSAGE.
     */
    override fun addListener(listener: LocationResultListener) {
        requestLocationWithCallbacks(
            successCallback = { locationService.addListener(listener) },
            errorCallback = { listener.onError(NO_PERMISSION_MESSAGE) }
        )
    }

    /**
     * Removal is gated the same way, so on denial the listener is not removed from the wrapped
     * service.
     */
    override fun removeListener(listener: LocationResultListener) {
        requestLocationWithCallbacks(
            successCallback = { locationService.removeListener(listener) },
            errorCallback = { listener.onError(NO_PERMISSION_MESSAGE) }
        )
    }

    // -------------------- Implement LifecycleObserver --------------------
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun release() {
        // Called directly, without a permission request, so cleanup does not depend on permission.
        locationService.release()
    }
}
