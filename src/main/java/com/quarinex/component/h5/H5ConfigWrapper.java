/*
 * Forwards every H5ConfigProvider call unchanged to a delegate provider given through the nested
 * Builder, which is the only way to construct it because the constructor is private. Callers set a
 * Context and a provider, then call build(). The wrapper adds no logic of its own, so its results
 * and its failures are exactly the delegate's.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.quarinex.component.h5.event.H52NativeEventHandler;

import java.util.List;
import java.util.Map;

public class H5ConfigWrapper implements H5ConfigProvider {

    private Context context;
    /**
     * Set once in the constructor. If the builder had no provider, this is null and every
     * forwarded call throws NullPointerException.
     */
    private H5ConfigProvider delegate;

    /**
     * Reads the fields through the builder's static accessors, so the wrapper takes whatever the
     * builder holds when build() runs.
     */
    private H5ConfigWrapper(Builder builder) {
        this.context = Builder.getContext(builder);
        this.delegate = Builder.getProvider(builder);
    }

    @Override
    public Map<String, String> filterRequestParams(Map<String, String> params) {
        return delegate.filterRequestParams(params);
    }

    @Override
    public List<String> getBlockDomains() {
        return delegate.getBlockDomains();
    }

    @Override
    public Map<String, String> appendRequestParams(Map<String, String> params) {
        return delegate.appendRequestParams(params);
    }

    @Override
    public Map<String, Map<String, String>> getUrlParamMap(String url) {
        return delegate.getUrlParamMap(url);
    }

    @Override
    public boolean shouldOverrideUrl(Activity activity, WebView webView, String url) {
        return delegate.shouldOverrideUrl(activity, webView, url);
    }

    @Override
    public String rewriteUrl(String url) {
        return delegate.rewriteUrl(url);
    }

    @Override
    public String buildUrl(String path, boolean isAppContainer) {
        return delegate.buildUrl(path, isAppContainer);
    }

    @Override
    public List<String> getAppDomains() {
        return delegate.getAppDomains();
    }

    @Override
    public List<String> getDisableRefreshDomains() {
        return delegate.getDisableRefreshDomains();
    }

    @Override
    public List<H52NativeEventHandler> getH52NativeEventHandlers() {
        return delegate.getH52NativeEventHandlers();
    }

    @Override
    public String getWebViewUserAgent() {
        return delegate.getWebViewUserAgent();
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        return delegate.shouldInterceptUrl(url);
    }

    /**
     * Fluent builder: each setter returns this so calls can be chained, and unset fields stay
     * null.
     */
    public static class Builder {

        private Context context;
        private H5ConfigProvider provider;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static H5ConfigProvider getProvider(Builder builder) {
            return builder.provider;
        }

        /**
         * Returns the interface type, so callers do not depend on the wrapper class. Each call
         * creates a new wrapper holding the builder's current context and provider.
         */
        public H5ConfigProvider build() {
            return new H5ConfigWrapper(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProvider(H5ConfigProvider provider) {
            this.provider = provider;
            return this;
        }
    }
}
