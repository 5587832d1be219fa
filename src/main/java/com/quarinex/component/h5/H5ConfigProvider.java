/*
 * Declares the hooks a WebView host asks its configuration for: whether to intercept, override or
 * rewrite a URL, how to build one, which domains to block, treat as app domains or deny
 * pull-to-refresh, how to add and filter request parameters, the user agent, and the handlers for
 * events sent from the page to native code.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.quarinex.component.h5.event.H52NativeEventHandler;
import com.quarinex.component.h5.event.Native2H5Event;

import java.util.List;
import java.util.Map;

public interface H5ConfigProvider {

    boolean shouldInterceptUrl(String url);

    List<String> getBlockDomains();

    Map<String, String> appendRequestParams(Map<String, String> params);

    boolean shouldOverrideUrl(Activity activity, WebView webView, String url);

    String rewriteUrl(String url);

    String buildUrl(String path, boolean isAppContainer);

    List<String> getAppDomains();

    String getWebViewUserAgent();

    List<H52NativeEventHandler> getH52NativeEventHandlers();

    List<String> getDisableRefreshDomains();

    Map<String, String> filterRequestParams(Map<String, String> params);

    Map<String, Map<String, String>> getUrlParamMap(String url);

    /**
     * Receives events that native code sends to the page.
     */
    interface NativeEventHandler {
        void onNativeEvent(@NonNull Native2H5Event event);
    }
}
