/*
 * Parameters for one business code, held as code, caption and value items.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosBusinessParamResponseModel : BaseModel {
    var businessCode: String? = null
    var paramList: List<PosBusinessParamListItemResponseModel>? = null
}
