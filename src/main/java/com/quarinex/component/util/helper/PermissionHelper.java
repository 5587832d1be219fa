package com.quarinex.component.util.helper;

import android.app.Activity;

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
            if (PermissionUtils.isGranted(permissions)) {
                if (callback != null) {
                    callback.onGranted();
                }
                return;
            }
            PermissionUtils.permission(permissions).callback(callback).request();
        }
    }
}
