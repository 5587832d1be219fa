/*
 * Turns a PermissionUtils result into one of three callbacks. onGranted can still report error. A
 * single permanent denial takes the settings route and skips error.
 */
package com.daldenia.component.location

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

/**
 * The answer to a location permission request: all of [permissionList] granted -> [success];
 * one denied for good -> the app's system settings page opens ([onStartSetting]); else [error].
 */
class PermissionRequestCallback(
    private val permissionList: List<String>,
    private val success: () -> Unit,
    private val activity: FragmentActivity,
    private val error: () -> Unit,
    private val onStartSetting: () -> Unit
) : PermissionUtils.FullCallback {

    override fun onGranted(granted: MutableList<String>) {
        // containsAll ignores order and extras: granted [A, B, C] against permissionList [A, B] is
        // success, while [A] alone is error.
        if (granted.containsAll(permissionList)) success() else error()
    }

    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        if (deniedForever.isNotEmpty()) {
            // The package: URI points the details screen at this app, and onStartSetting runs only
            // after the launch was requested.
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
            onStartSetting()
        } else {
            error()
        }
    }
}
