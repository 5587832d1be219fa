/*
 * Picks the PayChannel for a pay type from the number OrderUtil.getPayCategory returns for its
 * interface_code, and hands every channel the same pay type, order numbers and callback.
 */
package com.quarinex.pos.paychannel

import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.util.OrderUtil
import pay.channel.RecallPayChannel
import pay.channel.SimplePayChannel
import pay.channel.VoucherPayChannel

/**
 * The pay channel of a pay type, by its pay category (OrderUtil.getPayCategory): market coupons
 * pay with vouchers, the Agricultural Bank and YinSheng by the scanned code, bank card or scan
 * through the gateway's mixed pay with goods detail, all others through the gateway's pay.
 */
object PayChannelFactory {

    /**
     * instance is the object itself, exposed as a static field so Java callers can write
     * PayChannelFactory.instance.create.
     */
    @JvmField
    val instance = this

    fun create(payTypeInfo: PayTypeInfo, erpOrderId: String, orderId: String, callback: (CashierPaidInfo) -> Unit): PayChannel {
        // Category 8 gives VoucherPayChannel, 6 and 7 ScanPayChannel, 9 RecallPayChannel, and any
        // other value SimplePayChannel; GatewayPayChannel is never built here.
        return when (OrderUtil.getPayCategory(payTypeInfo.interface_code)) {
            8 -> VoucherPayChannel(payTypeInfo, erpOrderId, orderId, callback)
            6, 7 -> ScanPayChannel(payTypeInfo, erpOrderId, orderId, callback)
            9 -> RecallPayChannel(payTypeInfo, erpOrderId, orderId, callback)
            else -> SimplePayChannel(payTypeInfo, erpOrderId, orderId, callback)
        }
    }
}
