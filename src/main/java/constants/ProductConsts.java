/*
 * Builds the single-product info address from HostConfig.BASE_URL; the class has no instances.
 */
package constants;

import com.quarinex.common.net.host.HostConfig;

/** The product services' addresses. */
public final class ProductConsts {
    private ProductConsts() {
    }

    /** One product of the store (its type and details), by product id. */
    public static final String PRODUCT_TYPE = HostConfig.BASE_URL + "material/api/productInfo.do";
}
