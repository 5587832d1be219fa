/*
 * Groups after-sale SKU lines for one user with a string recharge balance defaulting to "0".
 */
package com.quarinex.pos.model

import base.BaseModel

class PosAfterSaleSkuModel : BaseModel {
    var skuList: List<PosAfterSaleSkuDetail>? = null
    var userId: String? = null
    var rechargeBalance:String?="0"//充值余额
}
