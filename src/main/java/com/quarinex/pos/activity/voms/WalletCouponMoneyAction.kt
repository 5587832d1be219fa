/*
 * A function object that stores a wallet coupon amount on a PayTypeInfo, then redraws the
 * cashier's whole list so the new amount shows.
 */
package com.quarinex.pos.activity.voms

import com.quarinex.pos.model.PayTypeInfo

class WalletCouponMoneyAction(
    private val payTypeInfo: PayTypeInfo,
    private val activity: PosVSCashierActivity
) : (Int) -> Nothing? {
    override fun invoke(walletCouponMoney: Int): Nothing? {
        payTypeInfo._walletCouponMoney = walletCouponMoney
        activity.recyclerAdapter.notifyDataSetChanged()
        // A Nothing? return type can only be null.
        return null
    }
}
