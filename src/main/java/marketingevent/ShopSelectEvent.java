/*
 * Carries one SalableMarketingDetail as given, null until setData. The stores come inside that
 * detail object.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.SalableMarketingDetail;

/** A salable goods (with the stores that sell it) was chosen. */
public class ShopSelectEvent {
    private SalableMarketingDetail data;

    public SalableMarketingDetail getData() {
        return data;
    }

    public void setData(SalableMarketingDetail data) {
        this.data = data;
    }
}
