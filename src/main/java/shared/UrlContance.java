package shared;

import com.quarinex.common.net.host.HostConfig;

/**
 * Pages the workbench links to.
 */
public class UrlContance {
    /** 门店每日一句 */
    public static final String STORE_DAILY_SUIT = HostConfig.Web.BASE_URL + "m/module/store/daily-suit";
}
