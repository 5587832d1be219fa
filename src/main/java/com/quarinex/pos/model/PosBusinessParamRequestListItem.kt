/*
 * Pairs a business code with a list of parameter strings to request.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosBusinessParamRequestListItem : BaseModel {
    var businessCode: String? = null
    var paramList:List<String>? = null
}
