/*
 * Reports whether the device is online and over which kind of connection, mapped to NetType.
 */
package com.quarinex.hhc.util;

import android.content.Context;

import com.quarinex.component.util.NetworkUtils;
import com.quarinex.hhc.enums.NetType;

public class NetWorkUtils {

    public static boolean hasNetWork(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isUsingWifi(Context context) {
        return NetworkUtils.isWifi(context);
    }

    public static NetType getNetWorkType(Context context) {
        // The connection is checked first, so with no network the result is always
        // TYPE_DISCONNECT.
        if (!hasNetWork(context)) {
            return NetType.TYPE_DISCONNECT;
        }
        // Any connection that is not Wi-Fi counts as mobile.
        return isUsingWifi(context) ? NetType.TYPE_WIFI : NetType.TYPE_MOBILE;
    }
}
