/*
 * Enum constants compare by identity, and reordering them changes ordinal() values and any logic
 * that depends on them.
 */
package com.quarinex.pos.model

/** What was tapped on a row of the virtual-service sale list (PosVirtualServiceSaleAdapter). */
enum class ClickModel {
    CLICK_ON_SALE_MAN,
    CLICK_ON_BUY_COUNT,
    CLICK_ON_DPZK,
    CLICK_ON_DPZK_NOT_GIFT,
    CLICK_ON_DEL
}
