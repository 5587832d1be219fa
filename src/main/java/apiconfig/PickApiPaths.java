package apiconfig;

import com.quarinex.common.net.host.HostConfig;

/**
 * Paths of the order pick check.
 */
public class PickApiPaths {
    /** One scanned goods code of an order being picked: cOrderNum, skuBarCode. */
    public static final String PICK_ITEM = HostConfig.BASE_URL + "retailApp-web/api/pick/scanItem.do";
}
