package editevent;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

/** Products were chosen for the module being edited. */
public class ProductListEvent {
    private final List<ProductInfo> list;

    public ProductListEvent(List<ProductInfo> list) {
        this.list = list;
    }

    public List<ProductInfo> getList() {
        return list;
    }
}
