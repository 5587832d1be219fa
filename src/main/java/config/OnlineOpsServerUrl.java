/*
 * Builds a product detail page's address as a format string on the web base URL; a single %s takes
 * the sku id.
 */
package config;

import com.quarinex.common.net.host.HostConfig;

/** The online-ops H5 pages (the code names no path: the m-site's). */
public final class OnlineOpsServerUrl {
    private OnlineOpsServerUrl() {
    }

    public static final class H5PAGE {
        /** A goods-pool goods' detail page of a sku id. */
        public static final String URL_PRODUCT_DETAIL = HostConfig.Web.BASE_URL + "m/module/product/detail?skuid=%s";
    }
}
