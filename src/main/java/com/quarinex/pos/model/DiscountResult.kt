package com.quarinex.pos.model

/**
 * A line discount as PosDiscountDialog.DiscountListener gets it: the mode (0 rate, 1 amount), the
 * value typed (rate in percent, or the amount after discount in fen), the reason, and the amount
 * after discount in yuan (discountResult). discountGiftId and discountOldPrice: none from this dialog.
 */
class DiscountResult(
    val discountType: Int,
    val discount: String?,
    val discountReason: String?,
    val discountResult: String,
    val discountGiftId: String? = null,
    val discountOldPrice: String? = null
)
