/*
 * Request that sends an order's refunded SKU entries for one user; every field is required.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosAfterSaleSkuRequest(
    var userId: String,
    var orderId: String,
    var skuList: List<PosAfterSaleSkuDetailRequest>
 ) : BaseModel
