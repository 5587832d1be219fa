/*
 * The list reference is fixed at construction, but the list is the caller's, so its entries and
 * ticks can still change.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.List;

/** The spec rows of a goods, the chosen ones ticked (the spec choice dialog). */
public class ProductSelectionEvent {
    private final List<SpecsProductInfo> list;

    public ProductSelectionEvent(List<SpecsProductInfo> list) {
        this.list = list;
    }

    public List<SpecsProductInfo> getList() {
        return list;
    }
}
