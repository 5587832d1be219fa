/*
 * Hands out server URLs from the AppServerHost constant picked by a cached test-environment
 * preference. Backend URLs are finished with a project name, either through the %s placeholder in
 * test mode or as an appended path segment in release mode. It also tells whether a URI's host
 * looks like one of the app's own hosts.
 */
package com.quarinex.component.function.net.host;

import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.basic.utils.preferences.PreferencesUtil;

import app.format.ConfigStore;

public class ServerHostUtils {

    /**
     * Null means the preference has not been read yet; once set, later changes to the preference
     * are not seen by this process.
     */
    private static Boolean testEnvCache;

    public static String getBackendHost(String projectName) {
        if (isTestEvn()) {
            // String.format swaps the test backend's %s for projectName; if backend holds no %s
            // the extra argument is ignored and the URL comes back unchanged.
            return String.format(getServerHost().backend, projectName);
        }
        return getServerHost().backend;
    }

    public static String getBackendHostPath(String projectName) {
        // In test mode this returns the same value as getBackendHost, with no path segment added.
        if (isTestEvn()) {
            return String.format(getServerHost().backend, projectName);
        }
        return getServerHost().backend + projectName + "/";
    }

    public static boolean isAppUri(Uri uri) {
        if (uri == null) return false;
        boolean flag = false;
        String host = uri.getHost();
        // Only the label before the first dot is checked, so a host without a dot, or a null or
        // empty host, gives false.
        if (!TextUtils.isEmpty(host) && host.indexOf(".") >= 0) {
            String prefix = host.substring(0, host.indexOf("."));
            if (TextUtils.equals(prefix, "app") || prefix.startsWith("app-") || TextUtils.equals(prefix, ConfigStore.getString("domain_backendDomain"))) {
                flag = true;
            }
        }
        return flag;
    }

    public static String getCms100100Host() {
        return getServerHost().cms100100;
    }

    public static String getCmsDecorateHost() {
        return getServerHost().decorate;
    }

    public static String getCmsHost() {
        return getServerHost().cms;
    }

    public static String getFrontHost() {
        return getServerHost().front;
    }

    public static AppServerHost getServerHost() {
        return isTestEvn() ? AppServerHost.TEST : AppServerHost.RELEASE;
    }


    public static boolean isTestEvn() {
        if (testEnvCache != null) {
            return testEnvCache;
        }
        try {
            // Any failure reading the preference falls back to release mode and is cached, so no
            // read is tried again.
            testEnvCache = PreferencesUtil.getBoolean("KEY_ENV_TEST_ON", false);
        } catch (Exception e) {
            testEnvCache = false;
            e.printStackTrace();
        }
        return testEnvCache;
    }

}
