/*
 * Carries one tapped category, set through setInfo after construction and null until it is set.
 */
package events;

import com.quarinex.decoration.editer.model.ProductCategoryInfo;

/** A category was tapped in SelectCategoryDialog: its children are to be loaded. */
public class NavEvent {
    private ProductCategoryInfo info;

    public ProductCategoryInfo getInfo() {
        return info;
    }

    public void setInfo(ProductCategoryInfo info) {
        this.info = info;
    }
}
