/*
 * Computes every server URL once, in static initializers, from the backend host that
 * ServerHostUtils derives from the app's settings. Each constant is BASE_URL or BASE_URL plus a
 * path, so all of them share one host, and touching any nested class loads HostConfig first.
 */
package com.quarinex.common.net.host;

import android.text.TextUtils;

import com.quarinex.component.function.net.host.ServerHostUtils;

import app.format.ConfigStore;

/**
 * The server hosts, built from the app's settings (ConfigStore build_host, build_appHost,
 * domain_*) through ServerHostUtils when this class loads, so the settings must be in place
 * before. All hosts end with "/".
 */
public final class HostConfig {

    private HostConfig() {
    }

    /** The business backend ("http://" + build_appHost + "/" in release without backend domain). */
    public static final String BASE_URL = backendHost();

    /** The pay services. */
    public static final String PAY_HOST = BASE_URL;

    /** Mini-program code (QR) images: ?_platform_num, appId, scene, bsharekey. */
    public static final String MINI_CODE_URL = BASE_URL + "bsmApp/api/miniProgram/getMiniCode.do";
    public static final String qrCodeUrl = MINI_CODE_URL;

    /** The authorised apps (mini programs) of the tenant. */
    public static final String AUTH_APP_LIST_URL = BASE_URL + "app/auth/appList";
    public static final String authAppListUrl = AUTH_APP_LIST_URL;
    public static final String authAppUrl = AUTH_APP_LIST_URL;

    /** Key and secret of the tracking service, from the settings. */
    public static final String serviceKey = ConfigStore.getString("trackServiceKey");
    /**
     * Read once when the class loads, so later changes to the settings are not seen here.
     */
    public static final String serviceSecret = ConfigStore.getString("trackServiceSecret");

    /**
     * Keeps the raw build_host setting, unlike BASE_URL, which goes through ServerHostUtils.
     */
    public static final DomainInfo domainInfo = new DomainInfo(ConfigStore.getString("build_host"));

    static String backendHost() {
        String host = ServerHostUtils.getBackendHost("");
        // without any host setting the backend would be "http:///"
        if (TextUtils.isEmpty(host) || host.startsWith("http:///")) {
            // The fallback still ends with "/", so the paths appended to BASE_URL stay valid URLs.
            return "http://localhost/";
        }
        return host;
    }

    /** The global base domain of the tenant's hosts (build_host). */
    public static final class DomainInfo {
        public final String baseDomain;

        DomainInfo(String baseDomain) {
            this.baseDomain = baseDomain;
        }
    }

    /**
     * Default.host, Hosts, Domain, Web, Urls and MiniProgram all hold the same value as BASE_URL.
     */
    public static final class Default {
        public static final String host = BASE_URL;
    }

    public static final class Hosts {
        public static final String BASE_URL = HostConfig.BASE_URL;
        public static final String GATEWAY_URL = HostConfig.BASE_URL;
    }

    public static final class Domain {
        public static final String UMC_HOST = HostConfig.BASE_URL;
        public static final String LS_HOST = HostConfig.BASE_URL;
    }

    /** The web (m-site) pages, as "m/module/..." paths under the app host. */
    public static final class Web {
        public static final String BASE_URL = HostConfig.BASE_URL;
    }

    public static final class Urls {
        public static final String webHost = Web.BASE_URL;
    }

    /** Links into the mini program ("pages/index/index?cmd=..."), opened through the router. */
    public static final class MiniProgram {
        /**
         * Also BASE_URL, but read through Web, so the mini-program base follows any change to
         * Web.BASE_URL.
         */
        public static final String BASE_URL = Web.BASE_URL;
    }
}
