/*
 * Carries a list of chosen products that is set after construction and is null until setList is
 * called.
 */
package editevent;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

/** Products were chosen for the module being edited. */
public class ProductListEvent {
    private List<ProductInfo> list;

    public List<ProductInfo> getList() {
        return list;
    }

    public void setList(List<ProductInfo> list) {
        this.list = list;
    }
}
