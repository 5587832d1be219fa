/*
 * Gathers addresses on two hosts. Only HOME_PAGE is built on the CMS host from ServerHostUtils;
 * the rest are built on HostConfig.BASE_URL.
 */
package constants;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.function.net.host.ServerHostUtils;

/** URLs of the home page, product search, user info and store services, on the hosts of HostConfig. */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** The CMS data of the home page (on the CMS host). */
    public static final String HOME_PAGE = ServerHostUtils.getCmsHost() + "home/page";

    /**
     * A material/api endpoint, on the same path family as MaterialConstants.
     */
    public static final String PRODUCT_SEARCH = HostConfig.BASE_URL + "material/api/productSearch.do";

    /**
     * Sits under app/user/, the same path as AUTH_STORE.
     */
    public static final String USER_INFO = HostConfig.BASE_URL + "app/user/userInfo";

    /** The stores the user may work in. */
    public static final String AUTH_STORE = HostConfig.BASE_URL + "app/user/authStores";

    /** The signed-in clerk's own comments (my comments). */
    public static final String PERSONAL_COMMENT = HostConfig.BASE_URL + "comment/api/personalCommentList.do";
}
