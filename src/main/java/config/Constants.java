/*
 * Builds the article page's address as a format string on the web base URL, which callers fill
 * with String.format.
 */
package config;

import com.quarinex.common.net.host.HostConfig;

/** Pages the online-ops article lists open (the code names no path: the m-site's). */
public final class Constants {
    private Constants() {
    }

    /**
     * The two %s slots are filled in order, so the argument order of String.format must match
     * them.
     */
    public static final class Url {
        /** An article's page: article id, platform number. */
        public static final String ARTICLE_DETAIL = HostConfig.Web.BASE_URL + "m/module/article/detail?id=%s&platform_num=%s";
    }
}
