/*
 * Starts the coupon choice screen for a virtual-service order and routes the coupon confirmed
 * there back through CouponStore to the caller.
 */
package coupon;

import android.content.Context;

import com.quarinex.pos.model.PosVSCashierOrderDetail;
import com.quarinex.pos.model.UsableCoupon;
import com.quarinex.router.Router;

import java.util.ArrayList;

import store.CouponStore;

/**
 * Opens the coupon choice of a virtual-service order (route "choicecoupon4vs") with the coupons
 * chosen so far and the order's lines; the choice confirmed there (CouponStore.save) goes to the
 * callback.
 */
public class CouponSelector {

    /**
     * Receives the coupon that was confirmed on the choice screen.
     */
    public interface SelectCallback {
        void onSelected(UsableCoupon data);
    }

    public static void show(Context context, UsableCoupon usableCoupon, ArrayList<PosVSCashierOrderDetail> list,
                            SelectCallback callback) {
        // The callback is registered with CouponStore before navigating, so it is already in place
        // when the choice screen confirms.
        CouponStore.await(callback);
        Router.getInstance().build("choicecoupon4vs")
                .withParcelable("usableCoupon", usableCoupon)
                .withParcelableArrayList("pos_vs_sale_cashier_list", list)
                .navigation(context);
    }
}
