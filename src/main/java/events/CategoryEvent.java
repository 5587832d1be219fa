/*
 * Carries one chosen category, set through setInfo after construction and read by the receiver
 * with getInfo.
 */
package events;

import com.quarinex.decoration.editer.model.ProductCategoryInfo;

/** A category was chosen in SelectCategoryDialog (null info: all categories). */
public class CategoryEvent {
    private ProductCategoryInfo info;

    public ProductCategoryInfo getInfo() {
        return info;
    }

    public void setInfo(ProductCategoryInfo info) {
        this.info = info;
    }
}
