/*
 * Holds one after-sale SKU line with its ids, refund amount and amount due back; both amounts
 * default to 0.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosAfterSaleSkuDetail : BaseModel {
    var activityId: String? = null
    var customerId: String? = null
    var erpCode: String? = null
    var orderId: String? = null
    var orderReturnId: String? = null
    var saleAmount: Int? = 0//退款金额
    var skuId: String? = null
    var backMoney:Int?=0//应返回金额
}
