/*
 * Reads app facts from the package manager and turns failures into neutral values, 0 for a number
 * and "" for text, so callers never get null. The version getters share packageInfo, which yields
 * null when the package can't be found. getChannelCode reads the "APP_CHANNEL" manifest meta-data
 * through getChannel.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts about the installed app: name, package, version and channel (manifest meta-data).
 */
public class AppUtil {

    /**
     * Flags 0 ask for the basic record only; a missing package gives null, which the version
     * getters turn into defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName can be absent from the manifest, so null is checked as well as a missing
        // package.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // A null label from the package manager gives "".
        return label != null ? label.toString() : "";
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** The manifest meta-data value under {@code key}, or "". */
    public static String getChannel(Context context, String key) {
        try {
            // GET_META_DATA is needed; without it metaData stays null and every key reads as "".
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // An app with no meta-data at all has a null bundle; a missing key gives null too.
            Object value = metaData != null ? metaData.get(key) : null;
            // Meta-data values are typed, so a number such as 100 comes back as an Integer;
            // toString turns it into "100".
            return value != null ? value.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's channel (meta-data "APP_CHANNEL"). */
    public static String getChannelCode(Context context) {
        return getChannel(context, "APP_CHANNEL");
    }
}
