package config;

import com.quarinex.common.net.host.HostConfig;

/**
 * The B2B home's endpoints and the title bar's links until the title configuration arrives.
 */
public class HomeConfig {
    /** 标题栏配置 */
    public static final String URL_TITLE = HostConfig.Default.host + "retailApp-web/api/home/getB2BHomeTitle.do";
    /** 首页CMS */
    public static final String URL_HOME_CMS = HostConfig.Default.host + "retailApp-web/api/home/getB2BHomeCms.do";
    /** 左侧：扫一扫 */
    public static final String LINK_TITLE_LEFT = "lsscan";
    /** 搜索：工具搜索 */
    public static final String LINK_TITLE_SEARCH = "lssearchtools";
    /** 右侧：消息盒子 */
    public static final String LINK_TITLE_RIGHT = "biimmsgbox";
    /** 无访问权限时仍可打开的链接（消息盒子） */
    public static final String LINK_ALWAYS_ALLOWED = "biimmsgbox";
}
