/*
 * Holds the merchant info URL, built once from the shared host base plus a fixed path; no
 * instances are made.
 */
package paths;

import com.quarinex.common.net.host.HostConfig;

/** The merchant service. The code names no path: this one is the stand-in's. */
public final class MerchantPaths {

    private MerchantPaths() {
    }

    /** The merchant's info ({content: {result: {shortName}}}), by "_platform_num". */
    public static final String MERCHANT_INFO_URL = HostConfig.BASE_URL + "merchant/api/merchant/info.do";
}
