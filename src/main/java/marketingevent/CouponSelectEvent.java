/*
 * Holds the chosen coupons as the caller's own list. It is null until setList runs, which differs
 * from an empty selection.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import java.util.ArrayList;

/** Coupons chosen on the coupon list. */
public class CouponSelectEvent {
    private ArrayList<CouponDetailsInfo> list;

    public ArrayList<CouponDetailsInfo> getList() {
        return list;
    }

    public void setList(ArrayList<CouponDetailsInfo> list) {
        this.list = list;
    }
}
