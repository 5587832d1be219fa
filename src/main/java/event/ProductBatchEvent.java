/*
 * Carries the chosen products in a settable list; the receiver reads getList, which returns null
 * until setList is called.
 */
package event;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

/** Products were chosen in the two-tab product picker for the single-list pool editor (31202 content). */
public class ProductBatchEvent {
    private List<ProductInfo> list;

    public List<ProductInfo> getList() {
        return list;
    }

    public void setList(List<ProductInfo> list) {
        this.list = list;
    }
}
