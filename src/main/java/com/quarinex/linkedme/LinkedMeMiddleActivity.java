/*
 * Pass-through screen for an incoming deep link that reads the "lmLinkProperties" extra, takes the
 * "view_url" control parameter, and rewrites its scheme unless it is already http or https. The
 * new scheme is the URL's own "scheme" query value, or "http" when that is empty. The rewritten
 * URL goes to the callback registered on LinkedMeManager, and the "tracker_info" control parameter
 * is reported as a click. The activity always finishes in onCreate, so it never stays on screen.
 * The static helpers are public and hold no state.
 */
package com.quarinex.linkedme;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import com.quarinex.component.internal.KWInternal;

import utils.FileUriHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>描述：从渠道打开链接经过maker处理跳转原生应用的中转页面</p>
 */
public class LinkedMeMiddleActivity extends KidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LinkProperties properties = getIntent().getParcelableExtra("lmLinkProperties");
            if (properties != null) {
                HashMap<String, String> controlParams = properties.getControlParams();
                String viewUrl = controlParams.get("view_url");
                if (!TextUtils.isEmpty(viewUrl)) {
                    String scheme = getQueryParamDecoded(viewUrl, "scheme");
                    viewUrl = replaceUrlScheme(viewUrl, !TextUtils.isEmpty(scheme) ? scheme : "http");
                    // With no callback registered the URL is dropped, but tracking below still
                    // runs.
                    if (LinkedMeManager.getInstance().getCallback() != null) {
                        LinkedMeManager.getInstance().getCallback().openUrl(this, viewUrl);
                    }
                    trackTrackerInfo(controlParams.get("tracker_info"));
                }
            }
        }
        // Reached on every path, including a missing intent, missing properties or an empty
        // view_url.
        finish();
    }

    /**
     * Uri.getQueryParameter decodes the value and returns null when it is absent; the result, or
     * "" for empty inputs, goes through FileUriHelper.normalize. Any exception, such as from
     * parsing, returns "" directly.
     */
    public static String getQueryParamDecoded(String href, String queryParam) {
        try {
            if (!TextUtils.isEmpty(href) && !TextUtils.isEmpty(queryParam)) {
                Uri uri = Uri.parse(href);
                return FileUriHelper.normalize(uri.getQueryParameter(queryParam));
            } else {
                return FileUriHelper.normalize("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Non-http(s) urls get their scheme replaced by the given one
    public static String replaceUrlScheme(String url, String scheme) {
        if (TextUtils.isEmpty(url)) {
            return url;
        } else {
            Uri uri = Uri.parse(url);
            String urlScheme = uri.getScheme();
            if (TextUtils.equals(urlScheme, "http") || TextUtils.equals(urlScheme, "https")) {
                return url;
            } else {
                String specificPart = uri.getSchemeSpecificPart();
                String fragment = uri.getFragment();
                StringBuilder sb = new StringBuilder();
                sb.append(scheme).append(":").append(specificPart);
                if (!TextUtils.isEmpty(fragment)) {
                    sb.append("#").append(fragment);
                }
                return sb.toString();
            }
        }
    }

    /**
     * Example: "eventId=abc&parameter=x%20y" reports eventId "abc" and parameter "x y". A missing
     * key reports "". Empty tracker info reports nothing.
     */
    private void trackTrackerInfo(String trackerInfo) {
        if (!TextUtils.isEmpty(trackerInfo)) {
            String eventId = findDecodedParam(trackerInfo, "eventId");
            String parameter = findDecodedParam(trackerInfo, "parameter");
            KWInternal.getInstance().getTrackClient().reportClick("001", "10000", "", "", eventId, parameter);
        }
    }

    public static String findDecodedParam(String param, String name) {
        String value = null;
        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(name)) {
            // Flag 2 is Pattern.CASE_INSENSITIVE. Group 2 captures the value up to the next '&' or
            // '#', or to the end of the string.
            Pattern p = Pattern.compile("(" + name + "=([^&#]*))", 2);
            Matcher m = p.matcher(param);
            if (m.find()) {
                value = m.group(2);

                try {
                    // URLDecoder also turns '+' into a space, so "a%2Bb+c" becomes "a+b c". A
                    // malformed '%' sequence throws IllegalArgumentException.
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // keep the raw value
                }
            }

            // When nothing matches, value is still null, so the result is "".
            return value != null ? value : "";
        } else {
            // Only reached for empty inputs, where value is still null.
            return FileUriHelper.normalize(value);
        }
    }
}
