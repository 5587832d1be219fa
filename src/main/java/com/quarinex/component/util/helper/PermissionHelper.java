/*
 * Requests runtime permissions through PermissionUtils and provides the two dialogs a storage
 * request may need. One explains why the permission is asked and is answered through the
 * ShouldRequest handle; the other points to the app's settings page after a refusal.
 */
package com.quarinex.component.util.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Runtime permission requests: the callback hears granted when all asked permissions are held
 * (at once when they already are), denied otherwise.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static final class Permissions {

        private Permissions() {
        }

        public static void request(Activity activity, final PermissionUtils.SimpleCallback callback, String... permissions) {
            // When every permission is already held, onGranted runs at once with no system dialog;
            // with a null callback this is a no-op.
            if (PermissionUtils.isGranted(permissions)) {
                if (callback != null) {
                    callback.onGranted();
                }
                return;
            }
            // Otherwise PermissionUtils shows the system request and reports the outcome to
            // callback.
            PermissionUtils.permission(permissions).callback(callback).request();
        }
    }

    /** Why the permission is asked (storage, to save and share the poster); continue or stop asking. */
    public static void showRationaleDialog(Activity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The dialog is not cancelable, so it closes only through a button and shouldRequest hears
        // true or false exactly once.
        new AlertDialog.Builder(activity)
                .setMessage("需要存储权限，用于保存和分享图片")
                .setPositiveButton("继续", (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton("取消", (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .show();
    }

    /** The permission was refused: the app's settings page, where it can be granted. */
    public static void showSettingDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("存储权限未开启，请在设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                .setNegativeButton("取消", null)
                .show();
    }
}
