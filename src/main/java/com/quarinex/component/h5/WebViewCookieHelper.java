/*
 * Prepares the process-wide WebView cookie store for a page. clearCookies only wipes the store,
 * while syncCookies wipes it and then writes the cookies the H5ConfigProvider supplies for each
 * domain. Both skip hosts on the provider's disable-refresh list, so those pages keep their
 * existing cookies. The provider is fetched from KWInternal on every call, and both methods end
 * with flush so the changes reach persistent storage.
 */
package com.quarinex.component.h5;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户端主动同步下cookie到webview
 */
public class WebViewCookieHelper {


    /**
     * 清除cookie
     */

    public static void clearCookies(String url) {
        //是否是禁止刷新的域名
        H5ConfigProvider webViewProvider = KWInternal.getInstance().getWebViewProvider();
        if (webViewProvider != null) {
            List<String> domains = webViewProvider.getDisableRefreshDomains();
            // Only the URL's host is compared, so path and query play no part. An empty url never
            // matches, and the store is then always cleared.
            if (!TextUtils.isEmpty(url) && domains != null && !domains.isEmpty() && domains.contains(Uri.parse(url).getHost())) {
                return;
            }
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // Both removals are asynchronous, and their callbacks ignore the result.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });

            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
            cookieManager.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Outer keys are domains and inner maps go from cookie name to value. A missing provider or
     * mapping becomes an empty map, so syncCookies can iterate without a null check.
     */
    private static Map<String, Map<String, String>> getDomainCookies(String url) {
        H5ConfigProvider webViewProvider = KWInternal.getInstance().getWebViewProvider();
        Map<String, Map<String, String>> cookiesMapping = webViewProvider == null ? null : webViewProvider.getUrlParamMap(url);
        if (cookiesMapping == null) {
            return new HashMap<>();
        }
        return cookiesMapping;
    }

    public static void syncCookies(String url, WebView webView) {
        H5ConfigProvider refreshProvider = KWInternal.getInstance().getWebViewProvider();
        List<String> domains = refreshProvider == null ? null : refreshProvider.getDisableRefreshDomains();
        // Uses the same host rule as clearCookies: a listed host returns before anything is
        // changed.
        if (!TextUtils.isEmpty(url) && domains != null && !domains.isEmpty() && domains.contains(Uri.parse(url).getHost())) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is set per WebView and exists from Lollipop onward.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        cookieManager.setAcceptCookie(true);

        // The store is emptied before the provider's cookies are written, so the result holds only
        // the cookies written below.
        cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });

        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {

            }
        });
        Map<String, Map<String, String>> domainCookiesMap = getDomainCookies(url);
        H5ConfigProvider coreProvider = KWInternal.getInstance().getWebViewProvider();
        if (coreProvider != null && !domainCookiesMap.isEmpty()) {
            Set<Map.Entry<String, Map<String, String>>> entries = domainCookiesMap.entrySet();
            for (Iterator<Map.Entry<String, Map<String, String>>> iterator = entries.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Map<String, String>> next = iterator.next();
                String domain = next.getKey();
                Map<String, String> cookies = next.getValue();
                if (cookies.isEmpty()) break;
                Set<Map.Entry<String, String>> cookieSet = cookies.entrySet();
                for (Iterator<Map.Entry<String, String>> iteratorInner = cookieSet.iterator(); iteratorInner.hasNext(); ) {
                    Map.Entry<String, String> element = iteratorInner.next();
                    // Example: name "token", value v and domain d give
                    // "token=<ToastUtil.encodeValue(v)>;domain=d", set with d as the URL key.
                    String cookieString = element.getKey() + "=" + ToastUtil.encodeValue(element.getValue()) + ";domain=" + domain;
                    cookieManager.setCookie(domain, cookieString);
                }
            }
        }

        // Flushes the removals and the new cookies to persistent storage.
        cookieManager.flush();
    }
}
