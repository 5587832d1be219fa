/*
 * Builds the default splash ad address once, when the class is initialized, from the CMS host that
 * ServerHostUtils returns.
 */
package config;

import com.quarinex.component.function.net.host.ServerHostUtils;

/**
 * Fixed service URLs of the app's start.
 */
public final class ServerUrls {

    private ServerUrls() {
    }

    /** The splash ad, used when the setting "cms_splashAd" names no other. */
    public static final String DEFAULT_SPLASH_AD_URL = ServerHostUtils.getCmsHost() + "splash/ad";
}
