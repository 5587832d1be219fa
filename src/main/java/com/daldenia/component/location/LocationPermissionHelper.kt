/*
 * Checks and requests what location needs: the GPS provider switched on and a fixed set of runtime
 * permissions granted. checkAndRequestLocation tests GPS first and, if it is off, shows a confirm
 * dialog instead of asking for permissions. Otherwise it picks a permission array by SDK level and
 * hands the request to PermissionRequestCallback with the caller's callbacks.
 * hasLocationPermissions and isGpsEnabled only check and never prompt.
 */
package com.daldenia.component.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.R
import callback.CancelCallback

object LocationPermissionHelper {
    /**
     * 需要如下权限，一次请求
     */
    private val LEGACY_LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Android Q 及以上使用的权限
     */
    private val Q_LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * 获取需要权限
     */
    val permissions: Array<String>
        get() = LEGACY_LOCATION_PERMISSIONS

    /**
     * 显示GPS未开启弹窗
     */
    private fun showGpsDisabledDialog(
        activity: FragmentActivity,
        error: () -> Unit
    ) {
        val dialog = BaseConfirmDialog.createTitled(
            activity.getString(R.string.permission_title),
            activity.getString(R.string.permission_gps_message),
            true,
            object : CancelCallback {
                // Confirm only opens the system location source settings; neither success nor
                // error is invoked on this path.
                override fun onConfirm() {
                    val intent = Intent().apply {
                        action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    }
                    activity.startActivity(intent)
                }

                override fun onCancel() {
                    error.invoke()
                }
            }
        )
        dialog.show(activity.supportFragmentManager, "permission_dialog")
    }

    /**
     * 请求权限列表
     */
    private fun requestPermissionList(
        activity: FragmentActivity,
        permissionList: List<String>,
        success: () -> Unit,
        error: () -> Unit,
        onStartSetting: () -> Unit
    ) {
        // PermissionRequestCallback receives the same list, the activity and all three caller
        // callbacks.
        PermissionUtils.permission(*permissionList.toTypedArray())
            .callback(PermissionRequestCallback(permissionList, success, activity, error, onStartSetting))
            .request()
    }

    /**
     * 检查是否有位置相关权限
     */
    fun hasLocationPermissions(): Boolean {
        // Returns true only if every permission in the array chosen for this SDK level is granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.isGranted(*Q_LOCATION_PERMISSIONS)
        } else {
            PermissionUtils.isGranted(*LEGACY_LOCATION_PERMISSIONS)
        }
    }

    /**
     * 检查是否开启GPS定位服务
     */
    fun isGpsEnabled(activity: Activity): Boolean {
        // The nullable cast gives false when the location service is unavailable, as well as when
        // the GPS provider is off.
        return (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
            ?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * 检查位置相关并请求权限
     */
    fun checkAndRequestLocation(
        activity: FragmentActivity,
        success: () -> Unit,
        error: () -> Unit,
        onStartSetting: () -> Unit
    ) {
        // GPS comes first, so with GPS off this call makes no permission request at all.
        if (!isGpsEnabled(activity)) {
            showGpsDisabledDialog(activity, error)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermissionList(
                activity,
                Q_LOCATION_PERMISSIONS.toList(),
                success,
                error,
                onStartSetting
            )
        } else {
            requestPermissionList(
                activity,
                LEGACY_LOCATION_PERMISSIONS.toList(),
                success,
                error,
                onStartSetting
            )
        }
    }
}
