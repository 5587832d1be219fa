package config;

import com.quarinex.common.net.host.HostConfig;

/** H5 pages the furniture tabs open. */
public class ServerUrlConfig {
    /** A member's detail page, by uid (%s): the member page the appointment rows open. */
    public static final String URL_H5_FURNITURE_MEMBER_INFO = HostConfig.Web.BASE_URL + "m/module/workwx-member/detail?uid=%s";
}
