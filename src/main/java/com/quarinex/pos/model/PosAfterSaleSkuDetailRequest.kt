/*
 * Non-null request entry carrying the ERP code, sequence and refund amount for one SKU.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosAfterSaleSkuDetailRequest(
    var erpCode: String,
    var sequence: String,
    var refundAmount: Int
) : BaseModel
