/*
 * Static single-slot hand-off. await stores one callback and replaces any earlier one. save clears
 * the slot before calling, so each callback fires at most once, and a null coupon clears the slot
 * without any call.
 */
package store;

import com.quarinex.pos.model.UsableCoupon;

import coupon.CouponSelector;

/** Hands the coupons confirmed on the coupon choice to the screen that opened it (CouponSelector). */
public class CouponStore {

    private static CouponSelector.SelectCallback pending;

    public static void await(CouponSelector.SelectCallback callback) {
        pending = callback;
    }

    public static void save(UsableCoupon data) {
        CouponSelector.SelectCallback callback = pending;
        pending = null;
        if (callback != null && data != null) {
            callback.onSelected(data);
        }
    }
}
