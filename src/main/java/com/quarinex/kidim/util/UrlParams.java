/*
 * Static helpers that append an encoded query pair to a url, pick the first non-empty name, and
 * round a float count of seconds.
 */
package com.quarinex.kidim.util;

import android.net.Uri;
import android.text.TextUtils;

/** Link and duration helpers. */
public final class UrlParams {
    private UrlParams() {
    }

    /** The url with key=value appended (encoded). */
    public static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String pair = Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
        // The separator depends on how the url ends: "a.com" becomes "a.com?k=v", "a.com?x=1"
        // becomes "a.com?x=1&k=v", and "a.com?" or "a.com?x=1&" take the pair with no extra
        // separator.
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + pair;
    }

    /** The first name that is not empty (a given name before the user's own); null when none. */
    public static String pickName(String... names) {
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }

    /** A recorded time in seconds as whole seconds (rounded). */
    public static int toSeconds(float seconds) {
        // Zero, negative values and NaN all give 0; Math.round rounds half up, so 2.5 gives 3 and
        // 0.4 gives 0.
        return seconds <= 0 ? 0 : Math.round(seconds);
    }
}
