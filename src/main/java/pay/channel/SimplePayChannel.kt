/*
 * Declares a payment channel that adds no members of its own and passes every constructor argument
 * to GatewayPayChannel.
 */
package pay.channel

import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.paychannel.GatewayPayChannel

class SimplePayChannel (payTypeInfo: PayTypeInfo, erpOrderId: String, orderId: String, paidBackWriteCallBack: (CashierPaidInfo) -> Unit) : GatewayPayChannel(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {
}
