/*
 * Single-field holder of the chosen ProductInfo. It is null until setInfo runs and keeps the
 * object as given.
 */
package goodsevent;

import com.quarinex.decoration.editer.model.ProductInfo;

/** A product was chosen for a campaign (or a decoration module). */
public class ProductListEvent {
    private ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }
}
