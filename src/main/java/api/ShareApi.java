package api;

import com.quarinex.common.net.host.HostConfig;

/** URLs of the share module. */
public class ShareApi {
    /** The tenant's WeWork app (corp id, agent id, schema) for an app id; the code names no path. */
    public static final String WEWORK_CONFIG_URL = HostConfig.BASE_URL + "share/api/weWork/config.do";
}
