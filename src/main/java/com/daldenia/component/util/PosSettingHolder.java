/*
 * Reads query parameters from a link string, either one named value or all of them. An empty link,
 * or one with no hierarchical part, gives null or an empty map rather than throwing.
 */
package com.daldenia.component.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Query parameters of a link (the share pages read the campaign link's cmd and src). */
public class PosSettingHolder {

    public static String getQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /** All query parameters of the link, in their order (the first value of a repeated name). */
    public static Map<String, String> getQueryParameters(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
