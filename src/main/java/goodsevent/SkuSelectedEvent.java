/*
 * Holds one ProductInfo, kept as given and null until set. Its own type keeps it apart from the
 * other ProductInfo events.
 */
package goodsevent;

import com.quarinex.decoration.editer.model.ProductInfo;

/** A goods was chosen on the marketing search for a spec (the search opened with from=1). */
public class SkuSelectedEvent {
    private ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }
}
