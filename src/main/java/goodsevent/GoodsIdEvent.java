/*
 * Carries a chosen goods as one ProductInfo, either given directly or built from a marketing
 * search row.
 */
package goodsevent;

import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;

/** A goods was chosen by its id (the campaign loads its details). */
public class GoodsIdEvent {
    private ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }

    /** A service chosen on the marketing search: its id, name and picture as the campaigns read them. */
    public void setInfo(SalableMarketingListItem item) {
        // Builds the info through ProductInfo.ofService from the row's sku id, package name and
        // sku picture. A null item throws NullPointerException here.
        this.info = ProductInfo.ofService(item.getSkuid(), item.getPkgName(), item.getSkuPic());
    }
}
