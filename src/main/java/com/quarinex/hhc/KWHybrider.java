/*
 * Serves WebView requests from locally cached H5 module files when the global switch in KWebConfig
 * is on, and otherwise returns null so the WebView loads the URL itself.
 */
package com.quarinex.hhc;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.quarinex.hhc.cache.KWebModuleCache;
import com.quarinex.hhc.kit.KWebConfig;
import com.quarinex.hhc.util.KWebLogUtils;

import hybrid.RequestInterceptor;

public class KWHybrider implements RequestInterceptor {
    public static class Builder {

        /**
         * The builder holds no settings; build only wraps construction of the interceptor.
         */
        public RequestInterceptor build() {
            return new KWHybrider(this);
        }


    }

    private KWHybrider(Builder builder) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (!KWebConfig.TURN_ON) {
            KWebLogUtils.i("H5缓存应用开关为关闭");
            return null;
        }
        KWebLogUtils.i("H5缓存应用开关为启用");
        return KWebModuleCache.getInstance().getModuleResource(url);
    }
}
