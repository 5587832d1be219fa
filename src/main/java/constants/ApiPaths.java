/*
 * Groups app service addresses by screen, all on HostConfig.BASE_URL. The main-screen paths sit
 * under app/ and have no .do suffix, while the activity-bar and material-library paths end in .do.
 * A screen builds its requests from these strings instead of spelling the paths itself.
 */
package constants;

import com.quarinex.common.net.host.HostConfig;

/**
 * The URLs of the app services that the main screen, the activity bar and the material library
 * name by constant, on the backend host of HostConfig. (The POS constants are pos.api.ApiPaths.)
 */
public final class ApiPaths {

    /**
     * The class cannot be instantiated; it only carries constants.
     */
    private ApiPaths() {
    }

    // the main screen
    public static final String TAB_CONFIG = HostConfig.BASE_URL + "app/config/tabConfig";
    public static final String POP_TASK_LIST = HostConfig.BASE_URL + "app/config/popTaskList";
    public static final String USER_ROLE_DEPT = HostConfig.BASE_URL + "app/user/roleDept";

    // the activity bar
    public static final String ACTIVE_LIST = HostConfig.BASE_URL + "activitybar/api/activeList.do";
    /**
     * The four activity-bar addresses share the activitybar/api/ prefix and differ only in the
     * last segment.
     */
    public static final String MENU_LIST = HostConfig.BASE_URL + "activitybar/api/menuList.do";
    public static final String TAG_LIST = HostConfig.BASE_URL + "activitybar/api/tagList.do";
    public static final String SUBMIT = HostConfig.BASE_URL + "activitybar/api/submit.do";

    // the material library
    public static final String GOODS_LIST = HostConfig.BASE_URL + "material/api/goodsList.do";
    /**
     * These use the same material/api/ prefix and host as MaterialConstants.
     */
    public static final String LABEL_LIST = HostConfig.BASE_URL + "material/api/labelList.do";
    public static final String PRODUCT_DETAIL = HostConfig.BASE_URL + "material/api/productDetail.do";
    public static final String SUPPORT_EDIT = HostConfig.BASE_URL + "material/api/supportEdit.do";
}
