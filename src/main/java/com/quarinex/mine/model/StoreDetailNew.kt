/*
 * Response wrapper whose single result field holds the store detail, null by default.
 */
package com.quarinex.mine.model

import base.BaseModel

class StoreDetailNew : BaseModel {
    var result: StoreDetailNewResult? = null
}
