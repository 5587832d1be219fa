/*
 * A holder for the goods row chosen on the goods list; data stays null until setData is called.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.SalableMarketingListItem;

/** A goods row (SKU) was chosen on the goods list. */
public class SkuSelectEvent {
    private SalableMarketingListItem data;

    public SalableMarketingListItem getData() {
        return data;
    }

    public void setData(SalableMarketingListItem data) {
        this.data = data;
    }
}
