package com.quarinex.pos.model

/** One service line of a virtual-service order as the card trial reads it (virtualSkuList). */
data class PosVSCashierCardPay(
    var skuId: String?,
    var stkCode: String?,
    var stkType: String?,
    var subAmount: String?,
    var tradeNum: Int?
)
