/*
 * Holds page URL templates, each built on HostConfig.Web.BASE_URL when the class loads.
 */
package routes;

import com.quarinex.common.net.host.HostConfig;

/** Pages the online-ops lists open (the code names no path: the m-site's). */
public final class RoutePaths {
    private RoutePaths() {
    }

    /**
     * DETAIL is a format string: String.format(DETAIL, skuId) puts the id in place of %s.
     */
    public static final class Product {
        /** A goods' detail page of a sku id. */
        public static final String DETAIL = HostConfig.Web.BASE_URL + "m/module/product/detail?skuid=%s";
    }
}
