/*
 * A goods-pool entry whose fields all start null and stay null when the reply lacks them.
 */
package com.daldenia.onlineops.model

/** A goods-pool row: prices in cents. */
class OnlineOpsGoodsPoolDetail {
    var skuid: String? = null
    var name: String? = null
    var picurl: String? = null
    var price: Long? = null
    var multiprice: Long? = null
}
