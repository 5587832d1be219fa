/*
 * Collects the material library's request addresses; each is HostConfig.BASE_URL plus a fixed
 * material/api path ending in .do. The list, detail and related-products endpoints read data,
 * while create, update and view-report send it. The strings are fixed once this class is
 * initialized.
 */
package constant;

import com.quarinex.common.net.host.HostConfig;

/** The material library's service addresses, on the backend host. */
public final class MaterialConstants {

    /**
     * The class cannot be instantiated; it only carries the address constants.
     */
    private MaterialConstants() {
    }

    /** The materials of a category (pid), a page at a time. */
    public static final String MATERIAL_LIST_URL = HostConfig.BASE_URL + "material/api/materialList.do";
    /** The product materials of a goods (sku), a page at a time. */
    public static final String PRODUCT_MATERIAL_LIST_URL = HostConfig.BASE_URL + "material/api/productMaterialList.do";
    /** The poster backgrounds of a poster type. */
    public static final String POSTER_BG_URL = HostConfig.BASE_URL + "material/api/posterBgList.do";
    /** A new product material. */
    public static final String MATERIAL_CREATE_URL = HostConfig.BASE_URL + "material/api/createMaterial.do";
    /** An edited product material. */
    public static final String MATERIAL_UPDATE_URL = HostConfig.BASE_URL + "material/api/updateMaterial.do";
    /** One material by its id. */
    public static final String MATERIAL_DETAIL_URL = HostConfig.BASE_URL + "material/api/materialDetail.do";
    /** A view of a material (counted by the backend). */
    public static final String VIEW_REPORT_URL = HostConfig.BASE_URL + "material/api/reportView.do";
    /** The store products a material is related to. */
    public static final String RELATED_PRODUCTS_URL = HostConfig.BASE_URL + "material/api/relatedProducts.do";
}
