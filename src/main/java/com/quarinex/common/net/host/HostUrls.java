/*
 * Path constants built from HostConfig's hosts; reading any of them loads HostConfig first, so
 * they use the same host as BASE_URL.
 */
package com.quarinex.common.net.host;

/** URLs of the common services on the backend host. */
public final class HostUrls {

    private HostUrls() {
    }

    /** The authorised apps (mini programs) of the tenant. */
    public static final String AUTH_APP_LIST = HostConfig.AUTH_APP_LIST_URL;
    /**
     * A second name for AUTH_APP_LIST, holding the same string.
     */
    public static final String AUTH_APP_URL = AUTH_APP_LIST;

    /** The system parameters by code. */
    public static final String SY_PARAMS = HostConfig.BASE_URL + "app/config/syParams";

    /** The page that opens a shared mini-program link (?appId=..&share query). */
    public static final String MINI_APP_URL = HostConfig.Web.BASE_URL + "m/module/miniapp/open";
}
