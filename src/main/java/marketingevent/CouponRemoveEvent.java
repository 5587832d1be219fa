/*
 * Carries the removed coupon's details as the object given; it is null until setInfo runs.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

/** A coupon was taken off a campaign. */
public class CouponRemoveEvent {
    private CouponDetailsInfo info;

    public CouponDetailsInfo getInfo() {
        return info;
    }

    public void setInfo(CouponDetailsInfo info) {
        this.info = info;
    }
}
