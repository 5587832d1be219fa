/*
 * One business parameter entry: its code, caption and string value.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosBusinessParamListItemResponseModel : BaseModel {
    var paramCaption: String? = null
    var paramCode: String? = null
    var paramValue:String? = null
}
