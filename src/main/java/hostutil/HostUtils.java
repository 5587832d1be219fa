/*
 * A host qualifies only when it equals, ignoring case, the host part of HostConfig.BASE_URL.
 */
package hostutil;

import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.common.net.host.HostConfig;

/**
 * Hosts whose pages keep plain http in the H5 container: the app's own backend host (the
 * build_appHost setting, served over http).
 */
public class HostUtils {

    public static boolean isWhitelistedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // If BASE_URL has no host, getHost gives null and equalsIgnoreCase returns false.
        String backendHost = Uri.parse(HostConfig.BASE_URL).getHost();
        return host.equalsIgnoreCase(backendHost);
    }
}
